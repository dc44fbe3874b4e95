// Stand-in for the Cocos2d-x engine's script bridge (the engine is served by no registry and is not
// rebuilt here). It runs no script: it writes the script to Android's log under its own tag, so a
// run can read what the game was sent.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
