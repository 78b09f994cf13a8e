/*
 * Records a local sync event that changes a watch session's type. The factory rebuilds it from a
 * version 1 row. adjustData resolves the fake ids of both the session and the type in a copy of
 * the extras. execute then loads the type entity and writes it onto the session under the current
 * time.
 */
package app.valsarex.requests

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import com.syvorix.android.femaentities.entities.EpisodeValsaRex
import com.syvorix.android.femaentities.entities.EpisodeValsaRexType
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

class SetTypeRequest private constructor(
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
	"episode_watch_session/set_type",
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

		// Copies into a new HashMap, so previousExtras is not modified. If the session key is
		// missing, the String cast throws.
		return HashMap(previousExtras).also {
			it["episode_watch_session"] = FakeUidRegistry.resolveFakeUid(it["episode_watch_session"] as String)
			// type is an entity id looked up with EpisodeValsaRexType.getInstance, so it is
			// resolved like the session id. A missing key throws on the cast.
			it["type"] = FakeUidRegistry.resolveFakeUid(it["type"] as String)
		}
	}

	override fun execute() {
		// Read once as the timestamp of the type write.
		val eventMillis = System.currentTimeMillis()

		EpisodeValsaRex.getInstance(data["episode_watch_session"] as String).run {
			type(user).setValue(EpisodeValsaRexType.getInstance(data["type"] as String),
				eventMillis, true)
		}
	}

	class SetTypeFactory: EventBuilder<Map<String, String>>("episode_watch_session/set_type") {
		override fun createEvent(eventRow: EventRow<out Map<String, String>>): SyncEvent<*> =
			when(eventRow.version){
				// Any version other than 1 throws IllegalStateException. If parseExtras returns
				// null, the !! throws NullPointerException.
				1 -> SetTypeRequest(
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
