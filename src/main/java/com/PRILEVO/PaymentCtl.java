/*
 * Static bridge for payments: initFunction stores the activity and context, order hands the item
 * id and version with that activity to SDKControler.pay_LC, and fail and success forward their
 * codes to AppActivity.payFailed and paySuccess.
 */
package com.PRILEVO;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.RalbeVel.SDKControler;

import org.cocos2dx.lua.AppActivity;

public class PaymentCtl {

    public static Context context;
    public static Activity activity;

    public static void initFunction(Activity instanceActivity, Context instanceContext) {
        activity = instanceActivity;
        context = instanceContext;
    }

    public static void order(String itemId, int version) {
        Log.e("liny", "apple-index=" + itemId);
        // The activity is null until initFunction has run.
        SDKControler.pay_LC(activity, itemId, version);
    }

    public static void fail(int failType) {
        AppActivity.payFailed(failType);
    }

    public static void success(int successType) {
        AppActivity.paySuccess(successType);
    }
}
