/*
 * Creates a default list user aggregation for each list type uid in the event's "list_types"
 * extra. The public constructor first generates three fake uids per list type, in three groups
 * keyed by that list type uid, and records them with the user's uid as edited entities. The
 * private constructor then packs these into the primary constructor at version 1. Before running,
 * adjustData and computeExtra resolve fake uids through FakeUidRegistry. execute then looks up the
 * three uids per list type with resolveGroup and writes one aggregation with a single service
 * entry.
 */
package app.event.list

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.sync.aggregation.ListAggregationWriter
import app.util.EntityUtils
import app.util.MapUtils
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

/**
 * Used to create, for each of the given list types, its default
 * ListUser_Aggregation entity
 *
 */
class SetupDefaultLists(
    eventUid: String,
    /**
     * User that setup the default list types
     */
    user: User,
    createTime: Instant,
    version: Int,
    /**
     * The list of list type uids to create default list user aggregations
     */
    extras: Map<String, List<String>>,
    fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, List<String>>>(eventUid, user, "list/setup_default_lists", createTime, version, extras, fakeUids, editedEntities) {

    /**
     * Only "list_types" survives, with each uid resolved through the registry, and any other key
     * in previousExtras is dropped. If the key is missing, the cast of null to List throws.
     */
    override fun adjustData(previousExtras: Map<String, List<String>>): Map<String, List<String>> {
        //Map fake uids to real uids
        val listTypes = (previousExtras["list_types"] as List<String>).map { FakeUidRegistry.resolveFakeUid(it) }
        //Return new extras containing only the mapped list types
        return MapUtils.map("list_types", listTypes)
    }

    /**
     * Every extra is treated as a String uid and resolved the same way as the list types.
     */
    override fun computeExtra(
        fakeUids: FakeUidsInfo,
        groupName: String,
        extra: Any
    ): Any = FakeUidRegistry.resolveFakeUid(extra as String)


    /**
     * Execute the event
     */
    override fun execute() {
        // index is the list type's position in list_types, so the third list type gets index 2 and
        // that becomes the order of its service aggregation entry.
        for ((index, listUid) in data.getValue("list_types").withIndex()) {
            val listType = EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.fromUid(listUid)

            // All three lookups are keyed by the list type uid, the same key setupFakeUids used,
            // so each list type gets its own three entities.
            val newLUA_uid = resolveGroup("user_list", listUid)
            val newLUA_lists_uid = resolveGroup("list_user_aggregation", listUid)
            val newLUA_listServiceAggregations_uid = resolveGroup("everyfad_service_list_user_aggregation", listUid)

            val userUid = user.latestUid
            // The map holds a single entry: the list type's service uid mapped to its new service
            // aggregation uid and position.
            val services = MapUtils.map(
                listType.service.uid,
                ListAggregationWriter.ServiceAggregationEntry(
                    newLUA_listServiceAggregations_uid,
                    index.toLong()
                )
            )
            // The event's createTime is passed in, not the current clock, so every aggregation
            // from one event carries the same time.
            ListAggregationWriter.createListUserAggregation(
                userUid,
                newLUA_uid,
                newLUA_lists_uid,
                services,
                listType.uid,
                null,
                createTime
            )
        }
    }

    class SetupDefaultListsFactory : EventBuilder<Map<String, List<String>>>("list/setup_default_lists") {

        override fun isEnabled(): Boolean = false

        override fun createEvent(eventRow: EventRow<out Map<String, List<String>>>): SyncEvent<*> {
            // Only version 1 rows are decoded, and any other version throws IllegalStateException
            // through error.
            if (eventRow.version != 1)
                error("Unsupported SetupDefaultLists with version ${eventRow.version}")

            return SetupDefaultLists(
                eventUid = eventRow.eventUid,
                user = eventRow.user,
                createTime = eventRow.createTime,
                version = eventRow.version,
                extras = eventRow.parseExtras()!! as Map<String, List<String>>,
                fakeUids = eventRow.parseFakeUids(),
                editedEntities = eventRow.editedEntities
            )
        }
    }

    companion object {
        /**
         * Generates the fake uid groups and the edited entities set that the public constructor
         * passes on.
         */
        private fun setupFakeUids(user: User, listTypes: List<String>): Pair<FakeUidsInfo, Set<String>> {
            val fakeUids = FakeUidsInfo()
            fakeUids.addGroup("list_user_aggregation")
            fakeUids.addGroup("user_list")
            fakeUids.addGroup("everyfad_service_list_user_aggregation")

            for (listUid in listTypes) {
                fakeUids.addFakeUid("list_user_aggregation", EntityUtils.generateUUID(), listUid)
                fakeUids.addFakeUid("user_list", EntityUtils.generateUUID(), listUid)
                fakeUids.addFakeUid("everyfad_service_list_user_aggregation", EntityUtils.generateUUID(), listUid)
            }

            //Set of entities edited in this event
            val editedEntities = HashSet<String>(listTypes.size * 3 + 1).apply {
                // The set's capacity counts three fake uids per list type plus the user, so two
                // list types give 7.
                add(user.latestUid)
                for (listUid in listTypes) {
                    // Each uid is read back from the group under the same list type key it was
                    // just registered with.
                    add(fakeUids.getGroup<String>("list_user_aggregation").getFakeUid(listUid))
                    add(fakeUids.getGroup<String>("user_list").getFakeUid(listUid))
                    add(fakeUids.getGroup<String>("everyfad_service_list_user_aggregation").getFakeUid(listUid))
                }
            }

            return fakeUids to editedEntities
        }
    }

    /**
     * Each call generates a fresh event uid and fresh fake uids, so two events built from the same
     * list types never share uids.
     */
    constructor(user: User, createTime: Instant, listTypes: List<String>) : this(
        eventUid = EntityUtils.generateUUID(),
        user = user,
        createTime = createTime,
        listTypes = listTypes,
        fakeUidsAndEditedEntities = setupFakeUids(user, listTypes)
    )

    // Splits the generated fake uids and edited entities into the primary constructor's arguments
    private constructor(
        eventUid: String,
        user: User,
        createTime: Instant,
        listTypes: List<String>,
        fakeUidsAndEditedEntities: Pair<FakeUidsInfo, Set<String>>
    ) : this(
        eventUid = eventUid,
        user = user,
        createTime = createTime,
        version = 1,
        extras = MapUtils.map("list_types", listTypes),
        fakeUids = fakeUidsAndEditedEntities.first,
        editedEntities = fakeUidsAndEditedEntities.second
    )
}
