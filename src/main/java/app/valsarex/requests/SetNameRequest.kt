/*
 * Records a local sync event that sets or clears a watch session's name. The factory rebuilds it
 * from a version 1 row. adjustData resolves only the session's fake id in a copy of the extras.
 * execute writes the name text onto that session.
 */
package app.valsarex.requests

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import com.syvorix.android.femaentities.entities.EpisodeValsaRex
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

class SetNameRequest private constructor(
	eventUid: String,
	user: User,
	createTime: Instant,
	version: Int,
	extras: Map<String, Any>,
	fakeUids: FakeUidsInfo,
	editedEntities: Set<String>
) : LocalEvent<Map<String, Any>>(
	eventUid,
	user,
	"episode_watch_session/set_name",
	createTime,
	version,
	extras,
	fakeUids,
	editedEntities
) {

	/**
	 * Any call throws IllegalStateException, so the stored extras are used unchanged.
	 */
	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Nothing {
		throw IllegalStateException()
	}

	@Suppress("UNCHECKED_CAST")
	override fun adjustData(previousExtras: Map<String, Any>): MutableMap<String, Any> {
		previousExtras as Map<String, Any>

		// The name is plain text, not an entity id, so only the session key is resolved. If that
		// key is missing, the String cast throws.
		return HashMap(previousExtras).also {
			it["episode_watch_session"] = FakeUidRegistry.resolveFakeUid(it["episode_watch_session"] as String)
		}
	}

	override fun execute() {
		val eventMillis = System.currentTimeMillis()

		EpisodeValsaRex.getInstance(data["episode_watch_session"] as String).run {
			// A missing or null name key casts to null and clears the name. For example, extras
			// without "name" leave the session unnamed.
			name(user).setValue(data["name"] as String?, eventMillis, true)
		}
	}

	class SetNameFactory: EventBuilder<Map<String, String>>("episode_watch_session/set_name") {
		override fun createEvent(eventRow: EventRow<out Map<String, String>>): SyncEvent<*> =
			when(eventRow.version){
				// Only version 1 builds an event. If parseExtras returns null, the !! throws
				// NullPointerException.
				1 -> SetNameRequest(
					eventRow.eventUid,
					eventRow.user,
					eventRow.createTime,
					eventRow.version,
					eventRow.parseExtras()!! as Map<String, String>,
					eventRow.parseFakeUids(),
					eventRow.editedEntities
				)
				else -> throw IllegalStateException("Unsupported Add with version ${eventRow.version}")
			}
	}
}
