package com.java.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a launcher does: Robolectric creates ActionApplication from the manifest, then
 * AppActivity goes through its launch.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected static final String ADVERTISING_ID_SERVICE = "com.google.android.gms.ads.identifier.service.START";
    protected ActionApplication app;
    protected AppActivity activity;

    @Before
    public void startGame() {
        app = (ActionApplication) RuntimeEnvironment.getApplication();
        playServices();
        activity = Robolectric.buildActivity(AppActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** These machines have no Google Play services, so its advertising-id service cannot be bound. */
    protected void playServices() {
        shadowOf(app).declareActionUnbindable(ADVERTISING_ID_SERVICE);
    }

    /** Static state outlives a test's app in Robolectric: the next test starts a new process. */
    @After
    public void endProcess() {
        Global.alInit = false;
        Global.IDFA = "";
        TopOnInters.mInterstitialAd = null;
        TopOnInters.isLoad = false;
        TopOnVideo.mRewardVideoAd = null;
        TopOnVideo.isLoad = false;
        UmengRecorder.calls.clear();
    }

    /** The scripts Cocos has received so far, once the main thread has run what was posted. */
    protected static List<String> sentToCocos() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Runs the main thread until a worker thread's result shows, for five seconds at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Whether a thread still runs Global's own code, as a worker thread that never ends does. */
    protected static boolean globalThreadRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(Global.class.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The value of owner's field of the given type, such as the listener an SDK was handed. */
    protected static <T> T fieldOfType(Object owner, Class<T> type) throws IllegalAccessException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == type) {
                    f.setAccessible(true);
                    return type.cast(f.get(owner));
                }
            }
        }
        throw new AssertionError("no field of type " + type.getName());
    }
}
