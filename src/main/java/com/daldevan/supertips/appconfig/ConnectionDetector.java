/*
 * Reports whether the device has a network that is connected or connecting by asking the system
 * connectivity service for its active network on each call. The context given at construction is
 * kept only to reach that service.
 */
package com.daldevan.supertips.appconfig;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 *  This is network connection checker
 */
public class ConnectionDetector {
	
	private Context _context;
	
	public ConnectionDetector(Context context){
		this._context = context;
	}
	
	/**
	 * Checking for all possible internet providers
	 * **/
	@SuppressWarnings("deprecation")
	public boolean isConnectingToInternet(){
		ConnectivityManager connectivity = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		return connectivity.getActiveNetworkInfo() != null
				&& connectivity.getActiveNetworkInfo().isConnectedOrConnecting();
	}




}
