/*
 * Logs each payment and posts the static answer code to its listener on the main looper.
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Unicom Wo store billing SDK, which is not part of this project. It bills
 * nothing: every payment answers failure (2) on the main looper.
 */
public class Utils {

    public interface UnipayPayResultListener {
        void PayResult(String payCode, int resultCode, int flag, String error);
    }

    /**
     * The result code that pay answers with: 1 paid, 2 failed, 3 cancelled.
     */
    public static int answer = 2;

    private static final Utils instance = new Utils();

    public static Utils getInstances() {
        return instance;
    }

    public void pay(Context context, final String payCode, final UnipayPayResultListener listener) {
        Log.i("Utils", "pay " + payCode);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.PayResult(payCode, answer, 0, "no carrier billing here");
            }
        });
    }
}
