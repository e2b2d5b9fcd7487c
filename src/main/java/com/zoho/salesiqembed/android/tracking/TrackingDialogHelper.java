package com.zoho.salesiqembed.android.tracking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.util.Hashtable;

import livechat.SalesIQException;

/**
 * The tracking channel's proactive dialog (an operator's invitation to chat, shown on the next
 * screen that resumes) and its report of the screens the visitor opens.
 */
public class TrackingDialogHelper {
    public static Dialog dialog;
    public static boolean dialogShowing;
    /**
     * The invitation that the channel received and no screen has shown yet, or null.
     */
    public static String question;

    public static boolean isDialogPending() {
        return question != null && !dialogShowing;
    }

    public static void showDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity).setMessage(question).setPositiveButton(android.R.string.ok, null).create();
        dialog.setOnDismissListener(shown -> dialogShowing = false);
        question = null;
        dialog.show();
        dialogShowing = true;
    }

    public static void trackScreen(String screenName) throws SalesIQException {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("opr", "screen");
        params.put("name", screenName);
        UTSAdapter.send(params);
    }
}
