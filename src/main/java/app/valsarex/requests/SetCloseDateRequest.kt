/*
 * Records a local sync event that sets or clears a watch session's close date. The factory
 * rebuilds it from a version 1 row, and adjustData resolves the session's fake id in a copy of the
 * extras. execute parses the date string as decimal epoch seconds into an Instant and writes it.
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
import java.math.BigDecimal

class SetCloseDateRequest private constructor(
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
	"episode_watch_session/set_close_date",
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

		// Only the session id goes through resolveFakeUid, and the date string is passed on
		// untouched. If the session key is missing, the String cast throws.
		return HashMap(previousExtras).also {
			it["episode_watch_session"] = FakeUidRegistry.resolveFakeUid(it["episode_watch_session"] as String)
		}
	}

	override fun execute() {
		// Read once and used as the time of the close date write.
		val eventMillis = System.currentTimeMillis()

		// Example: "1.5" gives Instant.ofEpochSecond(1, 500000000), and "-1.5" gives Instant.ofEpochSecond(-1, -500000000). A missing
		// or null date sets closeDate to null; a non-numeric string throws NumberFormatException.
		EpisodeValsaRex.getInstance(data["episode_watch_session"] as String).run {
			// decimal seconds: whole part as seconds, fraction scaled to nanoseconds
			closeDate(user).setValue(
				(data["date"] as String?)?.toBigDecimal()?.let {Instant.ofEpochSecond(it.toLong(), it.remainder(
					BigDecimal.ONE).scaleByPowerOfTen(9).toLong())},
				eventMillis, true)
		}
	}

	class SetCloseDateFactory: EventBuilder<Map<String, Any>>("episode_watch_session/set_close_date") {
		override fun createEvent(eventRow: EventRow<out Map<String, Any>>): SyncEvent<*> =
			when(eventRow.version){
				// Any version other than 1 throws IllegalStateException. If parseExtras returns
				// null, the !! throws NullPointerException.
				1 -> SetCloseDateRequest(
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
