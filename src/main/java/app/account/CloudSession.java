/*
 * Gathers account helpers behind one shared session object: it stamps outgoing HTTP requests with
 * device, client and push headers and, for signed-in users, a login token. It also builds login
 * parameters, creates or activates user sessions through AccountManager, and binds user avatars
 * into image views. Several methods read boolean package meta-data, either from this app or from
 * packages listed by PackageVerifier. The version code and the share-accounts flag are cached in
 * static fields on first use and shared by every caller for the life of the process. Methods that
 * reach AccountManager throw MissingApplicationException when its instance is not yet set, so
 * AccountManager must be initialised first.
 */
package app.account;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.syvorix.android.femaentities.entities.User;

import app.base2.BaseApplication;
import app.cache.memory.ImageViewExtensions;
import app.collect.ArrayMap;
import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import app.deviceid.DeviceIdHelper;
import app.util.ViewUtils;
import app.http.HttpRequest;
import app.image.request.Image2;
import app.image.transform.CircleCropTransformation;
import app.image.transform.IgnoreTransformation;
import oblevel.PackageVerifier;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own beyond the two static caches; INSTANCE and instance are the same
 * object.
 */
public final class CloudSession {
    /**
     * Client version code as a decimal string, read from PackageManager on the first
     * applyDeviceHeaders call and reused afterwards; null until then.
     */
    public static String cachedVersionCode;
    /**
     * Share-accounts flag from this app's own meta-data, filled by the first
     * isShareAccountsEnabled call; the Context passed on that call decides the value for all later
     * calls.
     */
    public static Boolean cachedShareAccounts;
    public static final CloudSession INSTANCE = new CloudSession();
    /**
     * The same session under the name most callers use.
     */
    public static final CloudSession instance = INSTANCE;
    /**
     * Shared task producing the default avatar image through DefaultAvatarFactory; bindUserAvatar
     * passes it as each of the last three image arguments to setImage, and UserAvatarFactory
     * returns it for a null user.
     */
    public static final Retryable<Image2> defaultAvatar = FlowKt.createTask(false, null, DefaultAvatarFactory.instance, 3, null);
    /**
     * Meta-data key read as a boolean by isShareAccountsEnabled and getShareAccountPackages.
     */
    public static final String shareAccountsMetaKey = "com.syvorix.cloud.share-accounts";
    public static final String showLogoutWarningMetaKey = "com.syvorix.cloud.show-logout-warning";

