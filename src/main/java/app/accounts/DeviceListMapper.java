/*
 * Final step of the device-list pipeline. It takes the device list and pairs it with the user and
 * with the device limit held by the UserDevicesLoader that created it, producing the triple that
 * loader emits.
 */
package app.accounts;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;
import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class DeviceListMapper
extends Lambda<Triple<? extends User, ? extends List<? extends UserDevice_Aggregation>, ? extends Integer>> implements Function2<WorkContext, List<? extends UserDevice_Aggregation>, Triple<? extends User, ? extends List<? extends UserDevice_Aggregation>, ? extends Integer>> {
    public final UserDevicesLoader parent;
    public final TaggedData userData;

    @Override
    public Triple<? extends User, ? extends List<? extends UserDevice_Aggregation>, ? extends Integer> invoke(WorkContext workContext, List<? extends UserDevice_Aggregation> list) {
        // userData.data is cast to User, so a payload that is not a User throws
        // ClassCastException.
        User user = (User)this.userData.data;
        // The limit is read from the parent at call time and may be null.
        Integer n = this.parent.limit;
        return new Triple<>(user, list, n);
    }

    public DeviceListMapper(UserDevicesLoader userDevicesLoader, TaggedData taggedData) {
        super(2);
        this.parent = userDevicesLoader;
        this.userData = taggedData;
    }
}
