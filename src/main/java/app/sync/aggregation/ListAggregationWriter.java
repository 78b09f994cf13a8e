/*
 * Creates a user's list together with its aggregation entity and one per-service aggregation
 * entry, writing every field under one edit time. For each map entry it fetches the service and
 * the service-aggregation entity by uid and links each to the parent aggregation with its index.
 * It then initialises the list with the user as owner and no entities, sets its default list type,
 * and fills the aggregation's fields, pointing it back at the list and user.
 */
package app.sync.aggregation;

import com.syvorix.android.femaentities.entities.EveryfadService;
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;

import org.threeten.bp.Instant;

public final class ListAggregationWriter {

    public static final void createListUserAggregation(
            String userUid,
            String userListUid,
            String listUserAggregationUid,
            Map<String, ServiceAggregationEntry> everyfadServiceUidToAggregationUidMap,
            String defaultListTypeName,
            String name,
            Instant createTime) {
        // At least one of `name` or `defaultListTypeName` must be given; if both are null,
        // `IllegalArgumentException` is thrown before anything is written.
        if ((name == null) && (defaultListTypeName == null)) {
            throw new IllegalArgumentException();
        }

        long editDate = System.currentTimeMillis();
        User user = User.Companion.getInstance(userUid);

        UserList list = UserList.Companion.getInstance(userListUid);
        ListUser_Aggregation aggregation =
                ListUser_Aggregation.Companion.getInstance(listUserAggregationUid);

        // Sized to the map, since each entry adds one element; an empty map yields an aggregation
        // with no services.
        Set<EveryfadServiceListUser_Aggregation> serviceAggregationSet =
                new HashSet<>(everyfadServiceUidToAggregationUidMap.size());

        // E.g. an entry "svcA" to ("aggX", 0) links service "svcA" and the parent aggregation into
        // service aggregation "aggX" at index 0.
        for (Map.Entry<String, ServiceAggregationEntry> pair : everyfadServiceUidToAggregationUidMap.entrySet()) {
            String serviceUid = pair.getKey();
            ServiceAggregationEntry entry = pair.getValue();
            EveryfadService service = EveryfadService.Companion.getInstance(serviceUid);
            EveryfadServiceListUser_Aggregation serviceAggregation =
                    EveryfadServiceListUser_Aggregation.Companion.getInstance(entry.aggregationUid);

            serviceAggregation.everyfadService(user).setValue(service, editDate, true);
            serviceAggregation.listUserAggregation(user).setValue(aggregation, editDate, true);
            serviceAggregation.index(user).setValue(entry.index, editDate, true);

            serviceAggregationSet.add(serviceAggregation);
        }

        list.owner(user).setValue(user, editDate, true);
        list.entities(user).setValue(EmptySet.INSTANCE, editDate, true);

        // With no default type name, the list has no default type and so relies on `name` being
        // set.
        if (defaultListTypeName == null) {
            list.defaultListTypeForService(user).setValue(null, editDate, true);
        } else {
            EveryfadServiceSupportedDefaultListType type =
                    EveryfadServiceSupportedDefaultListType.Companion.getInstance(
                            defaultListTypeName);

            list.defaultListTypeForService(user).setValue(type, editDate, true);
        }

        // The name may be null when a default type was given.
        aggregation.name(user).setValue(name, editDate, true);
        aggregation.services(user).setValue(serviceAggregationSet, editDate, true);
        // `addDate` comes from the caller's `createTime`, while the edit time is the current
        // clock.
        aggregation.addDate(user).setValue(createTime, editDate, true);
        aggregation.displayOptions(user).setValue(null, editDate, true);
        aggregation.list(user).setValue(list, editDate, true);
        aggregation.user(user).setValue(user, editDate, true);
    }

    /**
     * Pairs a service-aggregation uid with its position index for `createListUserAggregation`.
     */
    public static final class ServiceAggregationEntry {
        public final String aggregationUid;
        public final long index;

        public ServiceAggregationEntry(String everyfadServiceListUserAggregationUid, long index) {
            aggregationUid = everyfadServiceListUserAggregationUid;
            this.index = index;
        }
    }
}
