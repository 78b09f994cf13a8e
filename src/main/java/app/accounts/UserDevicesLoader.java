/*
 * Entry point of the device-list pipeline for one user. It gets the user's device aggregations and
 * passes them to FlowOpsKt.transformComputed together with UserDeviceLastUsedMapper and
 * DeviceSorter. It then maps the result through DeviceListMapper into a user, devices and limit
 * triple, and re-tags it with the incoming TaggedData.
 */
package app.accounts;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.view.binding.FlowOpsKt;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;
import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class UserDevicesLoader
extends Lambda<Observable<? extends TaggedData<? extends Triple<? extends User, ? extends List<? extends UserDevice_Aggregation>, ? extends Integer>>>> implements Function2<WorkContext, TaggedData<? extends User>, Observable<? extends TaggedData<? extends Triple<? extends User, ? extends List<? extends UserDevice_Aggregation>, ? extends Integer>>>> {
    /**
     * Carried into every emitted triple unchanged; this class does not cut the list to it, and it
     * may be null.
     */
    public final Integer limit;

    /**
     * data.data is cast to User, and data.user is passed both to userDeviceAggregations and,
     * through the mapper, to lastUsed.
     */
    @Override
    public Observable<? extends TaggedData<? extends Triple<? extends User, ? extends List<? extends UserDevice_Aggregation>, ? extends Integer>>> invoke(WorkContext workContext, TaggedData<? extends User> data) {
        // Devices sorted by last use, combined with the user and the limit
        return data.tagData(FlowOpsKt.transformComputed(((User) data.data).userDeviceAggregations(data.user), new UserDeviceLastUsedMapper(data), DeviceSorter.INSTANCE).mapTo(new DeviceListMapper(this, data)));
    }

    public UserDevicesLoader(Integer n) {
        super(2);
        this.limit = n;
    }
}
