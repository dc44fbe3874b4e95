// Stand-in for the TopOn ad SDK (served by no registry; an ad service is not rebuilt here): a
// banner view that shows no creative. loadAd reports loaded and shown for a placement id, and a
// failure for an empty one, on the main thread.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId = "";
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATFullScreenAd.post(() -> {
            if (placementId.isEmpty()) {
                listener.onBannerFailed(new AdError());
            } else {
                listener.onBannerLoaded();
                listener.onBannerShow(new ATAdInfo(placementId));
            }
        });
    }
}
