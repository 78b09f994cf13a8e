/*
 * Unchecked exception wrapping the cause of a failed browser launch, with a helper that tells the
 * user by toast.
 */
package app.ui.util;

import app.ui.theme.ResourceIds;
import android.content.Context;
import android.widget.Toast;

/**
 * Exception denoting a failure to open a browser.
 */
public class BrowserLaunchException extends RuntimeException {

    public BrowserLaunchException(Throwable throwable, ErrorContext errorContext) {
        super(throwable);
    }

    /**
     * Passes the string resource id straight to Toast, so the text follows the given context's
     * resources.
     */
    public void showNoBrowserToast(Context context) {
        Toast.makeText(context, ResourceIds.utils_common_no_browser_installed, Toast.LENGTH_SHORT).show();
    }
}
