/*
 * Defines a stateless two-argument function that tells a device list view to refresh its devices
 * each time it is invoked. The signal's contents are never read. Because the object holds no
 * state, the shared instance can be reused.
 */
package app.accounts;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.core2.TaggedData;
import app.data.async.Signal;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RefreshOnUpdate extends Lambda<Unit> implements Function2<UserDeviceListView, Signal<? extends TaggedData<? extends Triple<? extends User, ? extends List<? extends UserDevice_Aggregation>, ? extends Integer>>>, Unit> {

    public static final RefreshOnUpdate instance = new RefreshOnUpdate();

    public RefreshOnUpdate() {
        // The arity 2 passed to Lambda matches the two parameters of invoke.
        super(2);
    }

    @Override
    public Unit invoke(UserDeviceListView recyclerView, Signal<? extends TaggedData<? extends Triple<? extends User, ? extends List<? extends UserDevice_Aggregation>, ? extends Integer>>> it) {
        Intrinsics.checkNotNullParameter(recyclerView, "$this$listen");
        // The signal is only null-checked, so any non-null signal triggers the same refresh.
        Intrinsics.checkNotNullParameter(it, "it");
        recyclerView.updateDevices();
        return Unit.INSTANCE;
    }

}
