/*
 * Calls MessageCenterUtil.requestMessage() for every broadcast it receives; PushService sends it a
 * package-scoped action broadcast just before posting push notifications.
 */
package com.ralsanex.microestate.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsanex.microestate.personalcenter.util.MessageCenterUtil;

public class PushMessageReceiver extends BroadcastReceiver {
	public static final String PUSH_MESSAGE_RECEIVER_ACTION = "push.message.receiver.action";
	@Override
	public void onReceive(Context context, Intent intent) {
		MessageCenterUtil.requestMessage();
	}

}
