/*
 * Handles the "everyfadSettings/set_show_next_to_watch_sorting_type" local sync event, which sets
 * the sorting type on an EveryfadSettings entity. Its data holds everyfad_settings, the settings
 * id, and type, the id of a SeriesfadNextToWatchSortingType. adjustData copies the map and
 * resolves both ids through FakeUidRegistry.resolveFakeUid. execute looks up the sorting type
 * instance and writes it for the event's user. The private constructor leaves the nested Factory
 * as the only way to build the event.
 */
package app.settings.events

import app.core.EventDatabase
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import org.threeten.bp.Instant as DateTime
import com.syvorix.android.femaentities.entities.EveryfadSettings
import com.syvorix.android.femaentities.entities.SeriesfadNextToWatchSortingType
import com.syvorix.android.femaentities.entities.User

class ShowSortingTypeSet private constructor(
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
    "everyfadSettings/set_show_next_to_watch_sorting_type",
    createTime, version, data, fakeUids, editedEntities
) {
    override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
        // The copy keeps any extra keys and leaves previousExtras unchanged.
        val copied = HashMap(previousExtras as Map<String, Any?>)
        copied["everyfad_settings"] = FakeUidRegistry.resolveFakeUid(copied["everyfad_settings"] as String)
        // Unlike the flag events, the value here is itself an entity id, so it is resolved as
        // well.
        copied["type"] = FakeUidRegistry.resolveFakeUid(copied["type"] as String)
        return copied
    }

    override fun execute() {
        val updateTime = System.currentTimeMillis()
        // getValue throws NoSuchElementException if a key is missing; the stored type string
        // becomes an entity through getInstance before the write.
        EveryfadSettings.getInstance(data.getValue("everyfad_settings") as String)
            .showNextToWatchSortingType(user)
            .setValue(SeriesfadNextToWatchSortingType.getInstance(data.getValue("type") as String), updateTime, true)
    }

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? {
        TODO("Not yet implemented")
    }

    /**
     * This builder is typed on Map<String, String>, unlike the other settings builders, so its
     * extras are cast to Map<String, Any?> for the constructor.
     */
    class Factory() : EventBuilder<Map<String, String>>("everyfadSettings/set_show_next_to_watch_sorting_type") {
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, String>>): SyncEvent<*> {
            // Any version other than 1 reaches error below and throws IllegalStateException.
            if (eventRow.version == 1) {
                return ShowSortingTypeSet(
                    eventUid = eventRow.eventUid,
                    user = eventRow.user,
                    createTime = eventRow.createTime,
                    version = eventRow.version,
                    data = eventRow.parseExtras()!! as Map<String, Any?>,
                    eventRow.parseFakeUids(),
                    editedEntities = eventRow.editedEntities
                )
            }
            error("Unsupported Set with version ${eventRow.version}")
        }
    }
}
