/*
 * Bridges the game's purchase requests to CasgameInterface and to a set of blocking Android
 * dialogs. onCreate registers the SDK once. CPAorder shows a confirmation with a yuan price
 * derived from the prices table, and its confirm button calls order. order calls orderView and
 * routes the SDK's Handler result to SDKControler.buySuccess or buyFailed. The static
 * loadingdialog is shared between order's show step and the result handler. show_DialogCheckNet
 * and showExit call each other through their buttons until the device is online or the process
 * exits.
 */
package com.RalbeVel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PRILEVO.MyProgressDialog;
import com.PRILEVO.NetStateManager;
import com.gu.game.sdk.CasgameInterface;

import java.util.HashMap;
import java.util.Map;

public class SDK_LC {
    /**
     * Shared by every order call; the result handler dismisses whichever dialog was assigned last,
     * not necessarily the one its own order created.
     */
    static MyProgressDialog loadingdialog;
    /**
     * Keyed by the same pay-code strings "1" to "15" as prices; an unknown code yields a null
     * name.
     */
    public static Map<String, String> goodNames = new HashMap<String, String>() {
        {
            put("1", "新手礼包");
            put("2", "畅玩礼包");
            put("3", "特惠礼包");
            put("4", "神秘礼包");
            put("5", "豪华礼包");
            put("6", "伙伴大礼包");
            put("7", "体力礼包");
            put("8", "双倍金币");
            put("9", "24颗钻石");
            put("10", "90颗钻石");
            put("11", "240颗钻石");
            put("12", "钻石礼包");
            put("13", "解锁章节");
            put("14", "一键满级");
            put("15", "复活");
        }
    };

    /**
     * Integer amounts in tenths of a fen scaled so that price/10 gives tenths of a yuan, as
     * CPAorder's arithmetic shows; for example 600 becomes 6.0 yuan.
     */
    public static Map<String, Integer> prices = new HashMap<String, Integer>() {
        {
            put("1", 10);
            put("2", 100);
            put("3", 1000);
            put("4", 1500);
            put("5", 2000);
            put("6", 2900);
            put("7", 800);
            put("8", 1001);
            put("9", 200);
            put("10", 600);
            put("11", 1200);
            put("12", 2901);
            put("13", 400);
            put("14", 1201);
            put("15", 401);
        }
    };

    public static void onCreate(final Activity actInstance) {
        Log.i("", "apple-初始化4");
        try {
            // Both calls share one catch, so a failure in init also skips payReg, and the error is
            // only logged.
            CasgameInterface.init(actInstance, true);
            CasgameInterface.payReg(actInstance, null);
        } catch (Throwable e) {
            Log.i("", "apple-4-init异常Throwable=" + e);
        }
    }

