/*
 * Maps a possibly null DeviceType to its femaDeviceTypeId Observable, returning
 * ConstantValueState.NULL_STATE when the type is null or that getter gives null.
 */
package app.devices.disconnect;

import com.syvorix.android.femaentities.entities.DeviceType;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceTypeIdTransform extends Lambda<Observable<? extends String>> implements Function2<WorkContext, DeviceType, Observable<? extends String>> {

    @Override
    public Observable<? extends String> invoke(WorkContext workContext, DeviceType deviceType) {
        // Only workContext must be non-null, and this Kotlin check throws if it is null; a null
        // deviceType is accepted and falls through to NULL_STATE.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable<? extends String> femaDeviceTypeId = deviceType != null ? deviceType.getFemaDeviceTypeId() : null;
        return femaDeviceTypeId != null ? femaDeviceTypeId : ConstantValueState.NULL_STATE;
    }

    public DeviceTypeIdTransform() {
        super(2);
    }
}
