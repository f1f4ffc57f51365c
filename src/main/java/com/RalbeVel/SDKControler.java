/*
 * Sends an order to one of two billing SDKs and reports its outcome back to PaymentCtl under the
 * saved pay code.
 */
package com.RalbeVel;

import android.app.Activity;
import android.util.Log;

import com.PRILEVO.PaymentCtl;

public class SDKControler {

    /**
     * The pay code of the order in progress, handed back with its result.
     */
    static String payCode;

    /**
     * Orders through the Wo store when a Unicom SIM was found at start, else through SDK_LC.
     */
    public static void pay_LC(Activity activity, String itemId, int version) {
        // Kept for buySuccess and buyFailed, which read it with Integer.parseInt, so item ids must
        // be digits; a newer order overwrites it.
        payCode = itemId;
        if (SDK_WoShangDian.isWoInit == 1) {
            SDK_WoShangDian.preorder(activity, itemId);
        } else {
            SDK_LC.CPAorder(activity, itemId, version);
        }
    }

    public static void buySuccess() {
        PaymentCtl.success(Integer.parseInt(payCode));
    }

    public static void buyFailed() {
        PaymentCtl.fail(Integer.parseInt(payCode));
    }

    public static void TongJi(int eventCode) {
        Log.i("", "apple-TongJi=" + eventCode);
    }
}
