/*
 * A flat-map step that turns a user device record into its observable device id.
 * DeviceIdentityView.bindDevice uses it to feed the id that it compares with this device's own id.
 */
package app.accounts;

import com.syvorix.android.femaentities.entities.UserDevice;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserDeviceIdGetter extends Lambda<Observable<? extends String>> implements Function2<WorkContext, UserDevice, Observable<? extends String>> {

    public static final UserDeviceIdGetter INSTANCE = new UserDeviceIdGetter();

    public UserDeviceIdGetter() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(final WorkContext $receiver, final UserDevice ud) {
        return ud.getDeviceId();
    }

}
