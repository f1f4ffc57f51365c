/*
 * Starts the app: sets up payment, stored flags and both billing SDKs, then checks the SIM, and
 * shows payment outcomes as toasts.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.PRILEVO.Ed_Shared;
import com.PRILEVO.PaymentCtl;
import com.PRILEVO.TelephoneUtils;
import com.RalbeVel.SDK_LC;
import com.RalbeVel.SDK_WoShangDian;

/**
 * The app's start. The game engine's own activity is not part of this project, so this is a
 * plain Activity and the purchase results are told to the player with a Toast.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that PaymentCtl.activity, which tell reads, is set before any SDK answers.
        PaymentCtl.initFunction(this, this);
        Ed_Shared.init(this, 0);
        SDK_LC.onCreate(this);
        SDK_WoShangDian.init(this);
        // Carrier type 0, meaning no SIM or an operator not listed, leads only to exit; any other
        // type goes on to the network check.
        if (TelephoneUtils.getProvidersType(this) == 0) {
            SDK_LC.showExit_WithoutSim(this);
        } else {
            SDK_LC.show_DialogCheckNet(this);
        }
    }

    public static void paySuccess(int successType) {
        tell("支付成功", successType);
    }

    public static void payFailed(int failType) {
        tell("支付失败", failType);
    }

    private static void tell(final String outcome, final int payCode) {
        final Activity activity = PaymentCtl.activity;
        // Results can arrive off the UI thread, so the toast is posted there; payFailed(3) shows
        // the failure text followed by " 3".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, outcome + " " + payCode, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
