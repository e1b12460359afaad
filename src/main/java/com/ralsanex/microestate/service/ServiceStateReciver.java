/*
 * Starts PushService for any broadcast it receives, except that a connectivity change starts it
 * only when Utils reports a working network.
 */
package com.ralsanex.microestate.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;

public class ServiceStateReciver extends BroadcastReceiver {
	public static final String SERVICE_ACTION = "com.ralsanex.service.action.PUSHSERVICE";
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d("lejupushservice", "收到broadcast..."+intent.getAction());
		// A connectivity change with no network is ignored, since PushService's tick would queue
		// nothing without a network anyway.
		if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
			if(Utils.ConnectNetwork.checkNetwork(context)){
				PushService.actionStartService(context);
			}
		}else{
			PushService.actionStartService(context);
		}
	}
}
