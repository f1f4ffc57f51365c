/*
 * Dismisses a progress dialog after a fixed timeout.
 */
package com.RalbeVel;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

public class SDK_Jd {

    /**
     * 60 s later, on the main looper, dismisses the dialog if it is still showing.
     */
    public static void closeDialogAfter60s(final ProgressDialog dialog) {
        // Posting to the main looper runs the check on the UI thread, whatever thread schedules
        // it; isShowing guards against a dialog that was already dismissed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 60000);
    }
}
