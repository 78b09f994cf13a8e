/*
 * Chain step that maps a user device to the observable of the device it refers to.
 */
package app.ui.account;

import com.syvorix.android.femaentities.entities.Device;
import com.syvorix.android.femaentities.entities.UserDevice;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserDeviceToDevice extends Lambda<Observable<? extends Device>> implements Function2<WorkContext, UserDevice, Observable<? extends Device>> {
    /**
     * Stateless, so one shared instance is reused.
     */
    public static final UserDeviceToDevice INSTANCE = new UserDeviceToDevice();

    public UserDeviceToDevice() {
        super(2);
    }

    @Override
    public final Observable<? extends Device> invoke(WorkContext $receiver, UserDevice ud) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(ud, "ud");
        // The device's observable is returned as is, with no wrapping and no fallback when it is
        // missing.
        return ud.getDevice();
    }
}
