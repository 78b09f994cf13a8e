/*
 * Resolves the display name of the device behind a selected user and aggregation as an observable
 * string. The user's device is mapped to its Device, and then the name is resolved synchronously.
 * The shared instance feeds the overlay's name fallback.
 */
package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.ui.account.DeviceNameResolver;
import app.ui.account.UserDeviceToDevice;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeviceNameLookup extends Lambda<Observable<String>> implements Function2<WorkContext, Pair<User, UserDevice_Aggregation>, Observable<String>> {

    public static final DeviceNameLookup instance = new DeviceNameLookup();

    public DeviceNameLookup() {
        super(2);
    }

    @Override
    public Observable<String> invoke(WorkContext $this$lookup, Pair<User, UserDevice_Aggregation> pair) {
        User user = pair.getFirst();
        UserDevice_Aggregation aggregation = pair.getSecond();
        // The user's device for this aggregation is flattened into its Device through
        // UserDeviceToDevice; the null check guards a flatMap that yields nothing.
        Observable devcie = aggregation.userDevice(user).flatMap(UserDeviceToDevice.INSTANCE);
        if (devcie != null) {
            Observable deviceName = devcie.flatMapWithStrategy(FlowStrategies.SYNC, new DeviceNameResolver());
            if (deviceName != null) {
                return deviceName;
            }
        }
        // If either step yields null, the caller still gets an observable, which holds a null
        // value rather than failing.
        return ConstantValueState.NULL_STATE;
    }
}
