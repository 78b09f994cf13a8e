/*
 * Records a local sync event that sets which show ordering a watch session last used. The factory
 * rebuilds it from a version 1 row. adjustData resolves the fake ids of the session and the
 * ordering in a copy of the extras. execute loads both by those resolved ids and writes the
 * ordering onto the session.
 */
package app.valsarex.requests

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import com.syvorix.android.femaentities.entities.EpisodeValsaRex
import com.syvorix.android.femaentities.entities.ShowOrdering
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

class SetLastShowOrderingRequest private constructor(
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
	"episode_watch_session/set_last_show_ordering",
	createTime,
	version,
	extras,
	fakeUids,
	editedEntities
) {

	/**
	 * Any call throws IllegalStateException, so the extras come whole from the stored row.
	 */
	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Nothing {
		throw IllegalStateException()
	}

	@Suppress("UNCHECKED_CAST")
	override fun adjustData(previousExtras: Map<String, Any>): MutableMap<String, Any> {
		previousExtras as Map<String, Any>

		// Both values are looked up with getInstance in execute, so both are resolved here. If
		// either key is missing, the String cast throws.
		return HashMap(previousExtras).also {
			it["episode_watch_session"] = FakeUidRegistry.resolveFakeUid(it["episode_watch_session"] as String)
			it["last_show_ordering"] = FakeUidRegistry.resolveFakeUid(it["last_show_ordering"] as String)
		}
	}

	override fun execute() {
		// Read once as the timestamp of the ordering write.
		val eventMillis = System.currentTimeMillis()

		EpisodeValsaRex.getInstance(data["episode_watch_session"] as String).run {
			lastShowOrdering(user).setValue(ShowOrdering.getInstance(data["last_show_ordering"] as String),
				eventMillis, true)
		}
	}

	class SetLastShowOrderingFactory: EventBuilder<Map<String, String>>("episode_watch_session/set_last_show_ordering") {
		override fun createEvent(eventRow: EventRow<out Map<String, String>>): SyncEvent<*> =
			when(eventRow.version){
				// Any version other than 1 throws IllegalStateException. If parseExtras returns
				// null, the !! throws NullPointerException.
				1 -> SetLastShowOrderingRequest(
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
