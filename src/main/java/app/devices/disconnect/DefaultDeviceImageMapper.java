/*
 * Maps any work context and user device to the shared null state, ignoring both arguments, so
 * callers get an image source that never carries a value; INSTANCE and instance refer to the same
 * object.
 */
package app.devices.disconnect;

import com.syvorix.android.femaentities.entities.UserDevice;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultDeviceImageMapper extends Lambda<Observable> implements Function2<WorkContext, UserDevice, Observable> {
    public static final DefaultDeviceImageMapper INSTANCE = new DefaultDeviceImageMapper();
    public static final DefaultDeviceImageMapper instance = INSTANCE;

    public DefaultDeviceImageMapper() {
        // The arity of 2 matches the two arguments that invoke takes.
        super(2);
    }

    @Override
    public Observable invoke(WorkContext $receiver, UserDevice it) {
        return ConstantValueState.NULL_STATE;
    }
}