    public static void order(final Activity actInstance, final String paycode, int version) {
        Log.i("", "apple-执行4");
        // The offline check applies only to version 3; other versions go straight to the SDK even
        // without a network.
        if(version == 3 && !NetStateManager.isOnline(actInstance)) {
            actInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKControler.buyFailed();
                    Toast.makeText(actInstance, "支付失败，请检查联网配置！", Toast.LENGTH_SHORT).show();
                    Log.i("", "apple-4-获取失败=" + prices.get(paycode));
                }
            });
        } else {
            // The dialog is shown through the UI queue, so when order runs off the UI thread,
            // orderView may start before the dialog exists.
            actInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("edlog-apple", "loading dialog show");
                    loadingdialog = new MyProgressDialog(actInstance);
                    loadingdialog.show();
                }
            });
            // goodNames.get and prices.get must both find paycode; a missing price unboxes null to
            // int and throws before the SDK is reached.
            CasgameInterface.orderView(actInstance, goodNames.get(paycode),
                    prices.get(paycode), appname(version), company(version), "4000000000",
                    new Handler(Looper.getMainLooper()) {

                        @Override
                        public void handleMessage(Message msg) {
                            final int what = msg.what;
                            actInstance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A what of 0 is treated as success; every other value counts
                                    // as failure, so the game always gets exactly one callback per
                                    // completed order.
                                    if (what == 0) {
                                        SDKControler.buySuccess();
                                        loadingdialog.dismiss();
                                        Log.i("", "apple-4获取成功=" + prices.get(paycode));
                                    } else {
                                        SDKControler.buyFailed();
                                        loadingdialog.dismiss();
                                        Log.i("", "apple-4获取失败=" + prices.get(paycode));
                                    }
                                }
                            });
                        }
                    }, 1, 1, 1, 0, 3, 1);
        }
    }

    /**
     * Versions 1, 2 and 3 give the same name; any other version returns an empty string, which is
     * passed unchanged to orderView.
     */
    public static String company(int version) {
        String company = "";
        if (version == 1)
            company = "Example Studio Co.";
        else if (version == 2)
            company = "Example Studio Co.";
        else if (version == 3)
            company = "Example Studio Co.";
        return company;
    }

    /**
     * Same version mapping as company: only 1 to 3 are recognised.
     */
    public static String appname(int version) {
        String appname = "";
        if (version == 1)
            appname = "泡泡龙美食大冒险";
        else if (version == 2)
            appname = "泡泡龙美食大冒险";
        else if (version == 3)
            appname = "泡泡龙美食大冒险";
        return appname;
    }
    /**
     * Asks the player to confirm, then calls order with the same version. The dialog
     * cannot be dismissed, so one of the two buttons must decide the outcome.
     */
    public static void CPAorder(final Activity activity, final String payCode, final int version){
        Log.e("dev", "EgCPA CPAorder");
        float mylocalprice = 0;
        // An unknown payCode throws NullPointerException here, before any dialog is built, because
        // the Integer is unboxed for the comparison.
        if (prices.get(payCode) == 1) {
            mylocalprice = 0.1f;
        } else {
            // Integer division runs first, so the last digit is dropped: 1001 becomes 100, then
            // about 10.0; 401 becomes 40, then about 4.0; 10 becomes 1, then about 0.1.
            mylocalprice = (prices.get(payCode) / 10) * 0.1f;
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        final float finalmylocalprice = mylocalprice;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout confirmLayout = new LinearLayout(activity);
                    TextView txt = new TextView(activity);
                    txt.setText("点击确定表示二次确认购买");
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                    confirmLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    params.setMargins(10, 10, 10, 10);
                    confirmLayout.setLayoutParams(params);
                    confirmLayout.addView(txt);


                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(confirmLayout);

                    builder.setTitle("尊敬的玩家，您即将购买" + goodNames.get(payCode) + "道具,资费" + finalmylocalprice + "元");
                    // Back and outside taps are ignored, so the player must pick a button, and
                    // each button reports an outcome to the game.
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            order(activity, payCode, version);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancelling reports a failed purchase, so the game's pending purchase
                            // is always resolved.
                            SDKControler.buyFailed();
                        }
                    });
                    builder.show();
                } catch (Throwable e1) {

                    e1.printStackTrace();
                }

            }
        });


    }
    // 提示联网
    public static void show_DialogCheckNet(final Context context) {
        // Does nothing when already online, which is also how the retry loop through showExit
        // ends.
        if (!NetStateManager.isOnline(context)) {
            new AlertDialog.Builder(context).setTitle("请联网:").setMessage("    为了更好的游戏体验，请联网!").setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // If the network came up while the dialog was open, pressing OK just
                            // closes it; otherwise the settings screen opens and the dialog is
                            // re-shown on top.
                            if (!NetStateManager.isOnline(context)) {
                                context.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                                show_DialogCheckNet(context);
                            }

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining the network goes to the exit prompt, whose "back" button
                            // returns here, so the player is asked again.
                            showExit(context);
                        }
                    }).show();
        }
    }

    private static void showExit(final Context context) {
        new AlertDialog.Builder(context).setMessage("您将退出游戏？").setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the whole process immediately, without finishing the activity.
                        System.exit(0);
                    }
                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                show_DialogCheckNet(context);
            }
        }).show();
    }

    /**
     * The only button exits, and the dialog cannot be cancelled, so showing it always ends the
     * game once the player responds.
     */
    public static void showExit_WithoutSim(final Context context) {
        // 设置对话框

        new AlertDialog.Builder(context).setMessage("检测不到SIM卡，请插卡再试！").setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                })
                .show();
    }
}
