/*
 * Records a local sync event that creates an episode watch session and writes every one of its
 * fields. The nested factory rebuilds the event from a stored row. adjustData then swaps the fake
 * ids in the extras for resolved ones, and execute builds the session from those resolved values.
 * Only version 1 rows are accepted.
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
import com.syvorix.android.femaentities.entities.EpisodeValsaRexType
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

class AddValsaRexRequest private constructor(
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
	"episode_watch_session/add",
	createTime,
	version,
	extras,
	fakeUids,
	editedEntities
) {

	/**
	 * Any call throws IllegalStateException, so the extras must come fully formed from the stored
	 * row.
	 */
	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Nothing {
		throw IllegalStateException()
	}

	@Suppress("UNCHECKED_CAST")
	override fun adjustData(previousExtras: Map<String, Any>): MutableMap<String, Any> {
		previousExtras as Map<String, Any>

		// Works on a HashMap copy, so previousExtras itself is left unchanged. If the show or type
		// key is missing, the String cast throws.
		return HashMap(previousExtras).also {
			// Only show and type are resolved here; the session's own id comes from
			// resolveGroup in execute.
			it["show"] = FakeUidRegistry.resolveFakeUid(it["show"] as String)
			it["type"] = FakeUidRegistry.resolveFakeUid(it["type"] as String)
		}
	}

	override fun execute() {
		// Read once, so every field written below carries the same timestamp.
		val eventMillis = System.currentTimeMillis()

		EpisodeValsaRex.getInstance(
			resolveGroup(
				"episode_watch_session", null
			)
		).run {
			type(user).setValue(EpisodeValsaRexType.getInstance(data["type"] as String), eventMillis, true)
			// Fields with no input are still written explicitly: null, or an empty options value.
			// The new session therefore starts with every field set at eventMillis.
			closeDate(user).setValue(null, eventMillis, true)
			defaultConsumedEpisodeOptions(user).setValue(ConsumedEpisodeOptions.COMPANION.empty, eventMillis, true)
			lastShowOrdering(user).setValue(null, eventMillis, true)
			name(user).setValue(null, eventMillis, true)
			// The start date is the event's own createTime, not the moment execute runs.
			startDate(user).setValue(createTime, eventMillis, true)
			show(user).setValue(Show.getInstance(data["show"] as String), eventMillis, true)
			user(user).setValue(user, eventMillis, true)
		}
	}

	class AddValsaRexFactory: EventBuilder<Map<String, String>>("episode_watch_session/add") {
		override fun createEvent(eventRow: EventRow<out Map<String, String>>): SyncEvent<*> =
			when(eventRow.version){
				// Only version 1 is understood, and any other version throws. If parseExtras
				// returns null, the !! throws NullPointerException.
				1 -> AddValsaRexRequest(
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
