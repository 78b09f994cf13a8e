/*
 * Defines a sync event about one subject entity that stores the subject's uid along with the
 * filter, sorter, view style and display options, and replays them when executed. The secondary
 * constructor builds the stored extras, the fake-uid groups and the set of edited entity uids from
 * live objects, with a freshly generated event id. adjustData returns a copy of stored extras
 * whose uids are passed through FakeUidRegistry. execute loads the subject, resolves or reuses
 * display options, writes filter, sorter and view style with one shared timestamp, then hands off
 * to the subclass through applyEntities.
 */
package app.sync.aggregation

import app.entity.Entity
import app.entity.FakeUidRegistry
import app.filter.Filter2
import app.filter.rating.Sorter2
import app.json.toJsonObject
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.getLatestGroupUid
import app.util.EntityUtils
import com.syvorix.android.femaentities.entities.EntitiesDisplayOptions
import com.syvorix.android.femaentities.entities.Filter
import com.syvorix.android.femaentities.entities.FilterType
import com.syvorix.android.femaentities.entities.Sorter
import com.syvorix.android.femaentities.entities.SorterType
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.ViewStyle

/**
 * Class used for sync events that have a subject entity
 */
abstract class SubjectEvent<S : Entity>(
        eventId: String,
        user: User,
        eventTypeId: String,
        val subjectExtraId: String,
        createTime: org.threeten.bp.Instant,
        previousNotAggregatedCount: Int,
        extra: Map<String, Any?>,
        fakeUidsInfo: FakeUidsInfo,
        editedEntities: Set<String>

) : LocalEvent<Map<String, Any?>>(eventId, user, eventTypeId, createTime, previousNotAggregatedCount, extra, fakeUidsInfo, editedEntities) {

    /**
     * Builds an event from live objects; the three helper calls must agree on keys, because
     * execute later looks up fake uids by the same group names used in the extras.
     */
    constructor(
            user: User,
            eventTypeId: String,
            subjectExtraId: String,
            createTime: org.threeten.bp.Instant,
            previousNotAggregatedCount: Int,
            subject: S,
            filter: Filter2?,
            sorter: Sorter2?,
            viewStyle: ViewStyle?,
            entitiesDisplayOptions: EntitiesDisplayOptions?
    ) : this(
            EntityUtils.generateUUID(),
            user,
            eventTypeId,
            subjectExtraId,
            createTime,
            previousNotAggregatedCount,
            buildExtras(subjectExtraId, subject, filter, sorter, viewStyle, entitiesDisplayOptions),
            buildFakeUids(filter, sorter, entitiesDisplayOptions),
            buildEditedEntities(subject, entitiesDisplayOptions)
    )

    /**
     * Replaces the fake uids, if any, in a copy of previousExtras.
     */
    override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
        // Copies the map so the caller's previousExtras stays unchanged.
        val extras = HashMap(previousExtras)

        // View style is optional, so only a stored uid is resolved; null stays null.
        if (extras[PARAM_VIEW_STYLE] != null) {
            extras[PARAM_VIEW_STYLE] = FakeUidRegistry.resolveFakeUid(extras[PARAM_VIEW_STYLE] as String)
        }

        // The subject uid is always stored, so this resolves it unconditionally; a null value
        // makes the String cast throw.
        extras[subjectExtraId] = FakeUidRegistry.resolveFakeUid(extras[subjectExtraId] as String)

        // Display options are null when none existed at creation, in which case buildFakeUids
        // reserved a fake uid for them instead.
        if (extras[PARAM_ENTITIES_DISPLAY_OPTIONS] != null) {
            extras[PARAM_ENTITIES_DISPLAY_OPTIONS] = FakeUidRegistry.resolveFakeUid(extras[PARAM_ENTITIES_DISPLAY_OPTIONS] as String)
        }

        return extras
    }

    /**
     * Retrieves the subject to which the event applies
     */
    abstract fun loadSubject(subjectUid: String): S

    /**
     * Any call throws: this event type does not build extras through computeExtra.
     */
    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? {
        throw UnsupportedOperationException()
    }

    /**
     * Method invoked after a subject and an [EntitiesDisplayOptions] have been retrieved, and the [Filter2] and
     * the [Sorter2] have been fetched and parsed, in order to apply the contained entities.
     */
    abstract fun applyEntities(subject: S, entitiesDisplayOptions: EntitiesDisplayOptions, timestamp: Long)

    override fun execute() {
        // One timestamp is shared by every setValue below and passed to applyEntities, so all
        // writes from one event carry the same time.
        val timestamp = System.currentTimeMillis()
        val data = this.data

        // getValue throws if the subject key is absent from data.
        val subject = loadSubject(data.getValue(subjectExtraId) as String)

        // The key is always present (buildExtras writes it even when null); a null uid falls back
        // to the latest uid of the display-options group, which buildFakeUids fills only when no
        // options existed.
        val entitiesDisplayOptions = EntitiesDisplayOptions.getInstance(
                (data.getValue(PARAM_ENTITIES_DISPLAY_OPTIONS) as? String) ?: getLatestGroupUid(PARAM_ENTITIES_DISPLAY_OPTIONS)
        )
        // With a stored filter, the filter entity is taken from the filter group's latest uid and
        // its type and extra are overwritten from the stored JSON; without one, the user's filter
        // is cleared.
        if (data[PARAM_FILTER] != null) {
            val filter = Filter.getInstance(getLatestGroupUid(PARAM_FILTER))
            val jsonFilter = (data[PARAM_FILTER] as Map<*, *>).toJsonObject()

            val filterType = jsonFilter.get(SSRC_KEY_FEMA_FILTER_TYPE_ID) as String
            val extra = jsonFilter.get(SSRC_KEY_EXTRA)
            // Filter2 is rebuilt from the stored type id and extra only to obtain filterTypeUid;
            // the raw extra is what gets stored.
            val filter2 = Filter2.create(filterType, extra)

            filter.type.setValue(FilterType.getInstance(filter2.filterTypeUid), timestamp, true)
            filter.extra.setValue(extra, timestamp, true)
            entitiesDisplayOptions.filter(user).setValue(filter, timestamp, true)
        } else {
            entitiesDisplayOptions.filter(user).setValue(null, timestamp, true)
        }

        // Mirrors the filter branch: the sorter is reloaded from its group's uid and updated from
        // the JSON's type id, desc flag and extra, or cleared when absent.
        if (data[PARAM_SORTER] != null) {
            val sorter = Sorter.getInstance(getLatestGroupUid(PARAM_SORTER))
            val jsonSorter = (data[PARAM_SORTER] as Map<*, *>).toJsonObject()

            val sorterType = jsonSorter.getString(SSRC_KEY_FEMA_SORTER_TYPE_ID)
            val desc = jsonSorter.getBoolean(SSRC_KEY_DESC)
            val extra = jsonSorter.get(SSRC_KEY_EXTRA)
            val sorter2 = Sorter2.create(sorterType, desc, extra)

            sorter.type.setValue(SorterType.getInstance(sorter2.sorterUid), timestamp, true)
            sorter.desc.setValue(sorter2.ascending, timestamp, true)
            sorter.extra.setValue(extra, timestamp, true)
            entitiesDisplayOptions.sorter(user).setValue(sorter, timestamp, true)
        } else {
            entitiesDisplayOptions.sorter(user).setValue(null, timestamp, true)
        }

        // A stored view style uid is applied as is; a null one clears the user's view style.
        if (data[PARAM_VIEW_STYLE] != null) {
            entitiesDisplayOptions.viewStyle(user).setValue(ViewStyle.getInstance(data[PARAM_VIEW_STYLE] as String), timestamp, true)
        } else {
            entitiesDisplayOptions.viewStyle(user).setValue(null, timestamp, true)
        }


        // Called last, after filter, sorter and view style have been written to the display
        // options.
        applyEntities(subject, entitiesDisplayOptions, timestamp)
    }

    companion object {

        /**
         * Keys of the extras map; the filter, sorter and display-options keys also name fake-uid
         * groups.
         */
        private const val PARAM_FILTER = "filter"
        private const val PARAM_SORTER = "sorter"
        private const val PARAM_VIEW_STYLE = "view_style"
        private const val PARAM_ENTITIES_DISPLAY_OPTIONS = "entities_display_options"

        /**
         * Keys inside the stored filter and sorter JSON objects.
         */
        private const val SSRC_KEY_FEMA_FILTER_TYPE_ID = "fema_filter_type_id"
        private const val SSRC_KEY_FEMA_SORTER_TYPE_ID = "fema_sorter_type_id"
        private const val SSRC_KEY_DESC = "desc"
        private const val SSRC_KEY_EXTRA = "extra"

        /**
         * Builds the extra map
         */
        private fun buildExtras(subjectKey: String, subject: Entity, filter: Filter2?, sorter: Sorter2?, viewStyle: ViewStyle?, entitiesDisplayOptions: EntitiesDisplayOptions?): MutableMap<String, Any?> {
            // Stores uids for entities and JSON for filter and sorter, so the event can be
            // replayed without the live objects.
            val subjectMap = subject.latestUid
            val filterMap = filter?.metadata?.toJson()
            val sorterMap = sorter?.config?.toJson()
            val viewStyleUid = viewStyle?.latestUid
            val entitiesDisplayOptionsUid = entitiesDisplayOptions?.latestUid

            // All five keys are always present; missing inputs are stored as null values rather
            // than omitted, which lets execute use getValue on the display-options key.
            val extras = mutableMapOf<String, Any?>(
                    Pair(subjectKey, subjectMap),
                    Pair(PARAM_FILTER, filterMap),
                    Pair(PARAM_SORTER, sorterMap),
                    Pair(PARAM_VIEW_STYLE, viewStyleUid),
                    Pair(PARAM_ENTITIES_DISPLAY_OPTIONS, entitiesDisplayOptionsUid)
            )

            return extras
        }

        /**
         * Builds the fake uids info
         */
        private fun buildFakeUids(filter: Filter2?, sorter: Sorter2?, entitiesDisplayOptions: EntitiesDisplayOptions?): FakeUidsInfo {
            // All three groups are always added, even when empty. For example, with no filter, a
            // sorter, and no display options, the filter group stays empty while the sorter and
            // display-options groups each get one fake id.
            val fakeUids = FakeUidsInfo()

            fakeUids.addGroup(PARAM_FILTER)
            if (filter != null) {
                fakeUids.addFakeUid(PARAM_FILTER, EntityUtils.generateFakeId(), null)
            }
            fakeUids.addGroup(PARAM_SORTER)
            if (sorter != null) {
                fakeUids.addFakeUid(PARAM_SORTER, EntityUtils.generateFakeId(), null)
            }
            fakeUids.addGroup(PARAM_ENTITIES_DISPLAY_OPTIONS)
            // Without existing display options a fake uid is reserved for new ones
            if (entitiesDisplayOptions == null) {
                fakeUids.addFakeUid(PARAM_ENTITIES_DISPLAY_OPTIONS, EntityUtils.generateFakeId(), null)
            }

            return fakeUids
        }

        /**
         * Builds the edited entity uids: the subject, and the display options when they exist
         */
        @Suppress("UNCHECKED_CAST")
        private fun buildEditedEntities(subject: Entity, entitiesDisplayOptions: EntitiesDisplayOptions?): Set<String> = (setOfNotNull(subject.latestUid, entitiesDisplayOptions?.latestUid)).toHashSet() as Set<String>
    }
}
