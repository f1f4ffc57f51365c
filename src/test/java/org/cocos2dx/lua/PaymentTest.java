/*
 * Drives PaymentCtl.order through both billing paths under Robolectric and checks AppActivity's
 * toast. SIM 46000 takes the SDK_LC and CasgameInterface path, and 46001 takes the SDK_WoShangDian
 * and Utils path. The answer fields of those two classes choose paid or unpaid, and results appear
 * only after idle runs the main looper.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.cocos2dx.lua.StartTest.click;
import static org.cocos2dx.lua.StartTest.idle;
import static org.cocos2dx.lua.StartTest.launch;
import static org.cocos2dx.lua.StartTest.title;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;

import com.PRILEVO.MyProgressDialog;
import com.PRILEVO.PaymentCtl;
import com.RalbeVel.SDK_WoShangDian;
import com.gu.game.sdk.CasgameInterface;
import com.unicom.dcLoader.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void unpaid() {
        // Statics outlive a test, so each test starts on the SDK_LC path with both SDKs answering
        // unpaid.
        SDK_WoShangDian.isWoInit = 0;
        CasgameInterface.answer = 1;
        Utils.answer = 2;
    }

    /**
     * True when any log line under the tag matches the message exactly, which lets tests see calls
     * that leave no other trace.
     */
    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Orders item 3 and confirms it; returns the loading dialog that 确定 showed.
     */
    static Dialog confirmItem3(int version) {
        PaymentCtl.order("3", version);
        idle();
        // Item 3 shows 10.0 in the title, and later the CasgameInterface log expects 1000, which
        // is the same price times 100.
        assertTrue(title().contains("特惠礼包"));
        assertTrue(title().contains("资费10.0元"));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Confirming shows a loading dialog, so the latest dialog is that one and not the alert.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void casgameOrderAnswersToAppActivity() {
        launch("46000", true);
        Dialog loading = confirmItem3(1);
        assertTrue(loading instanceof MyProgressDialog);
        ViewGroup background = (ViewGroup) ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(background.getBackground());
        assertEquals(1, background.getChildCount());
        assertFalse(loading.isShowing());
        assertTrue(logged("CasgameInterface", "orderView 特惠礼包 1000"));
        assertEquals("支付失败 3", ShadowToast.getTextOfLatestToast());

        CasgameInterface.answer = 0;
        confirmItem3(1);
        assertEquals("支付成功 3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void casgameCancelOfflineAndPrices() {
        launch("46000", false);
        PaymentCtl.order("3", 1);
        idle();
        // The test expects cancelling the confirm dialog to count as a failed payment.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("支付失败 3", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Offline with version 3, the order fails without any orderView log: a failure toast
        // appears, then the network error toast.
        confirmItem3(3);
        assertTrue(ShadowToast.showedToast("支付失败 3"));
        assertEquals("支付失败，请检查联网配置！", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("CasgameInterface", "orderView 特惠礼包 1000"));

        PaymentCtl.order("1", 1);
        idle();
        assertTrue(title().contains("资费0.1元"));

        ShadowAlertDialog.reset();
        try {
            // An unknown item id throws NullPointerException from order and shows no dialog.
            PaymentCtl.order("99", 1);
            fail();
        } catch (NullPointerException expected) {
            idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void woStoreOrderAnswersToAppActivity() {
        launch("46001", true);
        PaymentCtl.order("10", 1);
        // Taken before idle, while the spinner still shows, because the result is only posted to
        // the main looper.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog);
        assertTrue(spinner.isShowing());
        assertTrue(logged("Utils", "pay 010"));
        idle();
        assertFalse(spinner.isShowing());
        assertEquals("支付失败 10", ShadowToast.getTextOfLatestToast());
        // Logged by SDKControler.TongJi: 30 follows the failed payment here, and 20 follows the
        // paid one below.
        assertTrue(logged("", "apple-TongJi=30"));

        Utils.answer = 1;
        PaymentCtl.order("10", 1);
        idle();
        assertEquals("支付成功 10", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("", "apple-TongJi=20"));

        Utils.answer = 2;
        // Item 99 still reaches Utils.pay, as a null code, and is reported as failed 99, whereas
        // on the SDK_LC path the same id throws.
        PaymentCtl.order("99", 1);
        idle();
        assertTrue(logged("Utils", "pay null"));
        assertEquals("支付失败 99", ShadowToast.getTextOfLatestToast());
    }
}
