/*
 * Opens the SMS composer with a prefilled body and an optional recipient; it does nothing when the
 * context or the body is missing.
 */
package com.ralsanex.microestate.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 该类 描述 ：短信分享
 */
public class ShareUtils {

    public static void sendSMS(Context context, String phone, String smsBody) {
        if (context == null || TextUtils.isEmpty(smsBody)) {
            return;
        }
        if (phone == null) {
            phone = "";
        }
        Uri uri = Uri.parse("smsto:" + phone);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed so that a non-Activity context can start the composer.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra("sms_body", smsBody);
        context.startActivity(sendIntent);
    }

}
