/*
 * Keeps an int under the key isGouMai in a private preferences file and mirrors it into
 * ServiceControler.g1. The init method opens the file only once and reads the stored value into g1
 * on a new thread, while setGouMai writes a new value synchronously, opening the file first if
 * needed.
 */
package com.PRILEVO;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.RalbeVel.ServiceControler;

public class Ed_Shared {

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static boolean isInited = false;

    public static void init(final Activity activity, final int value) {
        if (!isInited) {
            sharedPreferences = activity.getSharedPreferences("kxxxx_config", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            isInited = true;
            // Load the stored purchase flag in the background
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // When no value is stored yet, the value passed to init is the default,
                        // and because this runs on its own thread g1 may still be unset when init
                        // returns.
                        ServiceControler.g1 = sharedPreferences.getInt("isGouMai", value);
                    } catch (Exception e) { }
                }
            }).start();
        }
    }

    public static void setGouMai(Activity activity, int value) {
        if (editor == null) {
            init(activity, value);
        }

        editor.putInt("isGouMai", value);
        editor.commit();
    }
}
