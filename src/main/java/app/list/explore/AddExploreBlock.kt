/*
 * Adds an explore block to the user's lists by writing a list user aggregation whose list is
 * either an existing explore block or a newly built one. The extras hold "name", "services" and
 * "explore_block", where explore_block is either a uid String or a map of fields for a new block.
 * adjustData resolves fake uids in services and in a String explore_block. execute creates one
 * service aggregation per service, picks or builds the explore block, then fills the aggregation's
 * fields. The factory rebuilds only version 1 rows.
 */
package app.list.explore

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import com.syvorix.android.femaentities.entities.EntityType
import com.syvorix.android.femaentities.entities.EveryfadService
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation
import com.syvorix.android.femaentities.entities.ExploreBlock
import com.syvorix.android.femaentities.entities.ExploreBlockType
import com.syvorix.android.femaentities.entities.ListUser_Aggregation
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

/**
 * Adds an explore block as a list of the user, creating the explore block if needed
 */
class AddExploreBlock(
    eventUid: String,
    user: User,
    createTime: Instant,
    version: Int,
    extras: Map<String, Any?>,
    fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, Any?>>(eventUid, user, "list/explore_block/add", createTime, version, extras, fakeUids, editedEntities) {

    /**
     * The extras are rebuilt from the three known keys only. A missing name becomes null, services
     * must be a list of String uids, and a non-String explore_block such as the field map passes
     * through unchanged, but a null one throws through !!.
     */
    override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
        return HashMap<String, Any?>().apply {
            put("name", previousExtras["name"])
            this["services"] = (previousExtras["services"] as List<String>).map { FakeUidRegistry.resolveFakeUid(it) }
            val exploreBlock = previousExtras["explore_block"]
            this["explore_block"] = if (exploreBlock is String) FakeUidRegistry.resolveFakeUid(exploreBlock) else exploreBlock!!
        }
    }

    override fun computeExtra(
        fakeUids: FakeUidsInfo,
        groupName: String,
        extra: Any
    ): Any = FakeUidRegistry.resolveFakeUid(extra as String)


    /**
     * Execute the event
     */
    override fun execute() {
        // This single wall-clock value stamps every setValue3 below, while the add date itself
        // uses createTime.
        val millis = System.currentTimeMillis()
        // The aggregation's group is looked up with a null key because there is a single
        // aggregation per event.
        val listAggregationUid = resolveGroup("list_user_aggregation", null)
        val listAggregation = ListUser_Aggregation.getInstance(listAggregationUid)

        //Aggregate services
        val servicesUid = data["services"] as List<String>
        // The service aggregations are collected here and stored on the list aggregation at the
        // end.
        val everyfadServiceListAggregations = HashSet<EveryfadServiceListUser_Aggregation>()

        //Add the new ServiceAggregation
        for (serviceUid in servicesUid) {
            // Each service's aggregation uid is keyed by that service's uid.
            val aggregationUid = resolveGroup("everyfad_service_list_user_aggregations", serviceUid)
            val aggregation = EveryfadServiceListUser_Aggregation.getInstance(aggregationUid)
            val service = EveryfadService.getInstance(serviceUid)
            aggregation.everyfadService(user).setValue3(service, millis, true)
            aggregation.listUserAggregation(user).setValue3(listAggregation, millis, true)
            // Every service aggregation in this event gets the same index value.
            aggregation.index(user).setValue3(10001L, millis, true)
            everyfadServiceListAggregations.add(aggregation)
        }

        // A String value is taken as the uid of an existing block, and anything else is read as
        // the field map of a new block whose uid comes from the "explore_block" group.
        val exploreBlock: ExploreBlock = if (data["explore_block"] is String) {
            ExploreBlock.getInstance(data["explore_block"] as String)
        } else {//Create the explore block

            val exploreBlockUid = resolveGroup("explore_block", null)
            val newExploreBlock = ExploreBlock.getInstance(exploreBlockUid)
            val exploreBlockData = data["explore_block"] as Map<String, Any>
            // entity_types must be a Set of uids, and each uid becomes an EntityType instance.
            newExploreBlock.entityTypes.setValue3(
                (exploreBlockData["entity_types"] as Set<String>).map { EntityType.getInstance(it) },
                millis,
                true
            )
            newExploreBlock.name.setValue3(exploreBlockData["name"] as String, millis, true)
            newExploreBlock.type.setValue3(
                ExploreBlockType.getInstance(exploreBlockData["fema_explore_block_type_uid"] as String),
                millis,
                true
            )
            // The extra field is stored exactly as given, including null.
            newExploreBlock.extra.setValue3(exploreBlockData["extra"], millis, true)
            newExploreBlock
        }

        // The name comes from the resolved extras and may be null.
        listAggregation.name(user).setValue3(data["name"] as String?, millis, true)
        listAggregation.services(user).setValue3(everyfadServiceListAggregations, millis, true)
        listAggregation.addDate(user).setValue3(createTime, millis, true)
        listAggregation.list(user).setValue3(exploreBlock, millis, true)
        listAggregation.user(user).setValue3(user, millis, true)
    }

    companion object

    class AddExploreBlockFactory : EventBuilder<Map<String, Any?>>("list/explore_block/add") {

        override fun createEvent(eventRow: EventRow<out Map<String, Any?>>): SyncEvent<*> {
            if (eventRow.version != 1)
                // Only version 1 rows are decoded, and any other version throws
                // IllegalStateException.
                error("Unsupported Add with version ${eventRow.version}")

            return AddExploreBlock(
                eventUid = eventRow.eventUid,
                user = eventRow.user,
                createTime = eventRow.createTime,
                version = eventRow.version,
                extras = eventRow.parseExtras()!! as Map<String, Any?>,
                fakeUids = eventRow.parseFakeUids(),
                editedEntities = eventRow.editedEntities
            )
        }
    }
}
