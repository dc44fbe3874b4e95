// Stand-in for the TopOn ad SDK (served by no registry; an ad service is not rebuilt here): the
// load, ready and show cycle of its full-screen ads, with no network. A load with a placement id
// succeeds and one with an empty id fails; the ad is ready from a successful load until a show.
// Every answer comes on the main thread.
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ATFullScreenAd {
    protected final String placementId;
    private boolean ready;

    protected ATFullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void load() {
        post(() -> {
            if (placementId.isEmpty()) {
                loadFailed(new AdError());
            } else {
                ready = true;
                loaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (ready) {
            ready = false;
            post(() -> shown(new ATAdInfo(placementId)));
        }
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    protected abstract void loaded();

    protected abstract void loadFailed(AdError error);

    /** Reports the whole show, from its start to its close. */
    protected abstract void shown(ATAdInfo info);
}
