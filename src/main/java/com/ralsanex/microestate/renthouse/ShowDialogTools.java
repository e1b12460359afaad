/*
 * Builds and shows an AlertDialog from either strings or string resource ids, adding each title,
 * message and button only when it is given.
 */
package com.ralsanex.microestate.renthouse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralsanex.common.util.Utils;

public class ShowDialogTools {

    /**
     * Strings that fail Utils.StringUitls.isNotBlank are skipped, so passing null or "" for a
     * button leaves that button out and its listener unused.
     */
    public static void showDialog(Context context, String title, String msg, String positiveButton, String negativeButton,
            DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (Utils.StringUitls.isNotBlank(title)) {
            builder.setTitle(title);
        }
        if (Utils.StringUitls.isNotBlank(msg)) {
            builder.setMessage(msg);
        }
        if (Utils.StringUitls.isNotBlank(positiveButton)) {
            builder.setPositiveButton(positiveButton, positiveButtonListener);
        }
        if (Utils.StringUitls.isNotBlank(negativeButton)) {
            builder.setNegativeButton(negativeButton, negativeButtonListener);
        }
        // show() creates the dialog and displays it at once; nothing is returned, so callers
        // cannot dismiss it themselves.
        builder.show();
    }

    /**
     * Resource ids of 0 or below are taken as absent, so 0 omits that part. The dialog is still
     * shown even when every part is omitted.
     */
    public static void showDialog(Context context, int title, int msg, int positiveButton, int negativeButton,
            DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title > 0) {
            builder.setTitle(title);
        }
        if (msg > 0) {
            builder.setMessage(msg);
        }
        if (positiveButton > 0) {
            builder.setPositiveButton(positiveButton, positiveButtonListener);
        }
        if (negativeButton > 0) {
            builder.setNegativeButton(negativeButton, negativeButtonListener);
        }
        builder.show();
    }
}
