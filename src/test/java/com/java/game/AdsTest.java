/*
 * Drives the banner, interstitial and video through Global as the scripts would. sentToCocos idles
 * the main looper so the SDK callbacks run, and the test then checks the scripts the game
 * received, the banner's layout and the load flags.
 */
package com.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import org.junit.Test;

import java.util.List;

/** The TopOn ads as the game drives them through Global. */
public class AdsTest extends GameTest {
    @Test
    public void bannerSitsAtTheBottomShowsAndHides() {
        Global.loadBanner("banner-1");
        List<String> sent = sentToCocos();
        View banner = Global.banner_top.mBannerView;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, lp.width);
        // The height is width / 6.4, truncated: a screen 1080 pixels wide gives 168.
        assertEquals((int) (width / 6.4f), lp.height);
        assertEquals(Gravity.BOTTOM, lp.gravity);
        // The banner is added straight to the activity's content view, at the bottom edge.
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // 10 and the placement id are what the SDK callback reports for this load.
        assertTrue(sent.contains("FNative.bannerShow(10,'banner-1' );"));

        Global.hideBanner();
        // Lets the work hideBanner posted run before the visibility is checked.
        sentToCocos();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialLoadsShowsClosesAndLoadsTheNext() {
        Global.loadInters("inters-1");
        sentToCocos();
        // isLoadInters answers 1 while an interstitial is ready.
        assertEquals(1, Global.isLoadInters());

        Global.showInters();
        List<String> sent = sentToCocos();
        // Only the last two scripts are compared: show, then close. The close also starts the next
        // load, so isLoadInters is 1 again.
        assertEquals(List.of("FNative.intersShow(10,'inters-1' );", "FNative.intersClose()"),
                sent.subList(sent.size() - 2, sent.size()));
        assertEquals(1, Global.isLoadInters());
    }

    @Test
    public void videoShowsRewardsClosesAndLoadsTheNext() {
        Global.loadVideo("video-1");
        sentToCocos();
        Global.showVideo();
        List<String> sent = sentToCocos();
        // The reward comes between show and close, and the reload started by the close leaves a
        // ready ad.
        assertEquals(List.of("FNative.videoShow(10,'video-1' );", "FNative.videoReward()", "FNative.videoClose()"),
                sent.subList(sent.size() - 3, sent.size()));
        assertTrue(TopOnVideo.mRewardVideoAd.isAdReady());
    }

    @Test
    public void showWithNoReadyAdTellsTheGameAndStartsALoad() {
        Global.showInters();
        Global.showVideo();
        // Checked before sentToCocos idles the main thread, so the load callbacks have not run yet
        // and both flags are still set.
        assertTrue(TopOnInters.isLoad);
        assertTrue(TopOnVideo.isLoad);
        assertEquals(0, Global.isLoadInters());
        assertEquals(List.of("FNative.intersFail()", "FNative.videoFail()", "FNative.intersFail()"), sentToCocos());

        Global.loadInters("inters-1");
        Global.loadVideo("video-1");
        sentToCocos();
        assertEquals(1, Global.isLoadInters());
        assertTrue(TopOnVideo.mRewardVideoAd.isAdReady());
    }

    @Test
    public void failedLoadClearsTheOneLoadAtATimeFlag() {
        // An empty id fails to load here, and the failure callback has to clear the flag that
        // allows one load at a time.
        Global.loadInters("");
        Global.loadVideo("");
        sentToCocos();
        assertFalse(TopOnInters.isLoad);
        assertFalse(TopOnVideo.isLoad);
    }

    @Test
    public void clicksReachTheGame() throws Exception {
        Global.loadBanner("banner-1");
        Global.loadInters("inters-1");
        Global.loadVideo("video-1");
        sentToCocos();
        // fieldOfType pulls out the listener each SDK object was handed, so a click can be fired
        // without a real ad.
        fieldOfType(Global.banner_top.mBannerView, ATBannerListener.class).onBannerClicked(null);
        fieldOfType(TopOnInters.mInterstitialAd, ATInterstitialListener.class).onInterstitialAdClicked(null);
        fieldOfType(TopOnVideo.mRewardVideoAd, ATRewardVideoListener.class).onRewardedVideoAdPlayClicked(null);
        List<String> sent = sentToCocos();
        assertEquals(List.of("FNative.bannerClick()", "FNative.intersClick()", "FNative.videoClick()"),
                sent.subList(sent.size() - 3, sent.size()));
    }
}
