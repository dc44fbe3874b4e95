// Stand-in for the Cocos2d-x engine's activity (the engine is served by no registry and is not
// rebuilt here). It has no GL thread: runOnGLThread runs the task on the activity's main thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
