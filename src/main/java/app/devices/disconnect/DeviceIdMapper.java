/*
 * Maps a user device to the observable of its device id and ignores the work context.
 * showDisconnectDialog flat-maps through the single INSTANCE to get the id of the device being
 * removed.
 */
package app.devices.disconnect;

import com.syvorix.android.femaentities.entities.UserDevice;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeviceIdMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, UserDevice, Observable<? extends String>> {
    public static final DeviceIdMapper INSTANCE = new DeviceIdMapper();

    public DeviceIdMapper() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext $receiver, UserDevice ud) {
        return ud.getDeviceId();
    }
}
