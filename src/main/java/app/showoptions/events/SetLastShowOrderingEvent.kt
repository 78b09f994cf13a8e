/*
 * Defines a local sync event that points a user show options entity at the show ordering it last
 * used. The nested factory builds it from a version 1 row. adjustData first resolves both uids in
 * its extras through FakeUidRegistry. execute then looks up both entities and stores the ordering
 * on the options with the current time.
 */
package app.showoptions.events

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.CommonHelpers
import com.syvorix.android.femaentities.entities.ShowOrdering
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserShowOptions
import org.threeten.bp.Instant

class SetLastShowOrderingEvent private constructor(
    eventUid: String,
    user: User,
    createTime: Instant,
    version: Int,
    extras: Map<String, String>,
    fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, String>>(eventUid, user, type, createTime, version, extras, fakeUids, editedEntities) {

    companion object {
        const val type = "show_options/set_last_show_ordering"
    }

    override fun adjustData(previousExtras: Map<String, String>): Map<String, String> {
        val extras = HashMap(previousExtras)
        // Both keys are required here: a missing one makes the String cast throw, unlike the
        // optional session in SetLastValsaRexEvent.
        extras["user_show_options"] = FakeUidRegistry.resolveFakeUid(extras["user_show_options"] as String)
        extras["last_show_ordering"] = FakeUidRegistry.resolveFakeUid(extras["last_show_ordering"] as String)
        return extras
    }

    override fun execute() {
        val now = System.currentTimeMillis()
        val userShowOptions = UserShowOptions.getInstance(data["user_show_options"] as String)
        val showOrdering = ShowOrdering.getInstance(data["last_show_ordering"] as String)
        // Because adjustData rejects a missing ordering key, this event cannot clear the field
        // back to null; only the create event writes null here.
        userShowOptions.lastShowOrdering(user).setValue(showOrdering, now, true)
    }

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? {
        // This type supports no computed extras, so any call throws.
        throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    class SetLastShowOrderingFactory : EventBuilder<Map<String, String>>(type) {
        override fun createEvent(
            eventRow: EventRow<out Map<String, String>>
        ): SyncEvent<*> {
            // Only version 1 is accepted; a row with version 3, for instance, throws
            // IllegalStateException mentioning version 3.
            return when (eventRow.version) {
                1 -> SetLastShowOrderingEvent(
                    eventRow.eventUid,
                    eventRow.user,
                    eventRow.createTime,
                    eventRow.version,
                    eventRow.parseExtras()!!,
                    eventRow.parseFakeUids(),
                    eventRow.editedEntities
                )

                else -> throw IllegalStateException("Unsupported SetLastShowOrdering with version ${eventRow.version}")
            }
        }
    }
}
