package com.java.game;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Answers the game's scripts: each call hands one script to the engine.
 */
public class Cocos {
    public static void send(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
