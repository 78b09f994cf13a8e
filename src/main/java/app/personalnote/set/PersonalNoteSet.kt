/*
 * Records and replays a user's personal note on an entity as a local sync event of type
 * personal_note/set. The companion's create builds the extras map and the fake-uid group, then
 * saves the event. The nested parser rebuilds version 1 events from stored rows. adjustData swaps
 * the fake uids in the extras for resolved ones, and execute then deletes, updates or inserts the
 * note from those extras.
 */
package app.personalnote.set

import app.util.EntityUtils
import app.core.EventDatabase.EventRow
import app.entity.Entity
import app.entity.EntityPool
import app.entity.FakeUidRegistry
import app.base2.BaseApplication.MissingInstanceException
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import com.syvorix.android.femaentities.entities.PersonalNote
import com.syvorix.android.femaentities.entities.User
import org.threeten.bp.Instant

class PersonalNoteSet(
	eventUid: String,
	user: User,
	createTime: Instant,
	version: Int,
	extras: Map<String, Any?>,
	fakeUids: FakeUidsInfo,
	editedEntities: Set<String>
): LocalEvent<Map<String, Any?>>(eventUid, user, "personal_note/set", createTime, version, extras, fakeUids, editedEntities){

	/**
	 * Works on a copy, so previousExtras is left untouched. "entity" must hold a String, or the
	 * cast throws. The previous note uid is resolved only when present, because it is null for a
	 * first note.
	 */
	override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
		return HashMap(previousExtras).also{
			it["entity"] = FakeUidRegistry.resolveFakeUid(it["entity"] as String)
			if(it["previous_personal_note"] != null){
				it["previous_personal_note"] = FakeUidRegistry.resolveFakeUid(it["previous_personal_note"] as String)
			}
		}
	}

	/**
	 * Throws IllegalStateException on every call, so nothing may rely on this event to compute a
	 * group extra.
	 */
	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? = throw IllegalStateException()

	override fun execute() {
		val timestamp = System.currentTimeMillis()
		val text = data["text"] as String?
		val previousId = data["previous_personal_note"] as String?
		val previousNote = if(previousId != null) PersonalNote.getInstance(previousId) else null
		// A null or blank text means delete: the previous note, if there is one, is dropped; with
		// none, nothing happens.
		if(text == null || text.isBlank()){//delete
			previousNote?.drop()
		}else{//insert or update. If existing entity, update. Else insert.
			// An existing note gets only its last-edit stamp. A new one takes its instance from
			// the resolved personal_note group and gets its creation stamp. Both stamps use
			// createTime together with the wall-clock timestamp.
			val pn = previousNote?.apply { lastEdit(user).setValue(createTime, timestamp, true) }
				?: PersonalNote.getInstance(resolveGroup("personal_note", null)).apply{
					`when`(user).setValue(createTime, timestamp, true)
				}
			// Text is stored trimmed, so "  hi " is saved as "hi".
			pn.text(user).setValue(text.trim(), timestamp, true)
			// The target entity and the owner are written only on insert, so an update keeps them.
			// If there is no current EntityPool, MissingInstanceException is thrown.
			if(previousNote == null){
				pn.entity(user).setValue((EntityPool.current ?: throw MissingInstanceException(EntityPool::class.java)).loadEntity<Entity>(data["entity"] as String, data["entity_entity_type"] as String), timestamp, true)
				pn.user(user).setValue(user, timestamp, true)
			}
		}
	}

	companion object INSTANCE {
		fun create(user: User, previousNote: PersonalNote?, entity: Entity, text: String?): PersonalNoteSet {
			val createTime = Instant.now()
			// Null when there is no previous note; this value decides both the fake uid and the
			// edited-entity set below.
			val previousPn = previousNote?.latestUid
			val eventUid = EntityUtils.generateUUID()
			val args = mapOf(
				"entity" to entity.latestUid,
				"entity_entity_type" to entity.entityTypeName,
				"previous_personal_note" to previousPn,
				"text" to text
			)
			// The personal_note group is always registered, but a fake uid is added to it only
			// when a new note will be inserted.
			val fakeIds = FakeUidsInfo().apply{
				addGroup("personal_note")	
                if(previousPn == null) addFakeUid("personal_note", EntityUtils.generateFakeId(), null)
			}
			// Example: with no previous note, the edited set is the user's uid plus the new fake
			// uid; otherwise it is the user's uid plus the previous note's uid. The event is saved
			// at version 1 before it is returned.
			return PersonalNoteSet(eventUid, user, createTime, 1, args, fakeIds, if(previousPn == null) setOf(user.latestUid, fakeIds.getGroup<Any?>("personal_note").getFakeUid(null)) else setOf(user.latestUid, args["previous_personal_note"] as String)).apply{ save() }
		}
	}


	class PersonalNoteSetParser(): EventBuilder<Map<String, Any?>>("personal_note/set"){
		
		public override fun createEvent(eventRow: EventRow<out Map<String, Any?>>): SyncEvent<*> {
			when(val version = eventRow.version){
				// Only version 1 is built, and any other version throws. Null extras fail the !!
				// check with a NullPointerException.
				1 -> return PersonalNoteSet(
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
