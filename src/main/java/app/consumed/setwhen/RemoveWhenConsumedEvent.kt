package app.consumed.setwhen

import app.base2.BaseApplication.MissingApplicationException
import app.core.EventDatabase.EventRow
import app.entity.EntityPool
import app.entity.FakeUidRegistry
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.util.CommonHelpers
import com.syvorix.android.femaentities.entities.ConsumedEntity
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

/**
 * Event that removes the date of a consumed entity: its "when" becomes unknown, the entity stays.
 *
 * The extras map contains:
 * ```
 * {
 *   "consumed_entity": "$UUID", //string
 *   "consumed_entity_entity_type_name": entity type name, //string
 * }
 * ```
 */
class RemoveWhenConsumedEvent(
	uid: String, user: User, creationTime: Instant, sequence: Int, extras: Map<String, String>, fakeUids: FakeUidsInfo, affectedUids: Set<String>
) : LocalEvent<Map<String, String>>(uid, user, TYPE, creationTime, sequence, extras, fakeUids, affectedUids) {

	override fun adjustData(previousExtras: Map<String, String>): Map<String, String> {
		val extra = HashMap(previousExtras)
		extra["consumed_entity"] = FakeUidRegistry.resolveFakeUid(extra["consumed_entity"] as String)
		return extra
	}

	override fun execute() {
		val entityPool = EntityPool.current ?: throw MissingApplicationException(EntityPool::class.java)
		val consumedEntity = entityPool.loadEntity<ConsumedEntity>(data["consumed_entity"] as String, data["consumed_entity_entity_type_name"] as String)
		consumedEntity.`when`(user).setValue(null, System.currentTimeMillis(), true)
	}

	/**
	 * The name the movie result handler calls: stores the event, as [save] does.
	 */
	fun send() = save()

	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any {
		// This event creates no entity, so it has no computed extras.
		throw CommonHelpers.illegalStateFor(fakeUids, groupName, extra)
	}

	class RemoveWhenConsumedFactory : EventBuilder<Map<String, String>>(TYPE) {
		override fun createEvent(eventRow: EventRow<out Map<String, String>>): SyncEvent<*> =
			when (eventRow.version) {
				1 -> RemoveWhenConsumedEvent(eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version, eventRow.parseExtras()!!, eventRow.parseFakeUids(), eventRow.editedEntities)
				else -> throw IllegalStateException("Unsupported RemoveWhen with version ${eventRow.version}")
			}
	}

	companion object {
		const val TYPE = "consumed/remove_when"
	}
}
