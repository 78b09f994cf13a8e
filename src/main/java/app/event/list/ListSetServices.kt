/*
 * Handles the "list/set_services" local sync event, which sets the services attached to a list
 * aggregation. Its data holds the aggregation id, an ordered list of service ids and a map from
 * service id to a Long index. adjustData resolves every id, in the list and in the map keys,
 * through FakeUidRegistry.resolveFakeUid. execute builds one join entity per service, fills in its
 * service, list and index, and then writes the whole set onto the aggregation's services field.
 */
package app.event.list

import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import org.threeten.bp.Instant as DateTime
import com.syvorix.android.femaentities.entities.EveryfadService
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation
import com.syvorix.android.femaentities.entities.ListUser_Aggregation
import com.syvorix.android.femaentities.entities.User

/**
 * {list_user_aggregation: String, services: List<String>, indexes: Map<String, Long>}
 */
class ListSetServices(
    eventUid: String,
    user: User,
    createTime: DateTime,
    version: Int,
    data: Map<String, Any?>,
    fakeUids: FakeUidsInfo,
    editedEntities: Set<String>,
) : LocalEvent<Map<String, Any?>>(
    eventUid,
    user,
    "list/set_services",
    createTime, version, data, fakeUids, editedEntities
) {
    /**
     * Index values are copied as they are; only the aggregation id, each service id and each index
     * key are resolved.
     */
    override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
        previousExtras as Map<String, Any?>
        return HashMap<String, Any?>().also { newMap ->
            newMap["list_user_aggregation"] = FakeUidRegistry.resolveFakeUid(previousExtras["list_user_aggregation"] as String)
            // map keeps the order of the services list.
            newMap["services"] = (previousExtras["services"] as List<*>).map { FakeUidRegistry.resolveFakeUid(it as String) }
            // If two keys resolve to the same id, mapKeys keeps the value of the last one.
            newMap["indexes"] = (previousExtras["indexes"] as Map<*, *>)
                .mapKeys { FakeUidRegistry.resolveFakeUid(it.key as String) }
        }
    }

    override fun execute() {
        // All writes in this execution share one timestamp.
        val updateTime = System.currentTimeMillis()
        val listUserAggregation = ListUser_Aggregation.getInstance(data["list_user_aggregation"] as String)
        // The LinkedHashSet keeps the services in list order, and equal elements are stored only
        // once.
        val listUserAggregationServices = (data["services"] as List<*>).mapTo(LinkedHashSet<EveryfadServiceListUser_Aggregation>()) { service ->
            val indexes = data["indexes"] as Map<*, *>
            // Example: services ["s1", "s2"] with indexes {"s1": 3} gives s1 index 3 and s2 the
            // fallback 10001.
            val serviceId = service as String
            EveryfadServiceListUser_Aggregation
                .getInstance(resolveGroup("everyfad_service_list_user_aggregation", serviceId))
                .also {
                    it.everyfadService(user).setValue(EveryfadService.getInstance(serviceId), updateTime, true)
                    it.listUserAggregation(user).setValue(listUserAggregation, updateTime, true)
                    // fallback index when none is stored for the service
                    it.index(user).setValue(indexes[serviceId] as Long? ?: 10_001L, updateTime, true)
                }
        }
        // The set built above is written as the aggregation's services value in one call, after
        // every join entity has been filled in.
        listUserAggregation
            .services(user)
            .setValue(listUserAggregationServices, updateTime, true)
    }

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? {
        // Only extra is used; it must be a String or the cast throws. groupName and fakeUids are
        // ignored.
        return FakeUidRegistry.resolveFakeUid(extra as String)
    }

    class Factory() : EventBuilder<Map<String, Any?>>("list/set_services") {
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, Any?>>): SyncEvent<*> {
            // Any version other than 1 reaches error below and throws IllegalStateException.
            if (eventRow.version == 1) {
                return ListSetServices(
                    eventUid = eventRow.eventUid,
                    user = eventRow.user,
                    createTime = eventRow.createTime,
                    version = eventRow.version,
                    data = eventRow.parseExtras()!! as Map<String, Any?>,
                    eventRow.parseFakeUids(),
                    editedEntities = eventRow.editedEntities
                )
            }
            error("Unsupported SetServices with version ${eventRow.version}")
        }
    }
}
