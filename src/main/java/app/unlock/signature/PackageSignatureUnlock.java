/*
 * Decides premium status from a separately installed premium package rather than from billing. The
 * status check looks that package up and requires each of its signatures to equal the stored
 * certificate bytes. It also requires the package's version code to be at least 13, and only then
 * defers to UnlockKeyReceiver for the final answer. Starting a purchase opens the package's store
 * page, first through the store app's market link and otherwise through the web page.
 */
package app.unlock.signature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import app.base2.BaseApplication;
import app.premium.PremiumHost;
import app.premium.PremiumLog;
import app.premium.PremiumStatus;

import java.util.Arrays;

// Unlocks premium when the separate premium package is installed with the expected signature
public final class PackageSignatureUnlock implements PremiumHost {
    /**
     * One shared instance; getPremiumState locks on it.
     */
    public static final PackageSignatureUnlock instance = new PackageSignatureUnlock();
    /**
     * Encoded certificate the premium package must be signed with, compared byte for byte with
     * Signature.toByteArray(). Changing any byte makes every installed copy report INVALID.
     */
    public static final byte[] expectedSignature = {48, -126, 3, 120, 48, -126, 2, 96, -96, 3, 2, 1, 2, 2, 4, 79, 81, 3,
            52, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 5, 5, 0, 48, 126, 49, 11, 48, 9, 6, 3, 85, 4, 6, 19, 2,
            73, 84, 49, 16, 48, 14, 6, 3, 85, 4, 8, 19, 7, 86, 101, 110, 101, 122, 105, 97, 49, 15, 48, 13, 6, 3, 85, 4,
            7, 19, 6, 77, 101, 115, 116, 114, 101, 49, 24, 48, 22, 6, 3, 85, 4, 10, 19, 15, 102, 101, 109, 97, 99, 111,
            114, 112, 111, 114, 97, 116, 105, 111, 110, 49, 24, 48, 22, 6, 3, 85, 4, 11, 19, 15, 102, 101, 109, 97, 99,
            111, 114, 112, 111, 114, 97, 116, 105, 111, 110, 49, 24, 48, 22, 6, 3, 85, 4, 3, 19, 15, 102, 101, 109, 97,
            99, 111, 114, 112, 111, 114, 97, 116, 105, 111, 110, 48, 30, 23, 13, 49, 50, 48, 51, 48, 50, 49, 55, 50, 56,
            50, 48, 90, 23, 13, 51, 57, 48, 55, 49, 57, 49, 55, 50, 56, 50, 48, 90, 48, 126, 49, 11, 48, 9, 6, 3, 85, 4,
            6, 19, 2, 73, 84, 49, 16, 48, 14, 6, 3, 85, 4, 8, 19, 7, 86, 101, 110, 101, 122, 105, 97, 49, 15, 48, 13, 6,
            3, 85, 4, 7, 19, 6, 77, 101, 115, 116, 114, 101, 49, 24, 48, 22, 6, 3, 85, 4, 10, 19, 15, 102, 101, 109, 97,
            99, 111, 114, 112, 111, 114, 97, 116, 105, 111, 110, 49, 24, 48, 22, 6, 3, 85, 4, 11, 19, 15, 102, 101, 109,
            97, 99, 111, 114, 112, 111, 114, 97, 116, 105, 111, 110, 49, 24, 48, 22, 6, 3, 85, 4, 3, 19, 15, 102, 101,
            109, 97, 99, 111, 114, 112, 111, 114, 97, 116, 105, 111, 110, 48, -126, 1, 34, 48, 13, 6, 9, 42, -122, 72,
            -122, -9, 13, 1, 1, 1, 5, 0, 3, -126, 1, 15, 0, 48, -126, 1, 10, 2, -126, 1, 1, 0, -93, 66, -55, 66, 96, 93,
            97, 62, -41, 37, 106, 90, -127, -116, 54, -43, -98, -59, 20, -8, -30, -51, 94, -53, -35, -127, 33, 3, 1, 25,
            -1, -8, 66, -105, -66, 86, 37, 127, -33, -6, -125, 109, -91, 2, -125, -1, -49, 20, 49, -121, 119, -17, -3,
            29, 82, -116, 0, -107, 96, 18, 33, 54, 8, 31, 61, -96, -14, 31, -124, -64, -52, -8, -18, -20, 92, -96, 114,
            60, -109, 39, -102, -78, 110, 28, -38, -116, 14, -66, 36, -117, 100, 4, 81, -110, 68, 111, 41, -31, 123,
            105, -77, -36, 101, 80, 98, -49, 105, -82, -70, -115, -2, 90, 81, -19, -73, 8, 64, 81, -78, 127, -77, 80,
            -104, -73, 107, -84, 26, -50, -69, -41, -124, -66, 27, 52, 88, -115, -89, -107, -89, -2, 58, 42, 27, 36, 42,
            -55, -128, 125, -113, -125, -18, -72, 70, -44, -58, 112, 84, 118, -19, 111, 8, -70, 101, 26, -87, -57, 5, 5,
            -89, -91, -67, 66, -4, 106, 90, 16, -81, 4, -58, -115, -109, 67, 4, 54, -56, -95, -64, 9, 21, 11, -119, -74,
            -9, 11, 62, -81, 64, 70, -71, -1, -50, -22, 95, 90, -64, 11, 26, -116, -86, -60, 76, 73, -119, 84, 73, -32,
            74, 36, 20, 19, -96, 98, -34, -20, 116, 65, -117, 80, -42, 61, 16, -31, 45, 48, 99, 36, -116, -91, -82, -6,
            2, -100, 85, 93, -71, 98, 33, -36, -114, -94, 111, 87, -35, -95, -75, 127, 2, 3, 1, 0, 1, 48, 13, 6, 9, 42,
            -122, 72, -122, -9, 13, 1, 1, 5, 5, 0, 3, -126, 1, 1, 0, 63, 84, -6, -43, 113, -65, 81, 76, -86, -92, 53,
            -85, 101, 5, -48, -35, -23, 24, 63, 49, 71, -35, 85, 3, -84, -37, 67, 122, -67, -19, -26, -124, -37, 80,
            -94, -15, 2, -60, -106, -80, 116, 126, -80, -67, -57, -9, 8, 79, 127, 42, -68, 75, -80, -47, 35, 65, 96, 57,
            -55, -101, -45, -1, -21, 73, -12, 36, 21, -114, -88, 69, -102, 108, 64, 103, 5, -75, -43, -9, 41, -125, 63,
            12, -101, 73, -73, -79, 124, 24, 86, 91, -114, 46, 121, 121, 105, 35, -56, -32, -23, 14, -112, -63, 35, -8,
            99, -92, 106, -18, 7, -64, -17, -34, -15, 108, 125, 121, -116, -64, -96, 93, 119, 24, 29, -61, -50, -48, -5,
            95, 40, -26, 57, 33, -96, 53, 97, 9, -51, 0, -43, -57, 18, 33, 75, 122, -48, 79, -36, 111, 50, -42, -23, 50,
            -103, 10, 105, 57, 15, 123, -24, -111, -78, 22, -69, -76, 9, -125, 100, -34, -123, -124, -5, -81, -89, -96,
            -121, 66, -13, -20, -101, 65, -3, 104, -69, 91, -77, 124, -13, 61, -24, 48, 52, -81, -5, 40, 26, 63, -61,
            -107, -93, 56, 49, 39, 42, 124, 120, -53, -74, -59, 4, 102, -35, -25, 92, -120, -29, -84, 23, -99, -99, 106,
            -66, 40, -123, 56, 121, -43, 66, 74, 108, -56, -100, -34, 42, -52, 17, -86, -117, -52, -43, 127, 113, 32,
            59, -13, -45, -24, 41, 21, 18, 74, 3, 83, -73, 85, 27, 53};

