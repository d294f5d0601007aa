/*
 * Binds a list of Appointment objects to order rows and starts cancellation. getView recycles rows
 * through OrderItemHolder tags. A row with status above 0 shows status text. Any other row shows a
 * cancel button, which goes through CancelOrderClickListener and ConfirmCancelClickListener to
 * cancelOrder. cancelOrder posts the request, and CancelOrderCallback updates the order and
 * redraws the list on success.
 */
package com.jalrorix.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorix.R;
import com.jalrorix.common.ApiClient;
import com.jalrorix.common.AppUtils;
import com.jalrorix.common.ProgressDialogUtils;
import com.jalrorix.c.Account;
import com.jalrorix.c.Appointment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter {

	
	
	/**
	 * Shared by the confirm dialog and the success dialog of the cancel flow. Each listener closes
	 * whatever dialog is stored here, so it always holds the most recently shown one.
	 */
	AlertDialog cancelDialog;
	/**
	 * Raw list of Appointment items; every read casts the element.
	 */
	List orders;
	Context mContext;
	private LayoutInflater mInflater;

	private Account user;

	public OrderListAdapter(Context context, List orders,
			Account currentUser) {
		this.orders = orders;
		this.mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.user = currentUser;
		
	}

	/**
	 * Sends the account id, password and order id as request parameters. It shows a progress
	 * dialog first, which CancelOrderCallback.onFinish dismisses.
	 */
	void cancelOrder(Appointment order) {
		Map param = new HashMap();
		param.put("uid", user.getId());
		param.put("password", user.getPassword());
		param.put("id", order.getId());

		ProgressDialogUtils.show(mContext, "取消中..", false);
		ApiClient.post(mContext, "client_orderCancel.html", param,
				new CancelOrderCallback(this, order));
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int index) {
		return orders.get(index);
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderItemHolder holder;
		// A recycled row already carries its holder as its tag.
		if (convertView != null) {
			holder = (OrderItemHolder) convertView.getTag();
		} else {
			holder = new OrderItemHolder(this);
			convertView = mInflater.inflate(R.layout.activity_order_item, parent,
					false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.course_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.order_time);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.order_price);
			holder.cancelLayout = (LinearLayout) convertView
					.findViewById(R.id.cancel_button);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.order_status);
			convertView.setTag(holder);
		}
		
		// Binding only happens when the list has items.
		if (orders != null && orders.size() > 0) {
			Appointment order = (Appointment) orders.get(position);
			holder.nameView.setText(order.getCourseName());
			// The time view gets the institution name and the price view gets the date.
			holder.timeView.setText(order.getInstitutionName());
			holder.priceView.setText(order.getDate());
			// Example: status 3, as set after a successful cancel, shows AppUtils.statusText(3)
			// and hides the cancel button. Status 0 hides the status text and shows the button.
			if (order.getStatus() > 0) {
				holder.statusView.setVisibility(View.VISIBLE);
				holder.cancelLayout.setVisibility(View.GONE);
				holder.statusView.setText(AppUtils.statusText(order.getStatus()));
			} else {
				holder.statusView.setVisibility(View.GONE);
				holder.cancelLayout.setVisibility(View.VISIBLE);
				// A new listener is attached on every bind, replacing the listener from the row's
				// earlier position when the row is recycled.
				holder.cancelLayout.setOnClickListener(new CancelOrderClickListener(this, position));
			}
		}
		
		
		
		
		return convertView;
	}

	
}
