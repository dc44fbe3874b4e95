/*
 * Checks the device fields that Global.getSystemInfo reports and the fingerprints of the signing
 * certificate. The device answers the advertising-id service with a fixed id and is signed with a
 * fixed certificate.
 */
package com.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.security.MessageDigest;
import java.util.TimeZone;

/** Runs on a device whose Google Play services answer the advertising id "ad-id-7". */
public class DeviceInfoTest extends GameTest {
    /**
     * Any byte string serves as the certificate here; only its digest and hex forms are compared.
     */
    private static final byte[] CERTIFICATE = {0x30, (byte) 0x82, 0x01, 0x0A, 0x02, (byte) 0xFF, 0x00, 0x7F};

    @Override
    protected void playServices() {
        // Binds the intent AdvertisingIdClient sends to a binder that checks the interface token.
        // The binder answers the first call code with the id and any other code with a different
        // string, so a wrong code shows up in idfa.
        Intent intent = new Intent(ADVERTISING_ID_SERVICE).setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        reply.writeNoException();
                        reply.writeString(code == FIRST_CALL_TRANSACTION ? "ad-id-7" : "wrong call");
                        return true;
                    }
                });
    }

    private void signWith(byte[] certificate) {
        // Replaces the signatures on this app's own package record, the record the fingerprint
        // methods are expected to read.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature(certificate)};
    }

    @Test
    public void systemInfoCarriesTheDeviceFieldsAndTheAdvertisingId() throws Exception {
        ShadowBuild.setModel("MI 6");
        ShadowBuild.setManufacturer("Xiaomi");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        signWith(CERTIFICATE);
        // The id is fetched off the main thread after launch, and getSystemInfo reports
        // Global.IDFA, so the test waits until that field is filled.
        waitFor(() -> !Global.IDFA.isEmpty());

        JSONObject info = new JSONObject(Global.getSystemInfo());
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        assertEquals(Build.VERSION.SDK_INT, info.getInt("sdk_ver"));
        assertEquals(Build.VERSION.RELEASE, info.getString("os_ver"));
        assertEquals("MI 6", info.getString("model"));
        assertEquals("Xiaomi", info.getString("mrf"));
        assertEquals(dm.widthPixels + "x" + dm.heightPixels, info.getString("resolution"));
        assertEquals(TimeZone.getDefault().getID(), info.getString("tz"));
        assertEquals("a1b2c3", info.getString("aid"));
        assertEquals(SystemInfo.UID(), info.getString("uid"));
        // Robolectric's default active network is a connected mobile one.
        assertEquals("mobile", info.getString("network"));
        assertEquals(0, info.getInt("root"));
        // No subscriber id is set on this device, so getIMSI yields "".
        assertEquals("", info.getString("imsi"));
        // Forty uppercase hex digits, the length of a SHA-1 digest.
        assertTrue(info.getString("pg_hash").matches("[0-9A-F]{40}"));
        assertEquals("ad-id-7", info.getString("idfa"));
        // Called from the test's main thread, so it throws instead of blocking.
        assertThrows(IllegalStateException.class, () -> AdvertisingIdClient.getGoogleAdId(app));
        assertEquals(true, info.getBoolean("cheack"));
    }

    @Test
    public void fingerprintsOfTheSigningCertificate() throws Exception {
        signWith(CERTIFICATE);
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(CERTIFICATE)) {
            // Each digest byte becomes two uppercase hex digits, the form sHA1 is expected to
            // return.
            sha1.append(String.format("%02X", b));
        }
        assertEquals(sha1.toString(), Global.sHA1());
        // getHex is expected to give the certificate's own bytes as lowercase hex.
        assertEquals("3082010a02ff007f", Global.getHex());

        // With the package gone, both fingerprints come back empty instead of failing.
        shadowOf(app.getPackageManager()).removePackage(app.getPackageName());
        assertEquals("", Global.sHA1());
        assertEquals("", Global.getHex());
    }
}