    @Override
    @SuppressLint("PackageManagerGetSignatures")
    public PremiumStatus getPremiumState() {
        // The lock makes concurrent callers wait for each other, so one lookup and check runs at a
        // time.
        synchronized (this) {
            PackageInfo packageInfo;
            try {
                // BaseApplication.get supplies the application whose package manager performs the
                // lookup by package id.
                Application application = BaseApplication.get();
                // GET_SIGNATURES asks the package manager to fill packageInfo.signatures, which
                // the loop below reads.
                packageInfo = application.getPackageManager().getPackageInfo("fema.serietv.premium",
                        PackageManager.GET_SIGNATURES);
                PremiumLog.logger.info("Present in apps");
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is the only case reported as NOT_PRESENT; every failure
                // further down gives INVALID.
                PremiumLog.logger.info("Not present in apps, thus status=NOT_PRESENT");
                return PremiumStatus.NOT_PRESENT;
            }

            // Every signature of the installed package must match the expected one
            for (Signature signature : packageInfo.signatures) {
                // The checks stop at the first bad entry: a null signature, a null encoding or
                // bytes that differ all return INVALID at once.
                if (signature == null) {
                    PremiumLog.logger.info("Invalid null signature, thus status=INVALID");
                    return PremiumStatus.INVALID;
                }
                byte[] byteArray = signature.toByteArray();
                if (byteArray == null) {
                    PremiumLog.logger.info("Invalid signature with null byte array, thus status=INVALID");
                    return PremiumStatus.INVALID;
                }
                // Arrays.equals compares the lengths and every byte, so bytes that are only a
                // prefix of the expected certificate still fail.
                if (!Arrays.equals(byteArray, expectedSignature)) {
                    PremiumLog.logger.info("Invalid signature (" + Arrays.toString(byteArray) + "), thus status=INVALID");
                    return PremiumStatus.INVALID;
                }
            }

            // This point is reached only when no signature was rejected.
            PremiumLog.logger.info("Signature OK");
            int versionCode = packageInfo.versionCode;
            PremiumLog.logger.info("Version is " + packageInfo.versionName + " (" + packageInfo.versionCode + ")");
            // For example, version code 12 gives INVALID, while 13 or higher goes on to the unlock
            // key check.
            if (versionCode < 13) {
                PremiumLog.logger.info("Version is too old, thus status=INVALID");
                return PremiumStatus.INVALID;
            }

            // Signature and version only qualify the package; the status returned comes from
            // UnlockKeyReceiver's own check and is passed back unchanged.
            return UnlockKeyReceiver.Companion.checkPremium(UnlockKeyReceiver.Companion, null, 1);
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        try {
            // The market link needs an installed app that can handle it; otherwise startActivity
            // throws ActivityNotFoundException and the web page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=fema.serietv.premium")));
        } catch (ActivityNotFoundException e) {
            // No store app can open the market link: fall back to the web page
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=fema.serietv.premium")));
        }
    }
}
