/*
 * A small amber label that marks a listed device as the current device. A caller binds a user
 * device through bindDevice, which feeds that device's id into deviceIdSource. The constructor
 * combines that source with this device's own id, read asynchronously, and drives the label's
 * visibility from whether the two ids are equal.
 */
package app.accounts;

import android.content.Context;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.deviceid.DeviceIdHelper;
import fema.moviesfad.R;
import app.account.Colors;
import app.ui.util.Dimens;
import app.dataflow.Field2;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.FlowStrategies;
import app.ui.util.ColorUtils;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import view.binding.ViewBindingsKt;

public final class DeviceIdentityView extends TextView {

    public final MutableObservable<String> deviceIdSource;

    public DeviceIdentityView(final Context context) {
        super(context,null, android.R.attr.textAppearanceSmall);
        this.deviceIdSource = FlowKt.emptyState();
        this.setText(R.string.users_devices_this_device_short);
        // -1 is the ARGB value 0xFFFFFFFF, opaque white, which stands out on the amber background.
        this.setTextColor(-1);
        Context context1 = this.getContext();
        final int backgroundColor = ColorUtils.resolveColor(context1, R.color.md_amber_700);
        this.setBackgroundColor(backgroundColor);
        final int padding = Dimens.smallSpacing;
        this.setPadding(padding, 0, padding, 0);
        final MutableObservable<String> deviceIdSource = this.deviceIdSource;
        final Field2<String> deviceIdField = DeviceIdHelper.getDeviceIdAsync(getContext());
        // This device's id is wrapped as an observable so it can be combined with the bound id
        // below.
        final Observable deviceId = FlowKt.async(deviceIdField);

        // shown only when the bound device is this device
        ViewBindingsKt.setVisible(this, FlowOpsKt.valueOr(FlowKt.combineAttributes(new Observable[]{deviceIdSource, deviceId}, FlowStrategies.SYNC, (c, l) -> java.util.Objects.equals(l.get(0).value, l.get(1).value)), false));


    }


    public final void bindDevice(final UserDevice_Aggregation userDeviceAggregation,
                                 final User forUser) {
        // Feeds deviceIdSource from the given user's device record, flat-mapped to its device id.
        // The visibility binding set up in the constructor then compares that id with this
        // device's id.
        deviceIdSource.setSource(userDeviceAggregation.userDevice(forUser).flatMap(UserDeviceIdGetter.INSTANCE));
    }

    public final MutableObservable<String> getDeviceId() {
        return deviceIdSource;
    }
}
