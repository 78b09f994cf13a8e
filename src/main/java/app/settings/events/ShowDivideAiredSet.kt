/*
 * Handles the "everyfadSettings/set_show_next_to_watch_divide_aired" local sync event, which
 * writes a Boolean flag on an EveryfadSettings entity. Its data holds everyfad_settings, the
 * settings id, and divide_aired, the flag. adjustData copies the data map and resolves the
 * settings id through FakeUidRegistry.resolveFakeUid. execute writes the flag for the event's
 * user. Only the nested Factory can build the event, because the constructor is private.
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
import com.syvorix.android.femaentities.entities.User

class ShowDivideAiredSet private constructor(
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
    "everyfadSettings/set_show_next_to_watch_divide_aired",
    createTime, version, data, fakeUids, editedEntities
) {
    override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
        // A copy is made, so every key in previousExtras is kept and the caller's map is not
        // changed.
        val copied = HashMap(previousExtras as Map<String, Any?>)
        // Only the settings id is resolved; divide_aired stays exactly as it was.
        copied["everyfad_settings"] = FakeUidRegistry.resolveFakeUid(copied["everyfad_settings"] as String)
        return copied
    }

    override fun execute() {
        val updateTime = System.currentTimeMillis()
        // getValue throws NoSuchElementException if either key is absent, and a non-Boolean
        // divide_aired fails the cast.
        EveryfadSettings.getInstance(data.getValue("everyfad_settings") as String)
            .showNextToWatchDivideAired(user)
            .setValue(data.getValue("divide_aired") as Boolean, updateTime, true)
    }

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? {
        TODO("Not yet implemented")
    }

    class Factory() : EventBuilder<Map<String, Any?>>("everyfadSettings/set_show_next_to_watch_divide_aired") {
        override fun createEvent(eventRow: EventDatabase.EventRow<out Map<String, Any?>>): SyncEvent<*> {
            // Any version other than 1 reaches error below and throws IllegalStateException.
            if (eventRow.version == 1) {
                // parseExtras is forced non-null, so a row with no extras throws
                // NullPointerException here.
                return ShowDivideAiredSet(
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
