package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.data.async.WorkContext;
import app.devices.disconnect.DeviceDisconnector;
import data.result.transform.Flow;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Yields the pending-disconnect flag for the pair's aggregation. The user half of the pair is not
 * consulted.
 */
public final class DeviceConnectedLookup extends Lambda<Flow<Boolean>> implements Function2<WorkContext, Pair<User, UserDevice_Aggregation>, Flow<Boolean>> {

    public static final DeviceConnectedLookup instance = new DeviceConnectedLookup();


    public DeviceConnectedLookup() {
        super(2);
    }

    @Override
    public Flow<Boolean> invoke(WorkContext $this$lookup, Pair<User, UserDevice_Aggregation> it) {
        return DeviceDisconnector.INSTANCE.isDisconnectPending(it.getSecond());
    }
}
