/*
 * Stateless sorting step, used as a shared singleton by UserDevicesLoader. It orders a set of
 * devices by the Instant that the given function returns for each one.
 */
package app.accounts;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Set;

public final class DeviceSorter
extends Lambda<List<? extends UserDevice_Aggregation>> implements Function3<WorkContext, Set<? extends UserDevice_Aggregation>, Function1<? super UserDevice_Aggregation, ? extends org.threeten.bp.Instant>, List<? extends UserDevice_Aggregation>> {
    public static final DeviceSorter INSTANCE = new DeviceSorter();

    /**
     * Returns a new list and leaves the input set unchanged. A device whose function value is null
     * sorts after all others, because SelectorComparator reverses Kotlin's nulls-first order.
     */
    @Override
    public List<? extends UserDevice_Aggregation> invoke(WorkContext workContext, Set<? extends UserDevice_Aggregation> devices, Function1<? super UserDevice_Aggregation, ? extends org.threeten.bp.Instant> lastUsedSnapshot) {
        // Most recently used devices first
        return CollectionsKt.sortedWith(devices, new SelectorComparator<>(lastUsedSnapshot));
    }

    public DeviceSorter() {
        super(3);
    }
}
