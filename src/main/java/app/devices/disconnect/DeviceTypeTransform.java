/*
 * Maps a possibly null Device to the Observable of its DeviceType, returning
 * ConstantValueState.NULL_STATE when the device is null or getDeviceType() gives null.
 */
package app.devices.disconnect;

import com.syvorix.android.femaentities.entities.Device;
import com.syvorix.android.femaentities.entities.DeviceType;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceTypeTransform extends Lambda<Observable<? extends DeviceType>> implements Function2<WorkContext, Device, Observable<? extends DeviceType>> {

    @Override
    public Observable<? extends DeviceType> invoke(WorkContext workContext, Device device) {
        // Only workContext must be non-null, and this Kotlin check throws if it is null; a null
        // device is accepted and falls through to NULL_STATE.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable<? extends DeviceType> deviceType = device != null ? device.getDeviceType() : null;
        return deviceType != null ? deviceType : ConstantValueState.NULL_STATE;
    }

    public DeviceTypeTransform() {
        super(2);
    }
}
