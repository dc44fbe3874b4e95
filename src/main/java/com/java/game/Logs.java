/*
 * Debug logging that writes only while Config.IS_LOG is true.
 */
package com.java.game;

import android.util.Log;

public class Logs {
    public static void d(String tag, String msg) {
        if (Config.IS_LOG) {
            Log.d(tag, msg);
        }
    }
}
