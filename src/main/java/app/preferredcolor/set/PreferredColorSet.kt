/*
 * Records and replays a user's preferred color on an entity as a local event of type
 * preferred_color/set. The constructor is private, so outside this class instances come only from
 * the nested parser, which rebuilds version 1 rows. adjustData resolves the fake uids in the
 * extras, and execute then deletes, updates or inserts a UserPreferredColor.
 */
package app.preferredcolor.set

import app.core.EventDatabase.EventRow
import app.entity.EntityPool
import app.entity.FakeUidRegistry
import app.base2.BaseApplication.MissingInstanceException
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserPreferredColor
import org.threeten.bp.Instant

class PreferredColorSet private constructor(
	eventUid: String,
	user: User,
	createTime: Instant,
	version: Int,
	extras: Map<String, Any>,
	fakeUids: FakeUidsInfo,
	editedEntities: Set<String>
): LocalEvent<Map<String, Any?>>(eventUid, user, "preferred_color/set", createTime, version, extras, fakeUids, editedEntities){

	/**
	 * Copies the extras. It always resolves "entity", which must be a String, and resolves the
	 * previous color uid only when one is present.
	 */
	override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
		return HashMap(previousExtras).also{
			it["entity"] = FakeUidRegistry.resolveFakeUid(it["entity"] as String)
			if(it["previous_preferred_color"] != null){
				it["previous_preferred_color"] = FakeUidRegistry.resolveFakeUid(it["previous_preferred_color"] as String)
			}
		}
	}

	/**
	 * Throws IllegalStateException on every call.
	 */
	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? = throw IllegalStateException()

	override fun execute() {
		val timeStamp = System.currentTimeMillis()
		val color = data["color"] as Int?
		val previousId = data["previous_preferred_color"] as String?
		val previousEntity = if(previousId != null) UserPreferredColor.getInstance(previousId) else null
		// A null color means delete; with no previous entity, nothing changes. Any non-null Int,
		// including 0, is stored as a color.
		if(color == null){//delete
			previousEntity?.drop()
		}else{//insert or update. If existing entity, update. Else insert.
			(previousEntity ?: UserPreferredColor.getInstance(this.resolveGroup("user_preferred_color"))).apply{
				this.color(user).setValue(color, timeStamp, true)
				// The entity and the owner are set only on insert. If there is no current
				// EntityPool, MissingInstanceException is thrown.
				if(previousEntity == null){
					entity(user).setValue((EntityPool.current ?: throw MissingInstanceException(EntityPool::class.java)).loadEntity(data["entity"] as String, data["entity_entity_type"] as String), timeStamp, true)
					this.user(user).setValue(user, timeStamp, true)
				}
			}
		}
	}


	class PreferredColorSetParser(): EventBuilder<Map<String, Any?>>("preferred_color/set"){
		
		public override fun createEvent(eventRow: EventRow<out Map<String, Any?>>): SyncEvent<*> {
			when(val version = eventRow.version){
				// Only version 1 is built, and other versions throw. Null extras fail the !! check
				// with a NullPointerException.
				1 -> return PreferredColorSet(
					eventRow.eventUid,
					eventRow.user,
					eventRow.createTime,
					version,
					@Suppress("UNCHECKED_CAST") (eventRow.parseExtras()!! as Map<String, Any>),
					eventRow.parseFakeUids(),
					eventRow.editedEntities
				)
				else -> throw IllegalStateException("Unsupported Set with version ${eventRow.version}")
			}
		}

	}
}
