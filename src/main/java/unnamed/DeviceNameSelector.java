/*
 * Maps a WorkContext and a possibly null Device to one of the device's string observables, with
 * the constructor's variant picking the field: 0 reads the name and 1 the codename. For either
 * variant, a null device, or a null observable from the device, yields
 * ConstantValueState.NULL_STATE instead, so those variants never return null.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Device;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceNameSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Device, Observable<? extends String>> {
    /**
     * Set once at construction. Any value other than 0 or 1 makes invoke throw a
     * NullPointerException.
     */
    public final int variant;

    public DeviceNameSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, Device device) {
        int i = this.variant;
        if (i == 0) {
            Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
            if (device != null) {
                Observable name = device.getName();
                if (name != null) {
                    return name;
                }
            }
            return ConstantValueState.NULL_STATE;
        } else if (i == 1) {
            Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
            if (device != null) {
                Observable codename = device.getCodename();
                if (codename != null) {
                    return codename;
                }
            }
            return ConstantValueState.NULL_STATE;
        } else {
            throw null;
        }
    }
}
