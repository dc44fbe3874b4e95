/*
 * Static hub between the game's script side and Android: the activity reference App is read by
 * nearly every method, so those calls need it assigned first. It gathers device and signature data
 * into JSON strings, wraps clipboard, share, store, mail, URL and app-launch intents, and forwards
 * analytics events. It also routes banner, interstitial and video calls to the three ad wrappers
 * that initTopOnSdk creates. Fields such as IDFA, toastStr and copyStr are shared static state
 * written by one method and read by another, in some cases from worker threads.
 */
package com.java.game;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.anythink.core.api.ATSDK;
import com.rrdice.apuzzle.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class Global {
    /**
     * Needed non-null before any method that reads it runs; getSystemInfo, sHA1, getHex and the
     * intent helpers throw a NullPointerException otherwise.
     */
    static AppActivity App;
    static String myAID = "";
    /**
     * Written by the worker started in getIDFA; getSystemInfo sends "" until that task has
     * finished.
     */
    static String IDFA = "";
    static String toastStr = "";
    static String copyStr = "";
    static boolean alInit = false;
    /**
     * JSON of the latest attribution data, written by ActionApplication just before it is sent to
     * the script side.
     */
    static String AppflyerData;

    //topon video
    static TopOnVideo video_top;
    //topon banner
    static TopOnBanner banner_top;
    //topon inters
    static TopOnInters inters_top;

    public static String getVerInfo() {
        Map<String, Object> info = new HashMap<>();
        // These version values are repeated in getSystemInfo and must be kept in step with it.
        info.put("ver","1.0.3");
        info.put("ver_code",103);

        return new JSONObject(info).toString();
    }

    /**
     * Builds a flat JSON object from SystemInfo readings plus version, signature hash, advertising
     * ID and log flag; key order in the output is not fixed because the map is a HashMap.
     */
    public static String getSystemInfo() {
        Map<String, Object> info = new HashMap<>();
        //获取当前系统版本
        String os_ver = SystemInfo.SystemVersion();
        //获取安卓版本
        int sdk_ver = SystemInfo.SystemSDK();
        //获取当前序列化语言
        String lang = SystemInfo.SystemLanguage(App);
        // 厂商
        String mrf = SystemInfo.SystemFrom();
        //获取系统版本Model: MI 6
        String model = SystemInfo.SystemModel();
        // 网络
        String network = SystemInfo.getNetWorkStates(App);
        //获取屏幕分辨率
        String resolution = SystemInfo.getScreenInfo(App);
        //是否root 0-没有root权限 1-获取root权限
        int root = SystemInfo.isRoot();
        //获取当前时区
        String tz = SystemInfo.SystemTimeZone();
        //获取手机IMSI号
        String imsi = SystemInfo.getIMSI(App);
        //获取网络状态
        String network_config = SystemInfo.NetConfig();
        //获取安卓ID
        String aid = SystemInfo.AndroidID();
        //获取当前设备UID
        String uid = SystemInfo.UID();

        info.put("sdk_ver",sdk_ver);
        info.put("os_ver",os_ver);
        info.put("lang",lang);
        info.put("mrf",mrf);
        info.put("model",model);
        info.put("network",network);
        info.put("resolution",resolution);
        info.put("root",root);
        info.put("tz",tz);
        info.put("imsi",imsi);
        info.put("network_config",network_config);
        info.put("aid",aid);
        info.put("uid",uid);
        info.put("ver","1.0.3");
        info.put("ver_code",103);
        // Recomputed on every call from the package signature; "" if that lookup fails.
        info.put("pg_hash",sHA1());
        info.put("idfa",IDFA);
        info.put("isLog",Config.IS_LOG);
        info.put("cheack",true);

        return new JSONObject(info).toString();
    }

    /**
     * Returns the SHA-1 of the first signing certificate as 40 uppercase hex digits with no
     * separators, or "" when the package or the digest can't be found.
     */
    public static String sHA1(){
        try {
            // 获取android签名
            PackageManager pm = App.getPackageManager();
            //获得包信息
            PackageInfo pi = pm.getPackageInfo(App.getPackageName(), PackageManager.GET_SIGNATURES);
            //获取签名信息
            Signature[] signs = pi.signatures;
            Signature sign = signs[0];
            //计算签名的SHA1
            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(sign.toByteArray());
            StringBuffer hexString = new StringBuffer();
            // 一个byte为8位，可用两个十六进制位标识
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns a negative byte into 0-255: byte -1 gives "FF", and byte
                // 10 gives "A", which the next step pads to "0A" so every byte takes two digits.
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US); // publicKey[i] & 0xff的16进制表示 ，字母全大写
                if (appendString.length() == 1)
                    hexString.append("0");
                // 补0
                hexString.append(appendString);
            }
            String temp = hexString.toString();
            Logs.d("获取SHA1",temp);
            return temp;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Returns the whole first signing certificate as lowercase hex, two digits per byte, or "" if
     * the package lookup fails.
     */
    public static String getHex(){
        String hex ="";
        try {
            // 获取android签名
            PackageManager pm = App.getPackageManager();
            //获得包信息
            PackageInfo pi = pm.getPackageInfo(App.getPackageName(), PackageManager.GET_SIGNATURES);
            //获取签名信息
            Signature[] signs = pi.signatures;
            //获取SIGN
            Signature sign = signs[0];
            //签名的十六进制
            byte[] buff = sign.toByteArray();
            StringBuffer itemp = new StringBuffer();
            for(int i =0;i<buff.length;++i){
                // Example: byte 5 gives tmp 5, padded to "05"; byte -16 gives 240, written "f0".
                int tmp = buff[i] & 0xff;
                //十进制转16进制
                if(tmp<16) itemp.append('0');
                String stmp = Integer.toHexString(tmp);
                itemp.append(stmp);
            }
            hex = itemp.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return hex;
    }

    /**
     * Toast needs a Looper on the calling thread, so the toast is shown on the UI thread, whose
     * Looper runs for as long as the app does. It shows str itself, not the static toastStr.
     */
    static void showToast(String str){
        toastStr = str;
        System.out.print("这个是弹窗");
        App.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App,str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies str as plain text under the label "Label". The text is handed over through the static
     * copyStr and read by the worker thread.
     */
    static void copy(String str){
        copyStr = str;
        Thread t = new Thread() {
            @Override
            public void run() {
                // Gives this worker thread a Looper so framework calls that need one can run here.
                Looper.prepare();
                //获取剪贴板服务
                ClipboardManager clip = (ClipboardManager) App.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建带Label的ClipData
                ClipData data = ClipData.newPlainText("Label", copyStr);
                //设置剪贴板内容
                clip.setPrimaryClip(data);
                // Quitting before loop() makes loop() return at once, so the thread ends right
                // after the copy.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        };
        t.start();

    }

    static void openShare(String text){
        Intent shareIntent = new Intent(Intent.ACTION_VIEW);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Shown in a chooser titled with the app name; 10 is the request code that comes back with
        // the result to the activity.
        App.startActivityForResult(Intent.createChooser(shareIntent, App.getText(R.string.app_name)), 10);
    }

    static void paste() {
        Thread t = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                //获取剪切板实例
                ClipboardManager clipboardManager = (ClipboardManager) App.getSystemService(Context.CLIPBOARD_SERVICE);
                //判断是否有数据
                if (!clipboardManager.hasPrimaryClip()) {
                    // With no clip the thread ends here, without the quit and loop steps below.
                    return;
                }
                //获取剪切板的第一个ClipData内容
                ClipData clip = clipboardManager.getPrimaryClip();
                //获取剪切板ClipDescription的第一个标签作为Label
                String l = String.valueOf(clipboardManager.getPrimaryClipDescription().getLabel());//可能为空字符串。
                //获取指定Item的Text（ClipData的Item对象有Text、Intent、URI）
                String data = clip.getItemAt(0).coerceToText(App).toString();
                // The first item is coerced to text, so URI or intent clips still yield a string,
                // which is shown as a toast rather than returned.
                showToast(data);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        };
        t.start();

    }

    static void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty or null package name does nothing.
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri  = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a market package the intent is pinned to that store app; otherwise the system
            // picks any handler.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no app handling market links, is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Joins every installed package name, each followed by "/", e.g. "a.b/c.d/"; returns "" when
     * the list is null or empty.
     */
    public static String getAvilible(){
        String res = "";
        PackageManager packageManager = App.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo!=null)
        {
            for (int i = 0; i<pinfo.size(); ++i)
            {
                res += pinfo.get(i).packageName + "/";
            }
        }
        return res;
    }

    /**
     * Returns 1 if pkName exactly equals one of the installed package names, else 0.
     */
    public static int isAvilible(String pkName){
        PackageManager packageManager = App.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo!=null)
        {
            for (int i = 0; i<pinfo.size(); ++i)
            {
                if (pinfo.get(i).packageName.equals(pkName)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    public static void sendEmail(String email, String title, String content){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The mailto URI makes only mail apps match ACTION_SENDTO.
        intent.setData(Uri.parse("mailto:"+email));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        App.startActivity(intent);
    }

    public static void openApp(String appName) {
        // Null when the package is missing or has no launcher activity, in which case nothing
        // happens.
        Intent intent = App.getPackageManager().getLaunchIntentForPackage(appName);
        if (intent != null)
            App.startActivity(intent);
    }

    public static void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        App.startActivity(intent);
    }

    /*
      统计开始
     */
    public static void initUmeng(Context context,String lang){
        //初始化
        UMConfigure.init(context, Config.UMENG_KEY, lang, UMConfigure.DEVICE_TYPE_PHONE, null);
        //自动采集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    /**
     * An empty value logs the event with no value attached.
     */
    public static void UmengOnEvent(String event,String value){
        // Comparing from the literal side also sends a null value down the three-argument branch
        // instead of throwing.
        if (!"".equals(value)) {
            MobclickAgent.onEvent(Global.App,event, value);
        } else {
            MobclickAgent.onEvent(Global.App, event);
        }
    }
    /*
    统计结束
     */

    /*
    TOPON SDK START
     */
    static void initTopOnSdk(Application application){
        //初始化SDK
        ATSDK.init(application, Config.TOPON_APPID, Config.TOPON_APPKEY);

        //初始化视频
        Global.video_top = new TopOnVideo();

        //初始化BANNER
        Global.banner_top = new TopOnBanner();

        //初始化插屏
        Global.inters_top = new TopOnInters();
    }


    static void loadBanner(String adid){
        // These forwarders need initTopOnSdk to have run, since they dereference the wrappers it
        // creates.
        Global.banner_top.loadBanner(adid);
    }

    static void hideBanner(){
        Global.banner_top.hideBanner();
    }

    static void loadInters(String adid){
        Global.inters_top.loadInters(adid);
    }

    static void showInters(){
        Global.inters_top.showInter();
    }

    static void loadVideo(String adid){
        Global.video_top.loadVideo(adid);
    }

    static void showVideo(){
        Global.video_top.showVideo();
    }

    /*
    TOPON SDK END
     */

    /*
    GAID
     */
    static void getIDFA(){
        // A single-use executor runs the lookup off the calling thread; shutdown lets the queued
        // task finish and then ends the thread.
        ExecutorService single = Executors.newSingleThreadExecutor();
        single.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IDFA = AdvertisingIdClient.getGoogleAdId(App.getApplicationContext());
                }
                catch (Exception e) {
                    // On failure IDFA keeps its previous value, "" at start.
                    e.printStackTrace();
                }
            }
        }
        );
        single.shutdown();
    }

    /*
        判断插屏是否准备好
     */
    static int isLoadInters(){
        // Same check as TopOnInters.showInter but reports readiness as 1 or 0 instead of showing;
        // when not ready it reloads with the stored AdID and tells the script side the
        // interstitial failed.
        if (Global.inters_top.mInterstitialAd != null) {
            if (Global.inters_top.mInterstitialAd.isAdReady()) {//当前插屏可用。
                return 1;
            } else {//当前无可用的插屏。
                Global.inters_top.loadInters(Global.inters_top.AdID);
                Cocos.send("FNative.intersFail()");
                return 0;
            }
        } else {
            Global.inters_top.loadInters(Global.inters_top.AdID);
            Cocos.send("FNative.intersFail()");
            return 0;
        }
    }

    /**
     * Returns the device ID and MAC joined by six underscores, or "" for a null context or any
     * exception.
     */
    static String getTestDeviceInfo(Context context){
        String[] deviceInfo = new String[2];
        try {
            if (context != null) {
                deviceInfo[0] =  DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] =  DeviceConfig.getMac(context);

                return deviceInfo[0] + "______" + deviceInfo[1];
            }
        } catch (Exception e) {
        }
        return "";
    }

    //平台
    static String getADFrom(int id){
        // Ids without a case, e.g. 3, return "".
        String from = "";
        switch (id){
            case 1:// FB
                from = "fb";
                break;
            case 2:// ADMOB
                from = "adm";
                break;
            case 5:// APPLOVIN
                from = "al";
                break;
            case 6:
                from = "mig";
                break;
            case 10:// TOPON
                from = "tp";
                break;
            case 11:// ironSource
                from = "is";
                break;
            case 12:// unity
                from = "un";
                break;
            case 15:// CSJ
                from = "csj";
                break;
            default:
                break;
        }
        return from;
    }
}
