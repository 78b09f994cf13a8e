/*
 * Records and replays the image a user prefers for an entity and an image type, as a local event
 * of type preferred_image/set. The companion's create builds the extras and fake uids, then saves
 * the event. The nested parser rebuilds version 1 rows. adjustData resolves the fake uids in the
 * extras, and execute drops, updates or inserts a UserPreferredImage from them.
 */
package app.preferredimage.set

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
import com.syvorix.android.femaentities.entities.Image
import com.syvorix.android.femaentities.entities.ImageType
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserPreferredImage
import org.threeten.bp.Instant

class PreferredImageSet(
	eventUid: String,
	user: User,
	createTime: Instant,
	version: Int,
	extras: Map<String, Any?>,
	fakeUids: FakeUidsInfo,
	editedEntities: Set<String>
): LocalEvent<Map<String, Any?>>(eventUid, user, "preferred_image/set", createTime, version, extras, fakeUids, editedEntities){

	/**
	 * Works on a copy. "entity" and "image_type" are always resolved and must be Strings, or the
	 * cast throws. The previous preferred image and the image are optional and are resolved only
	 * when present.
	 */
	override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
		return HashMap(previousExtras).also{
			it["entity"] = FakeUidRegistry.resolveFakeUid(it["entity"] as String)
			if(it["previous_preferred_image"] != null){
				it["previous_preferred_image"] = FakeUidRegistry.resolveFakeUid(it["previous_preferred_image"] as String)
			}
			it["image_type"] = FakeUidRegistry.resolveFakeUid(it["image_type"] as String)
			if(it["image"] != null){
				it["image"] = FakeUidRegistry.resolveFakeUid(it["image"] as String)
			}
		}
	}

	/**
	 * Throws IllegalStateException on every call.
	 */
	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Any? = throw IllegalStateException()

	override fun execute() {
		val timestamp = System.currentTimeMillis()
		val imageId = data["image"] as String?
		val image = if(imageId != null) Image.getInstance(imageId) else null
		val previousId = data["previous_preferred_image"] as String?
		val previousImage = if(previousId != null) UserPreferredImage.getInstance(previousId) else null
		// A null image id means delete: the previous preferred image, if there is one, is dropped;
		// with none, nothing happens.
		if(image == null){//delete
			previousImage?.drop()
		}else{//insert or update. If existing entity, update. Else insert.
			(previousImage ?: UserPreferredImage.getInstance(resolveGroup("user_preferred_image"))).apply{
				this.image(user).setValue(image, timestamp, true)
				// Image type, entity and owner are written only on insert, so an update changes
				// just the image. If there is no current EntityPool, MissingInstanceException is
				// thrown.
				if(previousImage == null){
					imageType(user).setValue(ImageType.getInstance(data["image_type"] as String), timestamp, true)
					entity(user).setValue((EntityPool.current ?: throw MissingInstanceException(EntityPool::class.java)).loadEntity(data["entity"] as String, data["entity_entity_type"] as String), timestamp, true)
					this.user(user).setValue(user, timestamp, true)
				}
			}
		}
	}

	companion object {
		fun create(user: User, previousEntity: UserPreferredImage?, entity: Entity, imageType: ImageType, image: Image?): PreferredImageSet {
			val createTime = Instant.now()
			// Null for a first preferred image; this value decides both the fake uid and the
			// edited-entity set below.
			val previousPI = previousEntity?.latestUid
			val eventUid = EntityUtils.generateUUID()
			// image may be null, which execute treats as a delete.
			val args = mapOf(
				"entity" to entity.latestUid,
				"entity_entity_type" to entity.entityTypeName,
				"previous_preferred_image" to previousPI,
				"image" to image?.latestUid,
				"image_type" to imageType.latestUid
			)
			// The group is always added, but a fake uid goes into it only when no previous entity
			// exists.
			val fakeIds = FakeUidsInfo().apply{
				addGroup("user_preferred_image")	
                if(previousPI == null) addFakeUid("user_preferred_image", EntityUtils.generateFakeId(), null)
			}
			// Example: with no previous entity, the edited set is the user's uid plus the new fake
			// uid; otherwise it is the user's uid plus the previous entity's uid. The event is
			// saved at version 1 before it is returned.
			return PreferredImageSet(eventUid, user, createTime, 1, args, fakeIds, if(previousPI == null) setOf(user.latestUid, fakeIds.getGroup<Any?>("user_preferred_image").getFakeUid(null)) else setOf(user.latestUid, args["previous_preferred_image"] as String)).apply{ save() }
		}
	}


	class PreferredImageSetParser(): EventBuilder<Map<String, Any?>>("preferred_image/set"){
		
		public override fun createEvent(eventRow: EventRow<out Map<String, Any?>>): SyncEvent<*> {
			when(val version = eventRow.version){
				// Only version 1 is rebuilt; other versions throw IllegalStateException, and null
				// extras fail the !! check.
				1 -> return PreferredImageSet(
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