    /**
     * Builds the whole device header map first and adds it to the request in one addHeaders call.
     * Because the map is a LinkedHashMap, iteration follows insertion order: device id, name,
     * codename, type, OS name and version, client id, client version, then the push id when
     * present. A device type outside 1 to 6 throws IllegalArgumentException before any header
     * reaches the request.
     */
    public final void applyDeviceHeaders(HttpRequest httpDownloader) throws InterruptedException {
        String v;
        String osVersion;
        Intrinsics.checkNotNullParameter(httpDownloader, "httpDownloader");
        BaseApplication baseApplication = BaseApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(baseApplication, "BaseApplication.get()");
        try {
            LinkedHashMap<String, String> map = new LinkedHashMap<>(8);
            map.put("Fema-Device-Id",     DeviceIdHelper.ensureDeviceId(baseApplication));
            // Manufacturer and model joined by one space, so "maker" and "m1" give "maker m1".
            map.put("Fema-Device-Name",   Build.MANUFACTURER +" " + Build.MODEL);
            map.put("Fema-Device-Codename", Build.DEVICE);
            switch (ViewUtils.getDeviceType(baseApplication)) {
                case 1:
                    v = "phone";
                    break;
                case 2:
                    v = "tablet";
                    break;
                case 3:
                    v = "tv";
                    break;
                case 4:
                    v = "watch";
                    break;
                case 5:
                    v = "car";
                    break;
                case 6:
                    v = "computer";
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            map.put("Fema-Device-Type", v);
            map.put("Fema-Os-Name", "Android");
            osVersion = Build.VERSION.RELEASE;
            map.put("Fema-Os-Version", osVersion);
            AccountManager accountManager = AccountManager.instance;
            // AccountManager is looked up again at each use; if it is missing the call aborts, so
            // no partial header set reaches the request.
            if (accountManager == null) {
                throw new BaseApplication.MissingApplicationException(AccountManager.class);
            }
            Intrinsics.checkNotNull(accountManager);
            map.put("Fema-Client-Id", accountManager.cloudSettings.clientId);
            // Read once per process; getPackageInfo with flags 0 is enough because only
            // versionCode is needed.
            if (cachedVersionCode == null) {
                Application instance = BaseApplication.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "BaseApplication.get()");
                PackageManager packageManager = instance.getPackageManager();
                Application instance2 = BaseApplication.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance2, "BaseApplication.get()");
                cachedVersionCode = String.valueOf(packageManager.getPackageInfo(instance2.getPackageName(), 0).versionCode);
            }
            String str3 = cachedVersionCode;
            Intrinsics.checkNotNull(str3);
            map.put("Fema-Client-Version", str3);

            AccountManager accountManager2 = AccountManager.instance;
            if (accountManager2 == null) {
                throw new BaseApplication.MissingApplicationException(AccountManager.class);
            }
            Intrinsics.checkNotNull(accountManager2);
            String fcmId = (String) accountManager2.cloudSettings.pushIdProvider.invoke();
            // A null from the push id provider leaves that header out instead of sending an empty
            // value.
            if (fcmId != null) {
                Intrinsics.checkNotNullExpressionValue(map, "ret");
                map.put("Fema-Fcm-Register-Id", fcmId);
            }
            Intrinsics.checkNotNullExpressionValue(map, "ret");
            httpDownloader.addHeaders(map);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the list from PackageVerifier.listPackages after filtering it in place, so the
     * caller gets that same list object. GET_META_DATA is requested because without it
     * ApplicationInfo.metaData stays null and every package would be dropped.
     */
    public final List<PackageInfo> getPackagesWithMetaFlag(Context context, String key) {
        List<PackageInfo> allTrustedPackages = PackageVerifier.listPackages(context, true, PackageManager.GET_META_DATA);
        Intrinsics.checkNotNullExpressionValue(allTrustedPackages, "SecureAppUtils.getAllTru…ageManager.GET_META_DATA)");
        // drops, in place, every package whose meta-data does not set the flag
        Iterator iterator = ((ArrayList) allTrustedPackages).iterator();
        while (iterator.hasNext()) {
            PackageInfo pkg = (PackageInfo) iterator.next();
            boolean it = false;
            ApplicationInfo applicationInfo = pkg.applicationInfo;
            // A package with no ApplicationInfo or no meta-data Bundle counts as not flagged, and
            // so does a missing key.
            if (applicationInfo != null) {
                Bundle metaData = applicationInfo.metaData;
                if (metaData != null) {
                    it = metaData.getBoolean(key, false);
                }
            }
            if (!it) {
                iterator.remove();
            }
        }
        return allTrustedPackages;
    }

    /** Adds the user's Fema-Login-Token header; a null or local user adds none. */
    public final void applyAuthenticationHeaders(HttpRequest httpDownloader, UserAccount user) {
        if (user != null && !user.isLocal()) httpDownloader.addHeader("Fema-Login-Token", user.getToken());
    }

    /**
     * Packs the credentials as two entries under the login and password parameter names. The loop
     * walks the key/value array two slots at a time: i = 0 puts pairs[0] to pairs[1], i = 2 puts
     * pairs[2] to pairs[3], and i = 4 ends it, so the ArrayMap made for two entries never has to
     * grow.
     */
    public final Map<String, String> buildLoginParams(String login, String password) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Object[] pairs = new Object[4];
        int i = 0;
        pairs[0] = "Fema-Login";
        pairs[1] = login;
        pairs[2] = "Fema-Password";
        pairs[3] = password;
        ArrayMap params = new ArrayMap(2);
        for (; i < 4; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /**
     * Always returns the account from getOrCreateUser for the user's uid and the token, with the
     * third argument fixed at true. Only when setAsActive is true is that account also switched
     * to, and userInitiated and setAsClientAccount are passed through unchanged.
     */
    public final UserAccount createSession(User user, String token, boolean setAsActive, boolean userInitiated, boolean setAsClientAccount) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(token, "token");
        AccountManager accountManager = AccountManager.instance;
        if (accountManager == null) {
            throw new BaseApplication.MissingApplicationException(AccountManager.class);
        }
        Intrinsics.checkNotNull(accountManager);
        UserAccount session = accountManager.getOrCreateUser(user.getUid(), token, true);
        if (setAsActive) {
            AccountManager accountManager2 = AccountManager.instance;
            if (accountManager2 == null) {
                throw new BaseApplication.MissingApplicationException(AccountManager.class);
            }
            Intrinsics.checkNotNull(accountManager2);
            accountManager2.switchToUser(session, userInitiated, setAsClientAccount);
        }
        return session;
    }

    /**
     * Maps each emitted User to an avatar source through UserAvatarFactory, then hands the result
     * to setImage with a circle crop wrapped in IgnoreTransformation and the shared defaultAvatar
     * task as each of its last three image arguments.
     */
    public final void bindUserAvatar(ImageView imageView, Observable<User> user) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(user, "user");
        Observable avatar = user.flatMap(new UserAvatarFactory(imageView));
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Observable transformation = FlowKt.attributeOfValue(new IgnoreTransformation(new CircleCropTransformation()));
        Retryable<Image2> retryable = defaultAvatar;
        ImageViewExtensions.setImage(imageView, avatar, transformation, retryable, retryable, retryable);
    }

    /**
     * Reads this app's own meta-data only on the first call and caches the result; later calls
     * return the cached value even when given a different Context. A missing flag yields false.
     */
    public final boolean isShareAccountsEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (cachedShareAccounts == null) {
            try {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String key = shareAccountsMetaKey;
                boolean it = false;
                ApplicationInfo applicationInfo = pkg.applicationInfo;
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        it = metaData.getBoolean(key, false);
                    }
                }
                cachedShareAccounts = it;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Boolean bool = cachedShareAccounts;
        Intrinsics.checkNotNull(bool);
        return bool.booleanValue();
    }

    /**
     * Returns the packages from PackageVerifier whose meta-data sets the share-accounts flag to
     * true.
     */
    public final List<PackageInfo> getShareAccountPackages(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPackagesWithMetaFlag(context, shareAccountsMetaKey);
    }

    /**
     * Wraps a single User as an observable value so it goes through the same pipeline as
     * bindUserAvatar; user is not null-checked here.
     */
    public final void bindAvatarForUser(ImageView imageView, User user) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        bindUserAvatar(imageView, FlowKt.attributeOfValue(user));
    }
}
