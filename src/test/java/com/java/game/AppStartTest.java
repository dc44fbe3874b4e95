/*
 * Checks what launching the app does: the activity becomes Global.App, Umeng and the TopOn SDK are
 * set up once, and the three ad holders are made. A second test checks that AppsFlyer conversion
 * data reaches the scripts as JSON that carries the AppsFlyer uid.
 */
package com.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppStartTest extends GameTest {
    @Test
    @Config(shadows = UmengRecorder.Init.class, instrumentedPackages = UmengRecorder.INIT)
    public void startSetsUpTheSdksOnceAndTheActivityBecomesApp() {
        assertSame(activity, Global.App);
        // The advertising-id service cannot be bound on these machines, so IDFA stays empty.
        assertEquals("", Global.IDFA);
        // UmengRecorder records the init as the key followed by the device language.
        String umeng = "init " + com.java.game.Config.UMENG_KEY + " " + app.getResources().getConfiguration().locale.getLanguage();
        assertEquals(List.of(umeng), UmengRecorder.calls);
        // One log line under the ATSDK tag stands for one TopOn init.
        assertEquals(1, ShadowLog.getLogsForTag("ATSDK").size());
        TopOnVideo video = Global.video_top;
        TopOnBanner banner = Global.banner_top;
        TopOnInters inters = Global.inters_top;
        assertNotNull(video);
        assertNotNull(banner);
        assertNotNull(inters);

        // A second onCreate of the application has to reuse the holders and must not set up either
        // SDK again.
        app.onCreate();
        assertSame(video, Global.video_top);
        assertSame(banner, Global.banner_top);
        assertSame(inters, Global.inters_top);
        assertEquals(1, ShadowLog.getLogsForTag("ATSDK").size());
        assertEquals(List.of(umeng), UmengRecorder.calls);
    }

    @Test
    public void conversionDataReachesCocosWithTheAppsFlyerUid() throws Exception {
        AppsFlyerConversionListener listener = fieldOfType(AppsFlyerLib.getInstance(), AppsFlyerConversionListener.class);
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        // The adid from the callback is expected to be replaced by this install's AppsFlyer uid.
        data.put("adid", "from-callback");
        listener.onConversionDataSuccess(data);

        JSONObject sent = new JSONObject(Global.AppflyerData);
        assertEquals("Organic", sent.getString("af_status"));
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(app), sent.getString("adid"));
        assertTrue(sentToCocos().contains("FNative.setAppsFlyerData( " + Global.AppflyerData + ");"));
    }
}
