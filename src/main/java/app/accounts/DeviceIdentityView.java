package app.accounts;

import android.content.Context;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.core.client.identity.IdentificationUtils;
import fema.moviesfad.R;
import app.account.Colors;
import app.ui.util.Dimens;
import app.core.kit.ValueField;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.core.kit.observable.ObservableValues;
import app.core.kit.observable.impl.SimpleMutableObservable;
import app.core.kit.observable.impl.transform.TransformObservable;
import app.core.kit.observable.ops.EqualsTransform;
import app.core.kit.observable.ops.Observables;
import view.binding.ViewBindings;

/**
 * Small badge that shows only when the bound device id equals this device's id.
 */
public final class DeviceIdentityView extends TextView {

    public final MutableObservable<String> deviceIdSource;

    public DeviceIdentityView(final Context context) {
        super(context,null, android.R.attr.textAppearanceSmall);
        // Starts empty; bindDevice swaps in the id source of one device entry.
        this.deviceIdSource = new SimpleMutableObservable<>(ObservableValues.empty);
        this.setText(R.string.users_devices_this_device_short);
        // -1 is 0xFFFFFFFF as an ARGB int: opaque white on the amber background.
        this.setTextColor(-1);
        Context context1 = this.getContext();
        final int backgroundColor = Colors.getColor(context1, R.color.md_amber_700);
        this.setBackgroundColor(backgroundColor);
        final int padding = Dimens.smallSpacing;
        // Horizontal padding only, so the height follows the text.
        this.setPadding(padding, 0, padding, 0);
        final MutableObservable<String> deviceIdSource = this.deviceIdSource;
        final ValueField<String> deviceIdField = IdentificationUtils.getDeviceIdField(getContext());
        // This device's id, read from the stored field. It is the second operand of the equality
        // check below.
        final Observable deviceId = Observables.fromField(deviceIdField);

        // shown only when the bound device is this device
        ViewBindings.bindVisibility(this, Observables.visibleWhen(((TransformObservable) Observables.combine(new Observable[]{deviceIdSource, deviceId}, new EqualsTransform())).asObservable()));


    }


    public final void bindDevice(final UserDevice_Aggregation userDeviceAggregation,
                                 final User forUser) {
        // Sets a source, not a value, so the badge follows later changes to that device's id.
        // Calling again for another entry rebinds it.
        deviceIdSource.setSource(userDeviceAggregation.userDevice(forUser).then(UserDeviceIdGetter.INSTANCE));
    }

    public final MutableObservable<String> getDeviceId() {
        return deviceIdSource;
    }
}
