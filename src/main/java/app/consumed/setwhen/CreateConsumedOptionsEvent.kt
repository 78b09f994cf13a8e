/*
 * Sets the place type on the user's consumed-options entity as a sync event. adjustData copies the
 * stored extras and swaps the place type's fake uid for the resolved one. execute then loads the
 * options entity of the "consumed_options" group and writes the place type to it. The nested
 * factory rebuilds the event from a stored row.
 */
package app.consumed.setwhen

import app.core.EventDatabase.EventRow
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.CommonHelpers
import com.syvorix.android.femaentities.entities.ConsumedOptions
import com.syvorix.android.femaentities.entities.PlaceType
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

/**
 * Event that creates the options of a consumption, under the fake-uid group "consumed_options".
 *
 * The extras map contains:
 * ```
 * {
 *   "place_type": "$UUID", //string
 * }
 * ```
 */
class CreateConsumedOptionsEvent(
	uid: String, user: User, creationTime: Instant, sequence: Int, extras: Map<String, String>, fakeUids: FakeUidsInfo, affectedUids: Set<String>
) : LocalEvent<Map<String, String>>(uid, user, TYPE, creationTime, sequence, extras, fakeUids, affectedUids) {

	override fun adjustData(previousExtras: Map<String, String>): Map<String, String> {
		val extra = HashMap(previousExtras)
		// The place_type extra must be present, since the cast fails on a missing key. Working on
		// a copy leaves previousExtras unchanged.
		extra["place_type"] = FakeUidRegistry.resolveFakeUid(extra["place_type"] as String)
		return extra
	}

	override fun execute() {
		// One timestamp is taken before loading, so the write carries the time execution began.
		val executionTime = System.currentTimeMillis()
		ConsumedOptions.getInstance(resolveGroup("consumed_options", null)).apply {
			placeType.setValue(PlaceType.getInstance(data["place_type"] as String), executionTime, true)
		}
	}

	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any {
		// The options have a single fake uid without extras, so nothing is computed.
		throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
	}

	class CreateConsumedOptionsFactory : EventBuilder<Map<String, String>>(TYPE) {
		override fun createEvent(eventRow: EventRow<out Map<String, String>>): SyncEvent<*> =
			when (eventRow.version) {
				// Only version 1 rows are rebuilt; any other version throws instead of guessing
				// the layout of the extras.
				1 -> CreateConsumedOptionsEvent(eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version, eventRow.parseExtras()!!, eventRow.parseFakeUids(), eventRow.editedEntities)
				else -> throw IllegalStateException("Unsupported Create with version ${eventRow.version}")
			}
	}

	companion object {
		/**
		 * The same constant is handed to every event and to its factory, so the two always agree
		 * on the type.
		 */
		const val TYPE = "consumed/create_options"
	}
}
