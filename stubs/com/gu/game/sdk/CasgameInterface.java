/*
 * Logs each call, and in orderView sends the static answer code at once to the given handler.
 */
package com.gu.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

/**
 * Stand-in for the Casgame carrier billing SDK, which is not part of this project. It bills
 * nothing: every order answers unpaid through the caller's handler.
 */
public class CasgameInterface {

    /**
     * The message code that orderView answers with; any code but 0 is unpaid.
     */
    public static int answer = 1;

    public static void init(Activity activity, boolean showLogo) {
        Log.i("CasgameInterface", "init");
    }

    public static void payReg(Activity activity, Object listener) {
        Log.i("CasgameInterface", "payReg");
    }

    public static void orderView(Activity activity, String goodName, int price, String appName,
                                 String company, String phone, Handler handler, int option1,
                                 int option2, int option3, int option4, int option5, int option6) {
        Log.i("CasgameInterface", "orderView " + goodName + " " + price);
        handler.sendEmptyMessage(answer);
    }
}
