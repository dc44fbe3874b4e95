// Stand-in for the TopOn ad SDK (served by no registry; an ad service is not rebuilt here): it
// only takes the app's ids and logs that it is set up.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        Log.d("ATSDK", "init " + appId);
    }
}
