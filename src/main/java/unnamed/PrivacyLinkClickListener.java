/*
 * Opens one of two fixed web pages when a view is clicked, using the stored object as the Context
 * for ViewUtils.openUrl. Ids 0 and 1 open different pages.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.util.ViewUtils;

public final class PrivacyLinkClickListener implements View.OnClickListener {
    /**
     * Cast to Context on each click, so a different type fails only when the view is clicked.
     */
    public final Object context;
    public final int variant;

    public PrivacyLinkClickListener(int id, Object context) {
        this.variant = id;
        this.context = context;
    }

    @Override
    public final void onClick(final View it) {
        try {
            int i = this.variant;
            if (i == 0) {
                ViewUtils.openUrl((Context) this.context, "https://support.google.com/admob/answer/9012903?ref_topic=2745287");
            } else if (i == 1) {
                ViewUtils.openUrl((Context) this.context, "https://policies.google.com/privacy");
            } else {
                throw null;
            }
        } catch (Throwable thrown) {
            // Any failure, including one from openUrl, reaches the click dispatcher unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
