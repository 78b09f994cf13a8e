/*
 * Maps a possibly null DeviceType to its icon Observable, returning ConstantValueState.NULL_STATE
 * when the type is null or getIcon() gives null.
 */
package app.devices.disconnect;

import com.syvorix.android.femaentities.entities.DeviceType;
import com.syvorix.android.femaentities.entities.Image;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceTypeIconTransform extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, DeviceType, Observable<? extends Image>> {

    @Override
    public Observable<? extends Image> invoke(WorkContext workContext, DeviceType deviceType) {
        // Only workContext must be non-null, and this Kotlin check throws if it is null; a null
        // deviceType is accepted and falls through to NULL_STATE.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable<? extends Image> icon = deviceType != null ? deviceType.getIcon() : null;
        return icon != null ? icon : ConstantValueState.NULL_STATE;
    }

    public DeviceTypeIconTransform() {
        super(2);
    }
}
