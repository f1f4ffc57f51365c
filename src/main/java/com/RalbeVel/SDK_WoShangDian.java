/*
 * Sends a purchase to the Unicom dcLoader Utils payment SDK, translating the game's pay codes into
 * the SDK's three-digit codes. order optionally shows a spinner, calls pay on the UI thread, and
 * in the result listener dismisses the spinner and reports to SDKControler. Success, failure and
 * cancellation are reported with distinct TongJi codes. init only sets the isWoInit flag for
 * provider type 2.
 */
package com.RalbeVel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.PRILEVO.TelephoneUtils;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

public class SDK_WoShangDian {
    /**
     * Set to 1 by init for provider type 2 and never cleared, so repeated init calls only log.
     */
    public static int isWoInit = 0;

    /**
     * Keys match the game's pay codes "1" to "15"; any other key gives null to pay.
     */
    static Map<String, String> WoSDPayCodes = new HashMap<String, String>() {
        {
            put("1", "001");
            put("2", "002");
            put("3", "003");
            put("4", "004");
            put("5", "005");
            put("6", "006");
            put("7", "007");
            put("8", "008");
            put("9", "009");
            put("10", "010");
            put("11", "011");
            put("12", "012");
            put("13", "013");
            put("14", "014");
            put("15", "015");
        }
    };

    public static void init(Context context) {
        Log.i("", "apple-初始化2--开始");
        if ((TelephoneUtils.getProvidersType(context) == 2) && (isWoInit != 1)) {
            isWoInit = 1;
            Log.i("", "apple-初始化2--结束");
        } else {
            Log.i("", "apple-不初始化Wo");
        }
    }


    public static void preorder(final Activity actInstance, final String paycode) {

        // Always asks for the spinner; call order directly with false to pay without it.
        order(actInstance, paycode, true);

        Log.i("", "apple-执行2");

    }

    public static void order(final Activity activity, final String payCode, boolean showDialog) {
        Log.i("", "apple-进入2");
        // Created even when showDialog is false, so the listener can test it without a null case;
        // isShowing is then false and dismiss is skipped.
        final ProgressDialog loadingDialog = new ProgressDialog(activity);

        if (showDialog) {

            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setMessage("处理中...");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            // The dialog is handed to SDK_Jd so the spinner is not left up if the SDK never calls
            // back.
            SDK_Jd.closeDialogAfter60s(loadingDialog);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstances().pay(activity, WoSDPayCodes.get(payCode), new Utils.UnipayPayResultListener() {
                    @Override
                    public void PayResult(String s, int resultCode, int i1, String error) {
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Result 1 is success (TongJi 20), 3 is cancellation (40), and 2 or any
                        // other code is failure (30); all branches except 1 call buyFailed.
                        switch(resultCode) {
                            case 1: {
                                SDKControler.buySuccess();
                                SDKControler.TongJi(20);
                                Log.i("", "apple-2获取成功");
                                break;
                            }
                            case 2: {
                                SDKControler.buyFailed();
                                SDKControler.TongJi(30);
                                Log.i("", "apple-2获取失败-error=" + error);
                                break;
                            }
                            case 3: {
                                SDKControler.buyFailed();
                                SDKControler.TongJi(40);
                                Log.i("", "apple-2取消");
                                break;
                            }
                            default: {
                                SDKControler.buyFailed();
                                SDKControler.TongJi(30);
                                Log.i("", "apple-2-default-error=" + error);
                            }
                        }

                    }
                });
            }
        });
    }
}
