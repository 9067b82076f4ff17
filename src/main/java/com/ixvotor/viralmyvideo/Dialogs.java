/*
 * Shows alert dialogs on a given activity. One is a fixed notice about a missing connection, whose
 * Ok button only closes it. The other is an exit prompt built from the caller's texts: its
 * negative button only closes it, and Exit calls finishAffinity, which ends the activity and the
 * activities below it in its task that share its affinity.
 */
package com.ixvotor.viralmyvideo;

import android.app.Activity;
import android.app.AlertDialog;

class Dialogs {

    static void noInternet(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No Internet Connection")
                .setMessage("Please Check Your Internet Connection And Try Again.")
                .setPositiveButton("Ok", null)
                .show();
    }

    static void confirmExit(Activity activity, String title, String message, String stay, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(stay, null)
                .setPositiveButton("Exit", (dialog, which) -> activity.finishAffinity())
                .show();
    }
}
