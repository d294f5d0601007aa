// Stand-in for the SMS gateway that texts verification codes: it prints each message and keeps the
// last code per phone so tests can read it.
package com.jalrorix.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class SmsGateway {
	private final Map<String, String> lastCodes = new HashMap<String, String>();
	private final Random random = new Random();

	synchronized String sendCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		lastCodes.put(phone, code);
		System.out.println("[SMS to " + phone + "] 您的验证码是 " + code);
		return code;
	}

	synchronized String lastCode(String phone) {
		return lastCodes.get(phone);
	}
}
