/*
 * A single shared instance that reports whether an active network exists and is connected;
 * setContext must be called first, because mContext starts out null.
 */
package com.jalrorix.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查看
 */
public class NetworkManager
{
	public static NetworkManager getInstance() { return NetworkManagerHolder.instance; }
	
	public NetworkManager setContext(Context context) {
		mContext = context;
		return this;
	}
	
	public boolean isAvailable() {
	    ConnectivityManager connectivity = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
	    if (connectivity == null) {
	        return false;
	    } else {
	        networkInfo = connectivity.getActiveNetworkInfo();
	        if (networkInfo == null || !networkInfo.isAvailable()) {
	            return false;
	        }
	    }  
	    return true;
	}
	
	public boolean isConnected() {
		// Relies on isAvailable having just stored a non-null networkInfo; && skips the read when
		// isAvailable returned false.
		return this.isAvailable() && networkInfo.isConnected();
	}
	
	NetworkManager() {}
	private Context mContext = null;
	/**
	 * Because this field is static, it holds the last query result and every caller shares it.
	 */
	private static NetworkInfo networkInfo = null;
}
