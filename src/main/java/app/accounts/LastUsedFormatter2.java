package app.accounts;

import android.text.format.DateUtils;

import app.account.StringResources;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Flags 65553 show both time and date with an abbreviated month. lastUsed.f0() is passed as epoch
 * milliseconds.
 */
public final class LastUsedFormatter2
extends Lambda implements Function2<WorkContext, s3.a.a.e, CharSequence> {
    public final UserDeviceListView.DeviceItemView holder;

    @Override
    public CharSequence invoke(WorkContext workContext, s3.a.a.e lastUsed) {
        String formatted = DateUtils.formatDateTime(this.holder.getContext(), lastUsed.f0(), 65553);
        return j3.a.a.a.e.N0(StringResources.users_devices_last_used, formatted);
    }

    public LastUsedFormatter2(UserDeviceListView.DeviceItemView deviceItemView) {
        super(2);
        this.holder = deviceItemView;
    }
}
