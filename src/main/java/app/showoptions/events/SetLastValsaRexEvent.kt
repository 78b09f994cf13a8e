/*
 * Defines a local sync event that records, or clears, the last EpisodeValsaRex on a user show
 * options entity. The nested factory builds it from a version 1 row. adjustData resolves the
 * required options uid and, when present, the last_watch_session uid. execute stores the matching
 * entity, or null, with the current time.
 */
package app.showoptions.events

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.CommonHelpers
import com.syvorix.android.femaentities.entities.EpisodeValsaRex
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserShowOptions
import org.threeten.bp.Instant

class SetLastValsaRexEvent private constructor(
    eventUid: String,
    user: User,
    createTime: Instant,
    version: Int,
    extras: Map<String, String>,
    fakeUids: FakeUidsInfo,
    editedEntities: Set<String>
) : LocalEvent<Map<String, String>>(eventUid, user, type, createTime, version, extras, fakeUids, editedEntities) {

    companion object {
        const val type = "show_options/set_last_watch_session"
    }

    override fun adjustData(previousExtras: Map<String, String>): Map<String, String> {
        val extras = HashMap(previousExtras)
        extras["user_show_options"] = FakeUidRegistry.resolveFakeUid(extras["user_show_options"] as String)
        // The last watch session is optional
        if (extras["last_watch_session"] != null) {
            extras["last_watch_session"] = FakeUidRegistry.resolveFakeUid(extras["last_watch_session"] as String)
        }
        return extras
    }

    override fun execute() {
        val now = System.currentTimeMillis()
        val userShowOptions = UserShowOptions.getInstance(data["user_show_options"] as String)
        // A missing session writes null, clearing any earlier lastValsaRex for this options
        // entity.
        val lastValsaRex = data["last_watch_session"]?.let { EpisodeValsaRex.getInstance(it) }
        userShowOptions.lastValsaRex(user).setValue(lastValsaRex, now, true)
    }

    override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? {
        // No computed extras exist for this type, so any call throws.
        throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
    }

    class SetLastValsaRexFactory : EventBuilder<Map<String, String>>(type) {
        override fun createEvent(
            eventRow: EventRow<out Map<String, String>>
        ): SyncEvent<*> {
            // Rows with any version other than 1 throw IllegalStateException naming that version.
            return when (eventRow.version) {
                1 -> SetLastValsaRexEvent(
                    eventRow.eventUid,
                    eventRow.user,
                    eventRow.createTime,
                    eventRow.version,
                    eventRow.parseExtras()!!,
                    eventRow.parseFakeUids(),
                    eventRow.editedEntities
                )

                else -> throw IllegalStateException("Unsupported SetLastValsaRex with version ${eventRow.version}")
            }
        }
    }
}
