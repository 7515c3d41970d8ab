/*
 * Robolectric tests that start UnityPlayerActivity from the app's launch intent and check what
 * reaches the game and analytics by reading log lines under the tags Unity and Umeng. Each test
 * gets a fresh resumed activity, which @After destroys unless the test already did. The activity
 * registers for ads and exit only after the main looper has run for two simulated seconds, so
 * tests needing those call activityInit first. Work posted to the main thread runs only when the
 * looper is idled, which is why an idle follows most calls.
 */
package com.minezo.wjjzsmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adnetwork.AdNetwork;
import com.seldalio.McSdkManager;
import com.seldalio.util.AppContext;
import com.seldalio.util.SPUtil;
import com.seldalio.wq.UmengSdkImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops at once if the manifest's launcher is some other activity, since every test here
        // builds on it.
        assertEquals(UnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so each test begins with it
        // visible and resumed.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void destroy() {
        // Skips the controller when a test has already destroyed the activity itself.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
    }

    private void activityInit() {
        // Runs queued main-looper work for two simulated seconds, long enough for the activity's
        // delayed registration with McSdkManager and AppContext.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String lastUnityMessage() {
        List<String> messages = logs("Unity");
        // Takes the newest entry, so each assertion checks the message sent by the call just
        // before it.
        return messages.get(messages.size() - 1);
    }

    private static void clickLatestDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling after the click lets the dismiss listeners and anything they post run before the
        // next assertion.
        shadowOf(getMainLooper()).idle();
    }

    private static void assertDialogShown(String title) {
        // McUIManager posts its work, so without this idle the dialog would not exist yet.
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(title, shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    private static void closeLatestDialog() {
        // The ad and exit dialogs put close or cancel on the negative button, so this closes any
        // of them.
        clickLatestDialog(AlertDialog.BUTTON_NEGATIVE);
    }

    @Test
    public void startUpParsesConfigAndRegistersActivityAfterTwoSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        SharedPreferences sp = app.getSharedPreferences(SPUtil.FILE_NAME, 0);
        // The start-up value is saved under realNum; its trailing GG3 is what getGGValue reports
        // as 3 in the next test.
        assertEquals("110GG3", sp.getString("realNum", null));
        assertTrue(logs("Umeng").contains("init local_umeng_appkey local_channel 1"));

        // Before the two-second delay the activity is not registered, so finishing by class has no
        // effect; after activityInit the same call finishes it.
        AppContext.getInstance().finshActivity(UnityPlayerActivity.class);
        assertFalse(activity.isFinishing());
        activityInit();
        AppContext.getInstance().finshActivity(UnityPlayerActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getGGTypeSendsGGValueAndMoreType() {
        activity.getGGType();
        List<String> messages = logs("Unity");
        // 3 is the GG type parsed from the saved value 110GG3.
        assertTrue(messages.contains("AdsManager.setGGType(3)"));
        assertTrue(messages.contains("AdsManager.setMoreType(1)"));
    }

    @Test
    public void analyticsEventsAreSentOnlyAfterInitSucceeded() {
        McSdkManager.getInstance().getUmentSDK().onEvent("level_start");
        McSdkManager.getInstance().getUmentSDK().onEventValue("level_end");
        assertTrue(logs("Umeng").contains("onEvent level_start"));
        // onEventValue sends a map holding the id under its own name, together with the value 1.
        assertTrue(logs("Umeng").contains("onEventValue level_end {level_end=level_end} 1"));

        ShadowLog.clear();
        UmengSdkImpl noMetaData = new UmengSdkImpl();
        // A context that reports another package name makes init fail, after which events and
        // resume log nothing at all.
        noMetaData.init(new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "com.minezo.missing";
            }
        });
        noMetaData.onEvent("level_start");
        noMetaData.onResume();
        assertTrue(logs("Umeng").isEmpty());
    }

    @Test
    public void rewardedVideoRoutesAwardByGgtpAndResetsIt() {
        activityInit();
        // handlers[type - 1] is the message expected for each ggtp value from 1 to 7; types 4 and
        // 5 share the same handler.
        String[] handlers = {"AdsManager.addCoinsHandler()", "Canvas.addCoinsUnLimitedHandler()",
                "signPanel.doubleSignClickHandler()", "Canvas.UnLockClickHandler()", "Canvas.UnLockClickHandler()",
                "AdsManager.addTimeHandler()", "Managers.doubleManeyHandler()"};
        for (int type = 1; type <= 7; type++) {
            UnityPlayerActivity.ggtp = type;
            activity.showVideo();
            shadowOf(getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Letting the full video length pass fires the award before the close, so onClose
            // reports true.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdNetwork.VIDEO_MILLIS));
            closeLatestDialog();
            assertEquals(handlers[type - 1], lastUnityMessage());
            // After a reward the activity resets ggtp to 0, so every round sets it afresh.
            assertEquals(0, UnityPlayerActivity.ggtp);
        }
    }

    @Test
    public void videoFailedOrClosedEarlySendsToastWithoutReward() {
        UnityPlayerActivity.ggtp = 1;
        // Without activityInit the manager has no activity, so AdNetwork fails straight away and
        // the game is sent a toast message.
        activity.showVideo();
        shadowOf(getMainLooper()).idle();
        assertEquals("AdsManager.setToast()", lastUnityMessage());

        activityInit();
        activity.showVideo();
        shadowOf(getMainLooper()).idle();
        // Closing before VIDEO_MILLIS removes the pending award, so the later idle grants nothing,
        // a second toast is sent and ggtp stays 1.
        closeLatestDialog();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdNetwork.VIDEO_MILLIS));
        assertEquals(2, Collections.frequency(logs("Unity"), "AdsManager.setToast()"));
        assertEquals(1, UnityPlayerActivity.ggtp);
        // ggtp is static, so it is reset by hand to keep it from reaching other tests.
        UnityPlayerActivity.ggtp = 0;
    }

    @Test
    public void skinVideoGrantsSkinOrShowsToastWhenClosedEarly() {
        activityInit();
        // skinID is read when the award arrives; a full-length run grants skin 5 and shows no
        // toast.
        UnityPlayerActivity.skinID = 5;
        activity.showadOfSkin();
        shadowOf(getMainLooper()).idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdNetwork.VIDEO_MILLIS));
        closeLatestDialog();
        assertEquals("shopPanel.haveSkinByGGHandler(5)", lastUnityMessage());
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.showadOfSkin();
        shadowOf(getMainLooper()).idle();
        closeLatestDialog();
        // Closing early shows an Android toast on the device instead of sending the game a
        // message.
        assertEquals("未成功完整看完视频广告无法领取奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialBannerAndMoreGamesAreShown() {
        activityInit();
        activity.showad();
        assertDialogShown("插屏广告");
        closeLatestDialog();

        activity.showBanner1();
        shadowOf(getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is added as the last child of the content frame, so it is found there.
        TextView banner = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("横幅广告", banner.getText().toString());

        activity.MoreGame();
        assertDialogShown("更多游戏");
    }

    @Test
    public void privacyPolicyIsShown() {
        activity.Yszc();
        assertDialogShown("隐私政策");
    }

    @Test
    public void exitGameFinishesActivityOnlyWhenPlayerLeaves() {
        activityInit();
        activity.exitGame();
        shadowOf(getMainLooper()).idle();
        clickLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        // Cancel leaves the activity running; only the leave button finishes it, through the
        // AppContext registration that activityInit made.
        assertFalse(activity.isFinishing());

        activity.exitGame();
        shadowOf(getMainLooper()).idle();
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleAndInputReachPlayerAndAnalytics() {
        // Pause and resume each reach both the player and the analytics session.
        controller.pause();
        assertEquals("pause", lastUnityMessage());
        assertTrue(logs("Umeng").contains("onPause"));
        controller.resume();
        assertEquals("resume", lastUnityMessage());
        assertTrue(logs("Umeng").contains("onResume"));

        // RUNNING_LOW is not passed on, while RUNNING_CRITICAL is sent to the player as lowMemory.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(logs("Unity").contains("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals("lowMemory", lastUnityMessage());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key event is handed to the player as it was received.
        assertTrue(lastUnityMessage().startsWith("injectEvent KeyEvent { action=ACTION_DOWN"));
    }

    @Test
    public void destroyBeforeInitReleasesActivityAndStopsPolling() throws InterruptedException {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Gives the ActivityManager a running-process entry named after this package before the
        // shutdown sequence runs.
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), 1, null)));
        controller.pause().stop().destroy();
        // Destroy clears the activity's static reference even though the delayed initialisation
        // never ran.
        assertNull(UnityPlayerActivity.activity);
        activityInit();
        // After destroy the delayed registration no longer happens, so the video fails and the
        // game gets the toast message.
        activity.showVideo();
        shadowOf(getMainLooper()).idle();
        assertEquals("AdsManager.setToast()", lastUnityMessage());
        // The activity's poller thread must have ended within a second of the destroy.
        activity.poller.join(1000);
        assertFalse(activity.poller.isAlive());
    }
}
