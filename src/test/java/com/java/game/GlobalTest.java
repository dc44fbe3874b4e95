/*
 * Calls Global's script-facing methods on a launched game and checks what Android records: toasts,
 * the clipboard, started activities, installed packages, Umeng events and small lookup tables.
 * Methods that work off the main thread are waited for with waitFor. The tests for those methods
 * also check that no thread is left running Global's code.
 */
package com.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Global's calls as the game's scripts make them, once AppActivity has started. */
public class GlobalTest extends GameTest {
    @Test
    public void verInfo() throws Exception {
        // getVerInfo returns JSON holding the version name and the version code.
        JSONObject ver = new JSONObject(Global.getVerInfo());
        assertEquals("1.0.3", ver.getString("ver"));
        assertEquals(103, ver.getInt("ver_code"));
    }

    @Test
    public void showToastShowsTheText() throws Exception {
        Global.showToast("hello");
        // The toast comes from a thread Global starts, so the test waits for it before the
        // assertion.
        waitFor(() -> "hello".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // That thread has to end once the toast has been shown.
        waitFor(() -> !globalThreadRunning());
        assertFalse(globalThreadRunning());
    }

    @Test
    public void copyThenPasteToastsTheClipboard() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        Global.copy("code 42");
        waitFor(clipboard::hasPrimaryClip);
        // copy labels its clip "Label" and stores the text as the first item.
        assertEquals("Label", clipboard.getPrimaryClipDescription().getLabel().toString());
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor(() -> !globalThreadRunning());
        assertFalse(globalThreadRunning());

        Global.paste();
        waitFor(() -> "code 42".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("code 42", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !globalThreadRunning());
        assertFalse(globalThreadRunning());

        // A clip that holds only a URI: paste is expected to toast the URI's text form.
        clipboard.setPrimaryClip(ClipData.newRawUri(null, Uri.parse("https://example.com/pic.png")));
        Global.paste();
        waitFor(() -> "https://example.com/pic.png".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("https://example.com/pic.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooserWithTheText() {
        Global.openShare("try this");
        var started = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for a result, with request code 10 and a fixed title.
        assertEquals(10, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("APuzzle", started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("try this", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storePageOpensInTheNamedMarketOrAnyOrNone() {
        Global.launchAppDetail("com.some.game", "com.android.vending");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.some.game"), intent.getData());
        assertEquals("com.android.vending", intent.getPackage());

        // An empty market package leaves the intent without a package, so any store may open the
        // page.
        Global.launchAppDetail("com.some.game", "");
        assertNull(shadowOf(activity).getNextStartedActivity().getPackage());

        // An empty app id starts nothing.
        Global.launchAppDetail("", "com.android.vending");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void installedAppsAreListedAndLookedUp() {
        // Installs a second package so the listing holds more than this app.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        shadowOf(app.getPackageManager()).installPackage(other);

        // The listing is expected to contain each package name followed by "/".
        assertTrue(Global.getAvilible().contains("com.other.app/"));
        assertTrue(Global.getAvilible().contains(app.getPackageName() + "/"));
        // isAvilible answers with the ints 1 or 0, not a boolean.
        assertEquals(1, Global.isAvilible("com.other.app"));
        assertEquals(0, Global.isAvilible("com.missing.app"));
    }

    @Test
    public void emailAppAndUrlAreOpened() {
        // sendEmail builds a SENDTO intent with a mailto address and puts the subject and body in
        // extras.
        Global.sendEmail("help@example.com", "Subject", "Body");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:help@example.com"), mail.getData());
        assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));

        // openApp starts the package's launch activity, here AppActivity; for a package that is
        // not installed it starts nothing.
        Global.openApp(app.getPackageName());
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Global.openApp("com.missing.app");
        assertNull(shadowOf(activity).getNextStartedActivity());

        Global.openUrl("https://example.com/page");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/page"), view.getData());
    }

    @Test
    @Config(shadows = UmengRecorder.Events.class, instrumentedPackages = UmengRecorder.EVENTS)
    public void umengEventCarriesTheValueUnlessItIsEmpty() {
        // The recorder sees name=value, but an empty value records the event name alone.
        Global.UmengOnEvent("level_win", "3");
        Global.UmengOnEvent("level_lose", "");
        assertEquals(List.of("level_win=3", "level_lose"), UmengRecorder.calls);
    }

    @Test
    public void testDeviceInfoJoinsUmengsDeviceIdAndMac() {
        // The device id and the MAC are joined by six underscores; a null context yields "".
        assertEquals(DeviceConfig.getDeviceIdForGeneral(app) + "______" + DeviceConfig.getMac(app),
                Global.getTestDeviceInfo(activity));
        assertEquals("", Global.getTestDeviceInfo(null));
    }

    @Test
    public void adNetworkCodes() {
        // Network firm codes map to short names, and a code with no mapping, such as 3, gives "".
        assertEquals("fb", Global.getADFrom(1));
        assertEquals("adm", Global.getADFrom(2));
        assertEquals("csj", Global.getADFrom(15));
        assertEquals("", Global.getADFrom(3));
    }
}
