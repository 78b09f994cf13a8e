/*
 * Formats a device's last-used Instant as a localized date and time, using the item view's context
 * and fixed DateUtils flags. It then inserts the result into the last-used string resource.
 */
package app.accounts;

import app.util.ViewUtils;
import android.text.format.DateUtils;

import app.account.StringResources;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LastUsedFormatter2
extends Lambda<CharSequence> implements Function2<WorkContext, org.threeten.bp.Instant, CharSequence> {
    public final android.view.View holder;

    @Override
    public CharSequence invoke(WorkContext workContext, org.threeten.bp.Instant lastUsed) {
        // The instant is converted to epoch milliseconds, as DateUtils expects.
        String formatted = DateUtils.formatDateTime(this.holder.getContext(), lastUsed.toEpochMilli(), 65553);
        return ViewUtils.getString(StringResources.users_devices_last_used, formatted);
    }

    public LastUsedFormatter2(android.view.View deviceItemView) {
        super(2);
        this.holder = deviceItemView;
    }
}
