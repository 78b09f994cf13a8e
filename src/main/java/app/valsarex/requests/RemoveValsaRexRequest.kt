/*
 * Records a local sync event that drops an episode watch session. The factory rebuilds it from a
 * version 1 stored row. adjustData replaces the session's fake id with its resolved id in a copy
 * of the extras. execute then looks up the session by that id and calls drop on it.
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

class RemoveValsaRexRequest private constructor(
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
	"episode_watch_session/remove",
	createTime,
	version,
	extras,
	fakeUids,
	editedEntities
) {

	/**
	 * Any call throws IllegalStateException, so the stored extras are used as they are.
	 */
	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Nothing {
		throw IllegalStateException()
	}

	@Suppress("UNCHECKED_CAST")
	override fun adjustData(previousExtras: Map<String, Any>): MutableMap<String, Any> {
		previousExtras as Map<String, Any>

		// Copies before writing, so previousExtras is not changed. If the session key is missing,
		// the String cast throws.
		return HashMap(previousExtras).also {
			it["episode_watch_session"] = FakeUidRegistry.resolveFakeUid(it["episode_watch_session"] as String)
		}
	}

	override fun execute() {
		EpisodeValsaRex.getInstance(data["episode_watch_session"] as String).drop()
	}

	class RemoveValsaRexFactory: EventBuilder<Map<String, Any>>("episode_watch_session/remove") {
		override fun createEvent(eventRow: EventRow<out Map<String, Any>>): SyncEvent<*> =
			when(eventRow.version){
				// Only version 1 builds an event. If parseExtras returns null, the !! throws
				// NullPointerException.
				1 -> RemoveValsaRexRequest(
					eventRow.eventUid,
					eventRow.user,
					eventRow.createTime,
					eventRow.version,
					eventRow.parseExtras()!! as Map<String, Any>,
					eventRow.parseFakeUids(),
					eventRow.editedEntities
				)
				else -> throw IllegalStateException("Unsupported Add with version ${eventRow.version}")
			}
	}
}
