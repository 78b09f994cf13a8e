package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Device;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Has no shared instances. Variant 0 returns the device name and variant 1 the codename.
 */
public final class DeviceNameSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Device, Observable<? extends String>> {
    public final int variant;

    public DeviceNameSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext obj, Device obj2) {
        int i = this.variant;
        if (i == 0) {
            Intrinsics.checkParameterIsNotNull((WorkContext) obj, "$this$then");
            // The device may be null. A null device or a null field gives NULL_STATE, so invoke
            // never returns null.
            if (((Device) obj2) != null) {
                Observable name = ((Device) obj2).getName();
                if (name != null) {
                    return name;
                }
            }
            return ConstantValueState.NULL_STATE;
        } else if (i == 1) {
            Intrinsics.checkParameterIsNotNull((WorkContext) obj, "$this$then");
            if (((Device) obj2) != null) {
                Observable codename = ((Device) obj2).getCodename();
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
