/*
 * Wraps one banner placement: the first loadBanner creates the view, adds it as a full-width strip
 * at the bottom of the activity and attaches a listener, and every call then requests an ad and
 * makes the view visible; hideBanner only makes it invisible. Listener callbacks hop to the GL
 * thread to log analytics events tagged "TOP_" plus the placement. On click and on each show or
 * auto-refresh they also call the script side, passing the serving network's firm ID and placement
 * ID.
 */
package com.java.game;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

class TopOnBanner extends AppActivity {

        public  ATBannerView  mBannerView = null;
        /**
         * Static, so it is shared by every instance and keeps the first placement passed in.
         */
        public static String AdID = "";

        /**
         * Updated from the ad info on each show or auto-refresh and read by the GL-thread runnable
         * that reports it.
         */
        public int NetworkType = 0;
        public String NetworkID = "";

        public TopOnBanner() {}

        public void loadBanner(String adid){
                Logs.d("广告_BANNER_TOPON", "开始加载：" + adid);
                // The view, its layout and its listener are set up only on the first call. Later
                // calls reuse the first placement and ignore adid.
                if (this.mBannerView == null){
                        AdID = adid;
                        mBannerView = new ATBannerView(Global.App);
                        this.mBannerView.setPlacementId(AdID);

                        Global.UmengOnEvent(Config.banner_apply,"TOP_"+AdID);
                        // View changes must happen on the UI thread, so the view is attached there
                        // while the listener is set on the calling thread.
                        Global.App.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        int width = Global.App.getResources().getDisplayMetrics().widthPixels;
                                        // Height is width / 6.4 truncated: a 1080-pixel-wide
                                        // screen gives a 1080 x 168 banner.
                                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, (int) (width / 6.4f));
                                        lp.gravity = Gravity.BOTTOM;
                                        // addContentView layers the banner over the existing
                                        // content rather than replacing it.
                                        Global.App.addContentView(mBannerView, lp);
                                }
                        });
                        mBannerView.setBannerAdListener(new ATBannerListener() {
                                @Override
                                public void onBannerLoaded() {
                                        // Event logging and script calls are posted to the game's
                                        // GL thread.
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.banner_load,"TOP_"+AdID);
                                                }
                                        });
                                }
                                @Override
                                public void onBannerFailed(AdError adError) {
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.banner_fail,"TOP_"+AdID);
                                                }
                                        });
                                }
                                @Override
                                public void onBannerClicked(ATAdInfo entity) {
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.banner_click,"TOP_"+AdID);
                                                        //cocos回调
                                                        Cocos.send("FNative.bannerClick()");
                                                }
                                        });
                                }
                                @Override
                                public void onBannerShow(ATAdInfo entity) {
                                        // Firm ID and network placement ID are read from the ad
                                        // info and formatted into the script call as a number and
                                        // a single-quoted string.
                                        NetworkID = entity.getNetworkPlacementId();
                                        NetworkType = entity.getNetworkFirmId();
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.banner_show,"TOP_"+AdID);
                                                        //cocos回调
                                                        Cocos.send("FNative.bannerShow(" + NetworkType + ",'" + NetworkID +"' );");
                                                }
                                        });
                                }
                                @Override
                                public void onBannerClose(ATAdInfo entity) {

                                }
                                @Override
                                public void onBannerAutoRefreshed(ATAdInfo entity) {
                                        Logs.d("广告_BANNER_TOPON", "刷新");
                                        // An auto-refresh is reported exactly like a fresh show,
                                        // so the script side sees one bannerShow per displayed ad.
                                        NetworkID = entity.getNetworkPlacementId();
                                        NetworkType = entity.getNetworkFirmId();
                                        Global.App.runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Global.UmengOnEvent(Config.banner_show,"TOP_"+AdID);
                                                        //cocos回调
                                                        Cocos.send("FNative.bannerShow(" + NetworkType + ",'" + NetworkID +"' );");
                                                }
                                        });
                                }
                                @Override
                                public void onBannerAutoRefreshFail(AdError adError) {
                                        Logs.d("广告_BANNER_TOPON", "刷新失败");
                                }
                        });

                }
                // Runs on every call, so each loadBanner requests a new ad for the existing view.
                mBannerView.loadAd();
                //显示banner广告
                Global.App.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                // Undoes a prior hideBanner.
                                mBannerView.setVisibility(View.VISIBLE);
                        }
                });
        }
        public void hideBanner(){
                // Before the first loadBanner there is no view and hiding does nothing.
                if (this.mBannerView != null){
                        Global.App.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        // INVISIBLE hides the banner but keeps its space in the
                                        // layout.
                                        mBannerView.setVisibility(View.INVISIBLE);
                                }
                        });
                }
        }
}
