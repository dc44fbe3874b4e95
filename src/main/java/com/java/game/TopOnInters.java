/*
 * Drives one interstitial placement through static state shared by every instance. loadInters
 * creates the ad and its listener once, then starts a load guarded by isLoad so only one request
 * is in flight; showInter shows a ready ad or reloads and reports failure to the script side. The
 * listener clears isLoad when a load ends, logs analytics events tagged with the placement, and
 * tells the script side about clicks, shows and closes. It also reloads after each close so the
 * next show can find an ad ready.
 */
package com.java.game;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

class TopOnInters extends AppActivity {
        /**
         * Static, so Global.isLoadInters and every instance read the same ad object and AdID.
         */
        static ATInterstitial mInterstitialAd = null;
        /**
         * True from the start of a load until the loaded or failed callback; while set, further
         * loadInters calls return at once.
         */
        static boolean isLoad = false;
        static String AdID = "";
        public int NetworkType = 0;
        public String NetworkID = "";

        public void loadInters(String adid){
                Logs.d("广告_插屏TOPON", "开始加载:" + adid);
                // Example: two calls in a row before any callback start only one load.
                if (isLoad){
                        return;
                }
                isLoad = true;
                // The ad object and its listener are created once; adid is ignored on later calls.
                // An ad made while AdID was still "", by a show before any load, is made anew with adid.
                if (mInterstitialAd == null || AdID.isEmpty()){
                        AdID = adid;
                        mInterstitialAd = new ATInterstitial(Global.App,adid);
                        Global.UmengOnEvent(Config.inter_apply,"TOP_"+AdID);
                        mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                @Override
                                public void onInterstitialAdLoaded() {
                                        // Cleared before anything else so a reload can start
                                        // again.
                                        isLoad = false;
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.inter_load,"TOP_"+AdID);
                                                }
                                        });
                                }
                                @Override
                                public void onInterstitialAdLoadFail(AdError adError) {
                                        isLoad = false;
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.inter_fail,"TOP_"+AdID);
                                                }
                                        });
                                }
                                @Override
                                public void onInterstitialAdClicked(ATAdInfo entity) {
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.inter_click,"TOP_"+AdID);
                                                        Cocos.send("FNative.intersClick()");
                                                }
                                        });
                                }
                                @Override
                                public void onInterstitialAdShow(ATAdInfo entity) {
                                        // The serving network's firm ID and placement ID go to the
                                        // script side as a number and a quoted string.
                                        NetworkID = entity.getNetworkPlacementId();
                                        NetworkType = entity.getNetworkFirmId();
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.inter_show,"TOP_"+AdID);
                                                        Cocos.send("FNative.intersShow(" + NetworkType + ",'" + NetworkID + "' );");
                                                }
                                        });
                                }
                                @Override
                                public void onInterstitialAdClose(ATAdInfo entity) {
                                        // Starts loading the next ad as soon as this one closes;
                                        // it passes the stored AdID, and the create branch is
                                        // skipped once that is set.
                                        loadInters(AdID);
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Cocos.send("FNative.intersClose()");
                                                }
                                        });
                                }
                                @Override
                                public void onInterstitialAdVideoStart(ATAdInfo entity) {

                                }
                                @Override
                                public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                                }
                                @Override
                                public void onInterstitialAdVideoError(AdError adError) {

                                }
                        });

                }
                // Reached on every call that passes the guard, including reloads from close and
                // from showInter.
                mInterstitialAd.load();
        }

        public void showInter(){
                if (mInterstitialAd != null) {
                        if (mInterstitialAd.isAdReady()) {//当前插屏可用。
                                // Show is only attempted when the SDK reports a ready ad.
                                mInterstitialAd.show(Global.App);
                        } else {//当前无可用的插屏。
                                // AdID is "" if no load has happened yet, so that case goes
                                // through the create branch with an empty placement.
                                loadInters(AdID);
                                // The script side hears of the failure at once; the reload only
                                // prepares a later show.
                                Cocos.send("FNative.intersFail()");
                        }
                } else {
                        loadInters(AdID);
                        Cocos.send("FNative.intersFail()");
                }
        }
}
