/*
 * Robolectric tests of AppActivity start-up, plus helpers that PaymentTest shares. newProcess
 * resets the statics a fresh process would have, and launch fakes the SIM and network before
 * onCreate. idle, click and the dialog readers let tests step through dialogs that the code under
 * test posts to the main looper.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.PRILEVO.Ed_Shared;
import com.PRILEVO.PaymentCtl;
import com.RalbeVel.SDK_WoShangDian;
import com.RalbeVel.ServiceControler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The app's statics as a new process has them.
     */
    @Before
    public void newProcess() throws Exception {
        SDK_WoShangDian.isWoInit = 0;
        // Reflection clears Ed_Shared's isInited and editor statics; otherwise a later test would
        // see what an earlier launch stored in them.
        Field inited = Ed_Shared.class.getDeclaredField("isInited");
        inited.setAccessible(true);
        inited.set(null, false);
        Field editor = Ed_Shared.class.getDeclaredField("editor");
        editor.setAccessible(true);
        editor.set(null, null);
    }

    /**
     * Starts AppActivity as the launcher does, with the given SIM operator (null: no SIM).
     */
    static AppActivity launch(String simOperator, boolean online) {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        AppActivity activity = controller.get();
        // The SIM and network are faked on the built but not yet created activity, so onCreate
        // reads them; a null operator gives carrier type 0.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
        if (!online) {
            shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // setup drives the activity through create to resume and visible, so onCreate and whatever
        // it posts have run by the time launch returns.
        return controller.setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles after the click so that any dialog or toast the click handler posts is in place
        // for the next assertion.
        idle();
    }

    static String title() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    static String message() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void startsWithUnicomSimOnline() {
        AppActivity activity = launch("46001", true);
        // 46001 maps to carrier type 2; the test expects SDK_WoShangDian.init to set isWoInit to
        // 1, with no dialog shown on an online start.
        assertEquals(1, SDK_WoShangDian.isWoInit);
        assertSame(activity, PaymentCtl.activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noSimShowsOnlyExit() {
        launch(null, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测不到SIM卡，请插卡再试！", message());
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The no-SIM dialog keeps only one visible button, so the player cannot go past it.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(0, SDK_WoShangDian.isWoInit);
    }

    @Test
    public void offlineStartPromptsUntilOnline() {
        AppActivity activity = launch("46000", false);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请联网:", title());

        // Positive opens the wireless settings and the prompt returns as a new dialog; declining
        // the exit confirmation also brings the prompt back.
        click(prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(prompt, again);
        assertEquals("请联网:", title());

        click(again, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("您将退出游戏？", message());
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("请联网:", title());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedPurchaseFlagLoadsOnNextLaunch() throws Exception {
        // -1 marks the flag as not yet loaded, so awaitFlag waits for a real value.
        ServiceControler.g1 = -1;
        AppActivity activity = launch("46000", true);
        awaitFlag(0);

        Ed_Shared.setGouMai(activity, 1);
        assertEquals(1, activity.getSharedPreferences("kxxxx_config", Context.MODE_PRIVATE).getInt("isGouMai", 0));
        // Resets the statics as a new process would, so the second launch reads the flag back from
        // the preferences file.
        newProcess();
        ServiceControler.g1 = -1;
        launch("46000", true);
        awaitFlag(1);
    }

    /**
     * Ed_Shared.init loads the flag on a thread of its own.
     */
    static void awaitFlag(int expected) throws InterruptedException {
        // Polls at most 200 times at 10 ms each, about 2 s, before the final assert fails with the
        // last value seen.
        for (int i = 0; i < 200 && ServiceControler.g1 != expected; i++) {
            Thread.sleep(10);
        }
        assertEquals(expected, ServiceControler.g1);
    }
}
