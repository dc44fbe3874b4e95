/*
 * Robolectric shadows replace Umeng's setup and event calls: each appends one string to the shared
 * list calls, in call order, so a test can read what the app reported; nothing here clears it.
 */
package com.java.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Shadows that note what the app hands Umeng, for tests run with
 * {@code @Config(shadows = {UmengRecorder.Init.class, UmengRecorder.Events.class},
 * instrumentedPackages = {UmengRecorder.INIT, UmengRecorder.EVENTS})}.
 */
public class UmengRecorder {
    /**
     * Class names for instrumentedPackages, because Robolectric applies shadows only to classes it
     * instruments.
     */
    static final String INIT = "com.umeng.commonsdk.UMConfigure";
    static final String EVENTS = "com.umeng.analytics.MobclickAgent";
    static final List<String> calls = new ArrayList<>();

    @Implements(UMConfigure.class)
    public static class Init {
        @Implementation
        protected static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
            // Keeps only appkey and channel, so "k" and "c" give "init k c".
            calls.add("init " + appkey + " " + channel);
        }
    }

    @Implements(MobclickAgent.class)
    public static class Events {
        @Implementation
        protected static void onEvent(Context context, String eventId) {
            calls.add(eventId);
        }

        @Implementation
        protected static void onEvent(Context context, String eventId, String label) {
            // Event "level" with label "3" gives "level=3"; the one-argument form records the id
            // alone.
            calls.add(eventId + "=" + label);
        }
    }
}
