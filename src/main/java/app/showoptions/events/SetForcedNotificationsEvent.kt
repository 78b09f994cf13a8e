/*
 * Defines a local sync event that sets or clears the forced notifications flag on an existing user
 * show options entity. The nested factory builds it from a version 1 event row. adjustData
 * resolves the options uid in the extras. execute looks up that entity and writes the flag with
 * the current time.
 */
package app.showoptions.events

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.CommonHelpers
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserShowOptions
import org.threeten.bp.Instant

class SetForcedNotificationsEvent private constructor(
    eventUid: String,
    user: User,
    createTime: Instant,
    version: Int,
    extras: Map<String, Any?>,
    fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, Any?>>(eventUid, user, type, createTime, version, extras, fakeUids, editedEntities) {

    companion object {
        const val type = "show_options/set_forced_notifications"
    }

    override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
        // The copy leaves previousExtras untouched, and unlike the sibling events this map allows
        // null values, so the flag entry can hold null.
        val extras = HashMap(previousExtras)
        extras["user_show_options"] = FakeUidRegistry.resolveFakeUid(extras["user_show_options"] as String)
        return extras
    }

    override fun execute() {
        val now = System.currentTimeMillis()
        val userShowOptions = UserShowOptions.getInstance(data["user_show_options"] as String)
        // A missing or null forced entry casts to null and writes null, clearing the flag; a value
        // that is not a Boolean makes the cast throw.
        userShowOptions.forcedNotifications(user).setValue(data["forced"] as Boolean?, now, true)
    }

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? {
        // No computed extras exist for this type, so any call throws.
        throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    class SetForcedNotificationsFactory : EventBuilder<Map<String, Any>>(type) {
        override fun createEvent(
            eventRow: EventRow<out Map<String, Any>>
        ): SyncEvent<*> {
            // Any version other than 1 throws IllegalStateException naming that version.
            return when (eventRow.version) {
                1 -> SetForcedNotificationsEvent(
                    eventRow.eventUid,
                    eventRow.user,
                    eventRow.createTime,
                    eventRow.version,
                    eventRow.parseExtras()!!,
                    eventRow.parseFakeUids(),
                    eventRow.editedEntities
                )

                else -> throw IllegalStateException("Unsupported SetForcedNotifications with version ${eventRow.version}")
            }
        }
    }
}
