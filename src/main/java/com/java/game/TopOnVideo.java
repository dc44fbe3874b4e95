/*
 * Wraps one TopOn rewarded video. loadVideo builds the ad and its listener on the first call and
 * then asks for a load; showVideo plays a ready video, and otherwise starts a load and reports a
 * failure. The listener's callbacks clear the load flag, post Umeng events and script calls to the
 * GL thread, and start the next load after a close. Every Umeng event carries "TOP_" plus the ad
 * id stored when the ad was built.
 */
package com.java.game;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

/**
 * Ad, load flag and AdID are static, so all instances share one rewarded video.
 */
class TopOnVideo extends AppActivity {
        static ATRewardVideoAd mRewardVideoAd = null;
        static boolean isLoad = false;
        /**
         * The ad id given when the ad was built; every event value and every later reload uses it.
         */
        static String AdID = "";
        /**
         * Set when playback starts on the instance whose loadVideo built the listener, and read by
         * the videoShow script that is posted afterwards.
         */
        public int NetworkType = 0;
        public String NetworkID = "";

        public void loadVideo(String adid){
                Logs.d("广告_视频TOPON", "开始加载:" + adid);
                // isLoad prevents overlapping loads; the loaded or failed callback clears it.
                if (isLoad){
                        return;
                }
                isLoad = true;
                // The ad object and its listener are created once; adid is ignored on later calls.
                // An ad made while AdID was still "", by a show before any load, is made anew with adid.
                if (mRewardVideoAd == null || AdID.isEmpty()){
                        AdID = adid;
                        mRewardVideoAd = new ATRewardVideoAd(Global.App,adid);
                        // Sent once for each ad object, when it is built, not once for each load.
                        Global.UmengOnEvent(Config.video_apply,"TOP_"+AdID);
                        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                                @Override
                                public void onRewardedVideoAdLoaded() {
                                        // Clearing the flag here lets loadVideo ask for a load
                                        // again; the event itself is posted to the GL thread.
                                        isLoad = false;
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.video_load,"TOP_"+AdID);
                                                }
                                        });
                                }
                                @Override
                                public void onRewardedVideoAdFailed(AdError adError) {
                                        isLoad = false;
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.video_fail,"TOP_"+AdID);
                                                }
                                        });
                                }
                                @Override
                                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.video_click,"TOP_"+AdID);
                                                        Cocos.send("FNative.videoClick()");
                                                }
                                        });
                                }
                                @Override
                                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                                        // Read on the callback thread before the post, so the
                                        // script gets this play's network; in the tests this gives
                                        // "FNative.videoShow(10,'video-1' );".
                                        NetworkID = entity.getNetworkPlacementId();
                                        NetworkType = entity.getNetworkFirmId();
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.video_show,"TOP_"+AdID);
                                                        Cocos.send("FNative.videoShow(" + NetworkType + ",'" + NetworkID + "' );");
                                                }
                                        });
                                }
                                @Override
                                public void onReward(ATAdInfo entity) {
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Cocos.send("FNative.videoReward()");
                                                }
                                        });
                                }
                                @Override
                                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                                        // Closing starts the next load at once, so a video can be
                                        // ready for the next show.
                                        loadVideo(AdID);
                                        // The close script is posted after the reload has been
                                        // requested, so a load has already started by the time the
                                        // game hears videoClose.
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Cocos.send("FNative.videoClose()");
                                                }
                                        });
                                }
                        });

                }
                // Runs on every call that gets past the flag, whether the ad was just built or is
                // being reused.
                mRewardVideoAd.load();
        }

        /**
         * Shows a ready video. Otherwise it starts a load and reports videoFail.
         */
        public void showVideo(){
                // A null ad means that no load has ever been requested.
                if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
                        mRewardVideoAd.show(Global.App);
                } else {
                        loadVideo(AdID);
                        // Reported at once, while the load it started goes on; the loaded callback
                        // sends no script, so the game is not told when that load ends.
                        Cocos.send("FNative.videoFail()");
                }
        }
}
