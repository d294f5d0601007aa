/*
 * Builds alert dialogs from the shared dialog_view layout, which has a title, a message, and
 * close, cancel and logout buttons. Each builder fills in the texts, hides the buttons it does not
 * use and shows the dialog at once; showMessage and showConfirmDialog only supply fixed title and
 * button labels.
 */
package com.jalrorix.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrorix.R;

public class DialogUtils {

	public static void showMessage(Context context,String msg){
		showDismissDialog(context, "提示", msg, "确定");
	}
	
	public static AlertDialog showConfirmDialog(Context context,String msg,android.view.View.OnClickListener listener){
		return showTwoButtonDialog(context, "提示", msg, "确定", "取消", listener);
	}
	public static AlertDialog showCustomDialog(Context context,String title,String msg,String closeBtn,android.view.View.OnClickListener listener) {
		View dView = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		TextView tvTitle  = (TextView) dView.findViewById(R.id.tv_dialog_title);
		tvTitle.setText(title);
		TextView tv  = (TextView) dView.findViewById(R.id.tv_dialog_message);
		tv.setText(msg);
		TextView btn = (TextView) dView.findViewById(R.id.tv_dialog_close);
		btn.setText(closeBtn);
		dView.findViewById(R.id.tv_dialog_logout).setVisibility(View.GONE);
		dView.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
		builder.setView(dView);
		// The caller's listener receives only the clicked View, so the dialog stays open unless
		// the listener closes it.
		btn.setOnClickListener(listener);
		// The shown dialog is returned so callers can dismiss it from their listener.
		return builder.show();
	}
	
	public static AlertDialog showTwoButtonDialog(Context context,String title,String msg,String closeBtn,String cancelButtonText
			,android.view.View.OnClickListener listener) {
		View dView = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		TextView tvTitle  = (TextView) dView.findViewById(R.id.tv_dialog_title);
		tvTitle.setText(title);
		
		TextView tv  = (TextView) dView.findViewById(R.id.tv_dialog_message);
		tv.setText(msg);
		
		TextView btn = (TextView) dView.findViewById(R.id.tv_dialog_close);
		TextView cancelBtn = (TextView) dView.findViewById(R.id.tv_dialog_cancel);
		cancelBtn.setText(cancelButtonText);
		// Both buttons share one listener, which must tell them apart by view id; the logout view
		// is left as the layout defines it.
		cancelBtn.setOnClickListener(listener);
		btn.setText(closeBtn);
		
		btn.setOnClickListener(listener);
		
		builder.setView(dView);
		return builder.show();
	}
	
	public static void showDismissDialog(Context context,String title,String msg,String closeBtn) {
		View dView = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		TextView tvTitle  = (TextView) dView.findViewById(R.id.tv_dialog_title);
		tvTitle.setText(title);
		
		TextView tv  = (TextView) dView.findViewById(R.id.tv_dialog_message);
		tv.setText(msg);
		
		TextView btn = (TextView) dView.findViewById(R.id.tv_dialog_close);
		btn.setText(closeBtn);
		dView.findViewById(R.id.tv_dialog_logout).setVisibility(View.GONE);
		dView.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
		builder.setView(dView);
		// The listener is attached after show() because it needs the dialog instance it will
		// dismiss.
		AlertDialog dialog = builder.show();
		btn.setOnClickListener(new DismissClickListener(dialog));
	}
}
