/*
 * Runs MainActivity under Robolectric against the stub SDKs and checks its behaviour through what
 * they leave behind: log lines under each SDK's tag, messages logged as sent to Unity, and
 * shadowed dialogs, toasts, popups, audio volume and media players. Where a test needs a payment
 * or sign-in result the stub never gives, it swaps MiCommplatform's static instance by reflection,
 * and some tests read or clear MainActivity's static session the same way. Each test builds its
 * own activity through launch, and later lifecycle steps go through the stored controller.
 */
package com.brarilia.spinner.feipan.mi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer shadow only accepts data sources it has media info for, so the
        // raw background track is registered as one second long with no preparation delay before
        // any activity plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.background),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * setup runs create, start, postCreate, resume and visible, and the controller is kept so a
     * test can drive pause, stop and destroy afterwards.
     */
    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Robolectric clears ShadowLog between tests, so the list holds only this test's messages for
     * the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Writes the private static field that MiCommplatform.getInstance returns, so later calls
     * through getInstance reach the given subclass; a later call to Init would put a new plain
     * instance back.
     */
    private static void replaceSdk(MiCommplatform sdk) throws Exception {
        Field instance = MiCommplatform.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, sdk);
    }

    /**
     * The session id is a static field of MainActivity, so get(null) and set(null, value) read and
     * write it without an instance.
     */
    private static Field session() throws Exception {
        Field session = MainActivity.class.getDeclaredField("session");
        session.setAccessible(true);
        return session;
    }

    @Test
    public void startSetsUpSdksAndSignsIn() throws Exception {
        MainActivity activity = launch();
        assertTrue(activity.getApplication() instanceof MyPayApplication);
        assertTrue(logs("MiCommplatform").contains("init " + Constans.MI_PAY_APPID));
        assertTrue(logs("MimoSdk").contains("init " + Constans.MI_AD_APPID));
        assertSame(activity, MainActivity.mActivity);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // A non-empty session shows that the stub's sign-in, which always answers with a fresh
        // random id, has already finished during launch.
        assertFalse(((String) session().get(null)).isEmpty());
        // The zzwbpy log may come after setup returns, so this polls up to 50 times at 100 ms,
        // five seconds in all, and then requires exactly one such line.
        for (int i = 0; i < 50 && logs("zzwbpy").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(1, logs("zzwbpy").size());
    }

    @Test
    public void purchaseUnpaidSendsNothing() {
        // The stub answers every payment as unpaid, so only its request log appears: StartPay(3)
        // orders product J03 with count 1, and nothing reaches Unity.
        launch().StartPay(3);
        assertTrue(logs("MiCommplatform").contains("pay J03 x1"));
        assertTrue(logs("Unity").isEmpty());
    }

    @Test
    public void purchasePaidSendsBuySuccess() throws Exception {
        // The stub never answers a payment with code 0, which means paid, so the SDK is swapped
        // before launch; the override also checks that StartPay(7) orders product G01.
        replaceSdk(new MiCommplatform() {
            @Override
            public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
                assertEquals("G01", info.getProductCode());
                listener.finishPayProcess(0);
            }
        });
        launch().StartPay(7);
        assertEquals(List.of("Game.BuySuccess(7)"), logs("Unity"));
    }

    /**
     * The empty checkPermission lets every other permission check pass, including the reset to
     * null in the finally block, while checkExit turns System.exit into a SecurityException that
     * carries the status code so the test can read it.
     */
    private static class ExitTrap extends SecurityManager {
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void backKeySignedInExits() {
        MainActivity activity = launch();
        System.setSecurityManager(new ExitTrap());
        try {
            // After the stub's sign-in, the back key must call System.exit(0); fail runs only if
            // onKeyDown returns normally instead.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the trap stops it from turning exits in later tests into exceptions.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void quitNotSignedInAsksAndCancelCloses() throws Exception {
        // Clearing the session and making sign-in fail with code -1 and no account keeps the
        // activity signed out through launch, so QuiteGame takes the path that shows the
        // confirmation dialog.
        session().set(null, null);
        replaceSdk(new MiCommplatform() {
            @Override
            public void miLogin(Activity activity, OnLoginProcessListener listener) {
                listener.finishLoginProcess(-1, null);
            }
        });
        launch().QuiteGame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's button dismisses it through a message posted to the main looper, so the
        // looper has to be idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void volumeKeys() {
        MainActivity activity = launch();
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Starting from 5, one volume-up gives 6 and two volume-downs give 4, so each key moves
        // the music stream by one step; the null events show these branches never read the event.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Any other key is only logged under the ASCSDK tag with its code, which is 29 for
        // KEYCODE_A.
        activity.onKeyDown(KeyEvent.KEYCODE_A, null);
        assertTrue(logs("ASCSDK").contains("OnKeyDown:" + KeyEvent.KEYCODE_A));
    }

    @Test
    public void splashAdWithEmptyIdFailsWithoutCrash() {
        // The stub fails a load only when the position id is empty, so this log line shows that
        // showSplashAd passed an empty id and that the failure callback was handled without a
        // crash.
        launch().showSplashAd();
        assertTrue(logs(MainActivity.TAG).contains("ad fail message : empty position id"));
    }

    @Test
    public void interstitialLoadsOnceAMinuteShowsAndRecycles() {
        MainActivity activity = launch();
        // A startTime of 0 lets GameADprestrain load at once, and the repeated call right after
        // must keep the same worker rather than start a new load.
        MainActivity.startTime = 0;
        activity.GameADprestrain(1);
        IAdWorker worker = MainActivity.mInterstitialAdWorker;
        assertTrue(worker.isReady());
        assertTrue(activity.hasVideo);
        activity.GameADprestrain(1);
        assertSame(worker, MainActivity.mInterstitialAdWorker);
        // The stub's show uses up the ready ad, so isReady turns false.
        activity.showInters();
        assertFalse(worker.isReady());

        MainActivity.startTime = 0;
        activity.GameADprestrain(1);
        assertTrue(MainActivity.mInterstitialAdWorker.isReady());
        // Destroying the activity must recycle the interstitial worker, and the stub shows that as
        // isReady false.
        controller.pause().stop().destroy();
        assertFalse(MainActivity.mInterstitialAdWorker.isReady());
    }

    @Test
    public void rewardVideoSendsSuccessAndPreloadsNext() {
        MainActivity activity = launch();
        activity.preLoadVideo();
        // The stub's show runs present, video start, video complete and dismissed in one call and
        // clears ready, so isReady being true afterwards shows that the activity loaded the next
        // video once this one finished.
        activity.showVideo("coin");
        assertEquals(List.of("AdsManager.watchVideoSuccess()"), logs("Unity"));
        assertTrue(MainActivity.mVideoAdWorker.isReady());
    }

    @Test
    public void rewardVideoNoneLoadedSendsFailed() {
        // Without preLoadVideo no video is ready, so the activity shows a toast and tells Unity
        // the watch failed.
        launch().showVideo("coin");
        assertEquals("暂无视频广告", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("AdsManager.watchVideoFailed()"), logs("Unity"));
    }

    @Test
    public void musicLoopsAndRestartsOnResume() {
        MainActivity activity = launch();
        activity.start_music();
        MediaPlayer first = MainActivity.mp;
        assertTrue(first.isPlaying());
        assertTrue(first.isLooping());
        // Pause then resume must replace the player. Idling the main looper for 3 ms of virtual
        // time runs the restart, which the test expects to be posted and due within that time.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3));
        assertNotSame(first, MainActivity.mp);
        assertTrue(MainActivity.mp.isPlaying());
    }

    @Test
    public void floatingSoundSwitchMutesAndResumes() {
        MainActivity activity = launch();
        activity.start_music();
        activity.set_unity();
        // popup() reports whether the floating switch is showing. Its content view works as the
        // sound toggle: the first click releases the player and leaves mp null, and the second
        // click builds a new player that plays.
        assertTrue(activity.popup());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().performClick();
        assertNull(MainActivity.mp);
        popup.getContentView().performClick();
        assertTrue(MainActivity.mp.isPlaying());
        // close_unity must dismiss the popup window and make popup() return false.
        activity.close_unity();
        assertFalse(popup.isShowing());
        assertFalse(activity.popup());
    }
}
