/*
 * Turns a device, which may be null, into an observable of its name for use as a chained step.
 * When there is no device, or the device has no name observable, it returns the shared constant
 * null state instead.
 */
package app.ui.account;

import com.syvorix.android.femaentities.entities.Device;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceNameResolver extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Device, Observable<? extends String>> {
    public DeviceNameResolver() {
        super(2);
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext $receiver, Device device) {
        // Only the receiver is required to be non-null; a null device is a valid input and is
        // handled below.
        Intrinsics.checkParameterIsNotNull((Object) $receiver, "$this$then");
        if (device != null) {
            Observable<String> observable = device.getName();
            if (observable != null) {
                return observable;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.companion;
        // Both the no-device case and the device-without-name case end here, so the caller gets
        // this constant state rather than a null observable.
        return ConstantValueState.NULL_STATE;
    }
}
