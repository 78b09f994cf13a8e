/*
 * Maps a possibly null Device to its image Observable, returning ConstantValueState.NULL_STATE
 * when the device is null or its getImage() gives null.
 */
package app.devices.disconnect;

import com.syvorix.android.femaentities.entities.Device;
import com.syvorix.android.femaentities.entities.Image;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceImageTransform extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, Device, Observable<? extends Image>> {

    @Override
    public Observable<? extends Image> invoke(WorkContext workContext, Device device) {
        // Only workContext must be non-null, and this Kotlin check throws if it is null; a null
        // device is an accepted input and is handled below.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable<? extends Image> image = device != null ? device.getImage() : null;
        return image != null ? image : ConstantValueState.NULL_STATE;
    }

    public DeviceImageTransform() {
        super(2);
    }
}
