/*
 * Compile-time constants shared across the game: the keys handed to the SDKs at start, the switch
 * that Logs checks, and fifteen event names, five for each ad kind.
 */
package com.java.game;

/**
 * Keys of the SDKs and the names of the Umeng ad events. The keys are placeholders: the owner's
 * real keys go here.
 */
public class Config {
    public static final String APPSFLYER_KEY = "APPSFLYER_DEV_KEY";
    public static final String UMENG_KEY = "UMENG_APP_KEY";
    public static final String TOPON_APPID = "TOPON_APP_ID";
    public static final String TOPON_APPKEY = "TOPON_APP_KEY";

    /**
     * Logs.d checks this before each write, so false silences all of its output.
     */
    public static final boolean IS_LOG = true;

    /**
     * Each ad kind reports apply, load, fail, click and show; TopOnVideo sends them with "TOP_"
     * plus its ad id as the value.
     */
    public static final String banner_apply = "banner_apply";
    public static final String banner_load = "banner_load";
    public static final String banner_fail = "banner_fail";
    public static final String banner_click = "banner_click";
    public static final String banner_show = "banner_show";

    public static final String inter_apply = "inter_apply";
    public static final String inter_load = "inter_load";
    public static final String inter_fail = "inter_fail";
    public static final String inter_click = "inter_click";
    public static final String inter_show = "inter_show";

    public static final String video_apply = "video_apply";
    public static final String video_load = "video_load";
    public static final String video_fail = "video_fail";
    public static final String video_click = "video_click";
    public static final String video_show = "video_show";
}
