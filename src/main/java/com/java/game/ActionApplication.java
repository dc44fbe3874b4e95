/*
 * Runs once per process at app start: gives any non-main process its own WebView data directory,
 * initializes analytics and ads through Global, then registers an attribution listener and starts
 * tracking. On successful conversion data the listener copies every attribute into appsFlyerData
 * and adds the attribution UID under "adid". Once the game activity Global.App exists, it also
 * stores that JSON in Global.AppflyerData and passes it to the script side on the GL thread; the
 * other callbacks only log.
 */
package com.java.game;

import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActionApplication extends Application {
    /**
     * Null until the first successful conversion callback; each success builds a fresh map rather
     * than merging into the old one.
     */
    public Map<String, Object> appsFlyerData;

    public String ADID = "";

    public void onCreate() {
        super.onCreate();
        // Global.alInit is static, so a repeated onCreate in the same process skips all setup.
        if (Global.alInit) {
            return;
        }
        Global.alInit = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            // Since Android P a WebView data directory can't be shared between processes of one
            // app, so every process whose name differs from the package name gets its own suffix.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        //初始化U-MENG SDK
        Global.initUmeng(this,SystemInfo.SystemLanguage(this));

        //初始化TOPON SDK
        Global.initTopOnSdk(this);

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                appsFlyerData = new HashMap<>();
                for (String attrName : data.keySet()) {
                    Log.d("LOG_TAG", "onConversionDataSuccess: " + attrName + " = " + data.get(attrName));
                    appsFlyerData.put(attrName, data.get(attrName));
                }
                ADID = AppsFlyerLib.getInstance().getAppsFlyerUID(Global.App);
                appsFlyerData.put("adid", ADID);
                // When the activity is not yet set, the data stays only in appsFlyerData and is
                // neither stored globally nor sent.
                if (Global.App != null) {
                    // send cocos
                    Global.AppflyerData = new JSONObject(appsFlyerData).toString();
                    Global.App.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos.send("FNative.setAppsFlyerData( " + Global.AppflyerData + ");");
                        }
                    });
                }
            }
            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "onAppOpenAttribution: " + attrName + " = " + conversionData.get(attrName));
                }
            }
            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };
        AppsFlyerLib.getInstance().init(Config.APPSFLYER_KEY, conversionListener, this);
        // start must come after init, which is the call that registers the listener.
        AppsFlyerLib.getInstance().start(this);
    }
}
