/*
 * Defines a local sync event that creates a per-user show options entity for one show. The nested
 * factory builds it from a version 1 event row. adjustData swaps the show uid in the extras for
 * its resolved value. execute then writes the new entity's five fields with one shared timestamp.
 */
package app.showoptions.events

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.CommonHelpers
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserShowOptions
import org.threeten.bp.Instant

class CreateShowOptionsEvent private constructor(
    eventUid: String,
    user: User,
    createTime: Instant,
    version: Int,
    extras: Map<String, String>,
    fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, String>>(eventUid, user, type, createTime, version, extras, fakeUids, editedEntities) {

    companion object {
        const val type = "show_options/create"
    }

    override fun adjustData(previousExtras: Map<String, String>): Map<String, String> {
        // Copies into a new HashMap, so previousExtras itself is never mutated and only the
        // returned copy holds the resolved uid.
        val extras = HashMap(previousExtras)
        // The cast throws if the show key is missing, so every create row must carry a show uid.
        extras["show"] = FakeUidRegistry.resolveFakeUid(extras["show"] as String)
        return extras
    }

    override fun execute() {
        val now = System.currentTimeMillis()
        val newUserShowOptions = UserShowOptions.getInstance(resolveGroup("user_show_options", null))

        // The three optional fields start as null, so a new options entity has no ordering,
        // session or forced flag until one of the Set events in this package writes it.
        newUserShowOptions.lastShowOrdering(user).setValue(null, now, true)
        newUserShowOptions.lastValsaRex(user).setValue(null, now, true)
        newUserShowOptions.forcedNotifications(user).setValue(null, now, true)
        newUserShowOptions.show(user).setValue(Show.getInstance(data["show"] as String), now, true)
        newUserShowOptions.user(user).setValue(user, now, true)
    }

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? {
        // This event type has no computed extras, so every call throws the exception built by
        // CommonHelpers.
        throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    class CreateShowOptionsFactory : EventBuilder<Map<String, String>>(type) {
        override fun createEvent(
            eventRow: EventRow<out Map<String, String>>
        ): SyncEvent<*> {
            // Only version 1 rows are understood; for example, a version 2 row throws
            // IllegalStateException with the message "Unsupported Create with version 2".
            return when (eventRow.version) {
                1 -> CreateShowOptionsEvent(
                    eventRow.eventUid,
                    eventRow.user,
                    eventRow.createTime,
                    eventRow.version,
                    eventRow.parseExtras()!!,
                    eventRow.parseFakeUids(),
                    eventRow.editedEntities
                )

                else -> throw IllegalStateException("Unsupported Create with version ${eventRow.version}")
            }
        }
    }
}
