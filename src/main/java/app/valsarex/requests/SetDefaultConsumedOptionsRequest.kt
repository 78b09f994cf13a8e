/*
 * Records a local sync event that links a watch session to a chosen set of default consumed
 * episode options. The factory rebuilds it from a version 1 row. adjustData resolves the fake ids
 * for both the session and the options in a copy of the extras. execute then loads both entities
 * by those ids and stores the link.
 */
package app.valsarex.requests

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import com.syvorix.android.femaentities.entities.ConsumedEpisodeOptions
import com.syvorix.android.femaentities.entities.EpisodeValsaRex
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

class SetDefaultConsumedOptionsRequest private constructor(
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
	"episode_watch_session/set_default_consumed_episode_options",
	createTime,
	version,
	extras,
	fakeUids,
	editedEntities
) {

	/**
	 * Any call throws IllegalStateException, so the extras are used as stored.
	 */
	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Nothing {
		throw IllegalStateException()
	}

	@Suppress("UNCHECKED_CAST")
	override fun adjustData(previousExtras: Map<String, Any>): MutableMap<String, Any> {
		previousExtras as Map<String, Any>

		// Both keys hold entity ids, so both must go through resolveFakeUid before execute looks
		// them up with getInstance. If either key is missing, the String cast throws.
		return HashMap(previousExtras).also {
			it["episode_watch_session"] = FakeUidRegistry.resolveFakeUid(it["episode_watch_session"] as String)
			it["default_consumed_episode_options"] = FakeUidRegistry.resolveFakeUid(it["default_consumed_episode_options"] as String)
		}
	}

	override fun execute() {
		// Read once as the timestamp of this single write.
		val eventMillis = System.currentTimeMillis()

		EpisodeValsaRex.getInstance(data["episode_watch_session"] as String).run {
			defaultConsumedEpisodeOptions(user).setValue(ConsumedEpisodeOptions.getInstance(data["default_consumed_episode_options"] as String),
				eventMillis, true)
		}
	}

	class SetDefaultConsumedOptionsFactory: EventBuilder<Map<String, String>>("episode_watch_session/set_default_consumed_episode_options") {
		override fun createEvent(eventRow: EventRow<out Map<String, String>>): SyncEvent<*> =
			when(eventRow.version){
				// Only version 1 builds an event. If parseExtras returns null, the !! throws
				// NullPointerException.
				1 -> SetDefaultConsumedOptionsRequest(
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
