/*
 * Turns a selected user and device aggregation into a boolean field that reports whether a
 * disconnect is pending for that aggregation. Only the aggregation is passed on to
 * DeviceDisconnector; the user and the WorkContext receiver are ignored.
 */
package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.data.async.WorkContext;
import app.devices.disconnect.DeviceDisconnector;
import app.dataflow.Field2;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeviceConnectedLookup extends Lambda<Field2<Boolean>> implements Function2<WorkContext, Pair<User, UserDevice_Aggregation>, Field2<Boolean>> {

    public static final DeviceConnectedLookup instance = new DeviceConnectedLookup();


    public DeviceConnectedLookup() {
        // The arity 2 given to Lambda matches the two parameters of invoke.
        super(2);
    }

    @Override
    public Field2<Boolean> invoke(WorkContext $this$lookup, Pair<User, UserDevice_Aggregation> it) {
        return DeviceDisconnector.INSTANCE.isDisconnectPending(it.getSecond());
    }
}
