/*
 * Opens the browser on the server's external-account redirect page. It passes the login token,
 * this device's id and a return intent for this app, all URL-encoded. It is a Runnable so
 * TraktAccountAction can hand it to TaskRunner.
 */
package app.telredor.actions.trakt;

import android.content.Context;

import app.account.UserAccount;
import app.deviceid.DeviceIdHelper;
import app.ui.util.BrowserLaunchException;
import app.util.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class OpenRedirectTask implements Runnable {
    public final Context context;
    public final UserAccount userInfo;


    public OpenRedirectTask(Context context, UserAccount userInfo) {
        this.context = context;
        this.userInfo = userInfo;
    }

    @Override
    public final void run() {
        try {
            try {
                // The package name and user uid are encoded inside the return intent, and that
                // whole intent is encoded again as the redirect value, so its separators survive
                // as a single query parameter.
                ViewUtils.openUrl(this.context, "https://users.cloud.example/external_account/trakt/redirect?login_token=" +
                URLEncoder.encode(this.userInfo.getToken(), "UTF-8") + "&device_id=" + URLEncoder.encode(DeviceIdHelper.ensureDeviceId(this.context), "UTF-8") +
                "&redirect=" + URLEncoder.encode("intent://app.example/#Intent;scheme=appcloud;package=" +
                URLEncoder.encode(this.context.getPackageName(), "UTF-8") + ";S.user_uid=" + URLEncoder.encode(this.userInfo.uid, "UTF-8") + ";end", "UTF-8"));
            } catch (BrowserLaunchException e) {
                // When no browser can handle the link, a toast is shown and the task ends
                // normally.
                e.showNoBrowserToast(this.context);
            }
        } catch (UnsupportedEncodingException | InterruptedException e) {
            // Checked encoding and interruption errors are rethrown unchecked, since run cannot
            // declare them.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
