/*
 * Drives the login, registration and reset screens against the local ApiServer and checks the
 * dialogs, button states and stored user after each step. Success paths type in the code the
 * server issued, read through server.getLastCode. Failure paths check that no user was stored and
 * that the submit buttons are enabled again.
 */
package com.jalrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 18-20: login, register, reset password, and the rules their forms check. */
public class AccountTest extends AccountHost {

	@Test
	public void loginStoresUserShownOnMyPage() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Index 2 of pageViews is the page holding the login link and the user panel.
		View my = (View) main.get().pageViews.get(2);
		click(my, R.id.loginLinkView);
		// Pausing and stopping main, then restarting it after the login, mimics leaving and
		// returning to it; the panel must then show the user.
		main.pause().stop();
		logIn(startNext(LoginActivity.class), DEMO, "demo1234");
		main.restart().resume();
		assertEquals(DEMO, userPhone());
		assertTrue(texts(my).contains("昵    称：乐学小王\r\n手机号：" + DEMO));
		assertTrue(texts(my).contains("退出登录"));
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.phone_edit, DEMO);
		click(login, R.id.loginBtn);
		assertEquals("账号或密码输入错误", message());
		type(login, R.id.phone_edit, "");
		type(login, R.id.pwd_edit, "demo1234");
		click(login, R.id.loginBtn);
		assertEquals("账号或密码输入错误", message());
		// A well-formed pair goes to the server, which refuses the wrong password with a message
		// different from the two local refusals above.
		type(login, R.id.phone_edit, DEMO);
		type(login, R.id.pwd_edit, "wrong123");
		click(login, R.id.loginBtn);
		assertEquals("手机号或密码错误", message());
		assertNull(userPhone());
		assertFalse(login.isFinishing());
		// The login button is enabled again after the refused request.
		assertTrue(login.loginButton.isEnabled());
	}

	@Test
	public void registerSendsCodeCountsDownAndLogsIn() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.regButton);
		Intent toReg = nextIntent();
		RegActivity reg = start(toReg);
		type(reg, R.id.usernameEdit, "小明");
		type(reg, R.id.phoneEdit, "13900001111");
		click(reg, R.id.sendCodeButton);
		assertEquals("验证码已发送到13900001111，请注意查收", message());
		Button send = reg.sendCodeButton;
		assertFalse(send.isEnabled());
		// The clock moves in steps: after 1 s the label reads 60, after 59 s in total the button
		// is still disabled, and after 63 s it has its first label back and is enabled.
		later(1);
		assertEquals("60秒", send.getText().toString());
		later(58);
		assertFalse(send.isEnabled());
		later(4);
		assertEquals("获取", send.getText().toString());
		assertTrue(send.isEnabled());
		type(reg, R.id.codeEdit, server.getLastCode("13900001111"));
		type(reg, R.id.passwordEdit, "secret1");
		click(reg, R.id.regButton);
		assertEquals("恭喜您，注册并登陆成功！", message());
		assertEquals("13900001111", userPhone());
		// Confirming the success dialog finishes RegActivity.
		answer(true);
		assertTrue(reg.isFinishing());
		// Even a RESULT_CANCELED result from the registration makes the login screen finish.
		shadowOf(login).receiveResult(toReg, Activity.RESULT_CANCELED, null);
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerChecksPhoneNicknameCodeAndPassword() {
		RegActivity reg = start(RegActivity.class);
		type(reg, R.id.usernameEdit, "小明");
		type(reg, R.id.phoneEdit, "12345");
		click(reg, R.id.sendCodeButton);
		assertEquals("无效的手机号", message());
		// The register button applies the same phone check as the code button.
		click(reg, R.id.regButton);
		assertEquals("无效的手机号", message());
		type(reg, R.id.phoneEdit, "13900001111");
		type(reg, R.id.usernameEdit, "明!");
		click(reg, R.id.sendCodeButton);
		assertEquals("用户名2到10个字符,并且不能包含特殊字符", message());
		click(reg, R.id.regButton);
		// The two buttons' nickname messages differ slightly in text, so each is asserted exactly.
		assertEquals("用户名2到 10字符,并且不能包含特殊字符", message());
		type(reg, R.id.usernameEdit, "小明");
		type(reg, R.id.phoneEdit, DEMO);
		click(reg, R.id.sendCodeButton);
		assertEquals("该手机号已注册", message());
		// A refused number leaves the code button enabled, with no countdown started.
		assertTrue(reg.sendCodeButton.isEnabled());
		type(reg, R.id.phoneEdit, "13900001111");
		click(reg, R.id.sendCodeButton);
		// Called only to wait until the send has finished.
		message();
		String code = server.getLastCode("13900001111");
		type(reg, R.id.codeEdit, "12345");
		click(reg, R.id.regButton);
		assertEquals("验证码应是6位的数字", message());
		// This always differs from the real code, because equality would need six equal digits and
		// an appended digit equal to them, which the 0/1 choice rules out; e.g. 123456 becomes
		// 234560.
		type(reg, R.id.codeEdit, code.substring(1) + (code.charAt(0) == '0' ? '1' : '0'));
		// Five characters fail the password length check, which runs before the code is checked by
		// the server.
		type(reg, R.id.passwordEdit, "12345");
		click(reg, R.id.regButton);
		assertEquals("密码6到16个字符", message());
		type(reg, R.id.passwordEdit, "secret1");
		click(reg, R.id.regButton);
		assertEquals("验证码错误", message());
		assertNull(userPhone());
		assertTrue(reg.registerButton.isEnabled());
	}

	@Test
	public void resetPasswordThenLoginWithIt() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.forget);
		ResetPwdActivity reset = startNext(ResetPwdActivity.class);
		type(reset, R.id.editResetPhone, DEMO);
		click(reset, R.id.btnGetResetCode);
		assertEquals("验证码已发送到" + DEMO + "，请注意查收", message());
		assertFalse(reset.getCodeButton.isEnabled());
		type(reset, R.id.editResetCode, server.getLastCode(DEMO));
		type(reset, R.id.editResetPassword, "newpass1");
		click(reset, R.id.btnResetSubmit);
		assertEquals("恭喜您，密码重置成功！", message());
		answer(true);
		assertTrue(reset.isFinishing());
		// The login screen is still open under the reset, so it can log in with the new password.
		logIn(login, DEMO, "newpass1");
		assertEquals(DEMO, userPhone());
	}

	@Test
	public void resetChecksPhoneCodeAndPassword() {
		ResetPwdActivity reset = start(ResetPwdActivity.class);
		// A ten-digit number fails the phone check before any request is sent.
		type(reset, R.id.editResetPhone, "2381234567");
		click(reset, R.id.btnGetResetCode);
		assertEquals("无效的手机号", message());
		click(reset, R.id.btnResetSubmit);
		assertEquals("无效的手机号", message());
		type(reset, R.id.editResetPhone, "13900001111");
		click(reset, R.id.btnGetResetCode);
		// Reset is the reverse of registration: an unregistered number is refused, and the code
		// button stays enabled.
		assertEquals("该手机号尚未注册", message());
		assertTrue(reset.getCodeButton.isEnabled());
		type(reset, R.id.editResetPhone, DEMO);
		click(reset, R.id.btnGetResetCode);
		message();
		String code = server.getLastCode(DEMO);
		// An empty code field gives the code-format message.
		click(reset, R.id.btnResetSubmit);
		assertEquals("验证码应是6位的数字", message());
		type(reset, R.id.editResetCode, code.substring(1) + (code.charAt(0) == '0' ? '1' : '0'));
		type(reset, R.id.editResetPassword, "new");
		click(reset, R.id.btnResetSubmit);
		assertEquals("密码6到16个字符", message());
		type(reset, R.id.editResetPassword, "newpass1");
		click(reset, R.id.btnResetSubmit);
		assertEquals("验证码错误", message());
		assertTrue(reset.resetButton.isEnabled());
	}
}
