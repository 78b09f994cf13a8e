/*
 * Creates a ConsumedVideoOptions entity linked to an existing ConsumedOptions and, optionally, to
 * a video source info, a resolution, an immersion level, a screen type, a projection type and
 * audio and subtitle locales, each named by uid in the event's extras. adjustData first replaces
 * fake uids with resolved ones. execute then loads each referenced entity and writes them all onto
 * the new options entity found through the consumed_video_options fake-uid group.
 * VideoCreateOptionsFactory rebuilds the event from a stored row.
 */
package app.consumed.video

import com.syvorix.android.femaentities.entities.ConsumedOptions
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo
import com.syvorix.android.femaentities.entities.ImmersionLevel
import com.syvorix.android.femaentities.entities.Locale
import com.syvorix.android.femaentities.entities.ProjectionType
import com.syvorix.android.femaentities.entities.ScreenType
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.VideoResolution

import app.sync.EventBuilder
import app.sync.LocalEvent
import app.sync.FakeUidsInfo
import app.sync.SyncEvent
import app.core.EventDatabase.EventRow
import app.entity.EntityPool
import app.entity.FakeUidRegistry
import app.base2.BaseApplication.MissingApplicationException

import java.util.HashMap

import org.threeten.bp.Instant

/**
 * Event that creates the options of a consumed video
 *
 * The extras map contains:
 * ```
 * {
 *   "consumed_options": "$UUID", //string
 *   "video_source_info": "$UUID", //string or null
 *   "video_source_info_entity_type": entity type name, //string, required when video_source_info is set
 *   "video_resolution": "$UUID", //string or null
 *   "immersion_level": "$UUID", //string or null
 *   "screen_type": "$UUID", //string or null
 *   "projection_type": "$UUID", //string or null
 *   "audio_locale": "$UUID", //string or null
 *   "subtitles_locale": "$UUID", //string or null
 * }
 * ```
 */
class ConsumedVideoCreateOptions(
	uid: String, user: User, creationTime: Instant, sequence: Int, extras: Map<String, String>, fakeUids: FakeUidsInfo, affectedUids: Set<String>,
) : LocalEvent<Map<String, Any?>>(uid, user, "consumed/video/create_options", creationTime, sequence, extras, fakeUids, affectedUids) {
	
	/**
	 * Copies the extras and resolves every uid-valued key. consumed_options is required, while the
	 * optional keys go through ?.let, so a null stays null instead of being resolved. The type
	 * name under video_source_info_entity_type is not a uid and is copied unchanged.
	 */
	override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
		val extra = HashMap(previousExtras as Map<String, Any?>)
		extra["consumed_options"] = FakeUidRegistry.resolveFakeUid(extra["consumed_options"] as String)
		extra["video_source_info"] = (extra["video_source_info"] as String?)?.let { FakeUidRegistry.resolveFakeUid(it) }
		extra["video_resolution"] = (extra["video_resolution"] as String?)?.let { FakeUidRegistry.resolveFakeUid(it) }
		extra["immersion_level"] = (extra["immersion_level"] as String?)?.let { FakeUidRegistry.resolveFakeUid(it) }
		extra["screen_type"] = (extra["screen_type"] as String?)?.let { FakeUidRegistry.resolveFakeUid(it) }
		extra["projection_type"] = (extra["projection_type"] as String?)?.let { FakeUidRegistry.resolveFakeUid(it) }
		extra["audio_locale"] = (extra["audio_locale"] as String?)?.let { FakeUidRegistry.resolveFakeUid(it) }
		extra["subtitles_locale"] = (extra["subtitles_locale"] as String?)?.let { FakeUidRegistry.resolveFakeUid(it) }
		return extra
	}
	
	/**
	 * One executionTime is used for every field set below.
	 */
	override fun execute() {
		val executionTime = System.currentTimeMillis()
		
		// getValue throws NoSuchElementException when a key is absent, so consumed_options and
		// each optional key read below with getValue must be present in data, if only with a null
		// value; adjustData writes all of them.
		val consumedOptionsUuid = data.getValue("consumed_options")!! as String
		val consumedOptions = ConsumedOptions.getInstance(consumedOptionsUuid)
		
		val videoSourceInfoUuid = data.getValue("video_source_info") as String?
		val videoSourceInfo = videoSourceInfoUuid?.let {
			// The pool is needed only when a source info uid is given, so a missing EntityPool
			// fails only in that case.
			val entityPool = EntityPool.current ?: throw MissingApplicationException(EntityPool::class.java)
			// The source info is loaded by uid and type name, so the type entry is required
			// whenever video_source_info is set; a null type fails here.
			val videoSourceInfoEntityType = data["video_source_info_entity_type"]!!
			entityPool.loadEntity<ConsumedVideoSourceInfo>(it, videoSourceInfoEntityType as String) as ConsumedVideoSourceInfo
		}
		
		// Each remaining option is looked up by uid only when its uid is present, and stays null
		// otherwise.
		val resolutionUuid = data.getValue("video_resolution") as String?
		val resolution = resolutionUuid?.let { VideoResolution.getInstance(it) }
		
		val immersionLevelUuid = data.getValue("immersion_level") as String?
		val immersionLevel = immersionLevelUuid?.let { ImmersionLevel.getInstance(it) }
		
		val screenTypeUuid = data.getValue("screen_type") as String?
		val screenType = screenTypeUuid?.let { ScreenType.getInstance(it) }
		
		val projectionTypeUuid = data.getValue("projection_type") as String?
		val projectionType = projectionTypeUuid?.let { ProjectionType.getInstance(it) }
		
		val audioLocaleUuid = data.getValue("audio_locale") as String?
		val audioLocale = audioLocaleUuid?.let { Locale.getInstance(it) }
		
		val subtitlesLocaleUuid = data.getValue("subtitles_locale") as String?
		val subtitlesLocale = subtitlesLocaleUuid?.let { Locale.getInstance(it) }
		
		// Every option is set, including the null ones, so an option absent from the extras is
		// written as null on the new entity.
		ConsumedVideoOptions.getInstance(resolveGroup("consumed_video_options", null)).apply {
			this.consumedOptions.setValue(consumedOptions, executionTime, true)
			this.videoSourceInfo.setValue(videoSourceInfo, executionTime, true)
			videoResolution.setValue(resolution, executionTime, true)
			this.immersionLevel.setValue(immersionLevel, executionTime, true)
			this.screenType.setValue(screenType, executionTime, true)
			this.projectionType.setValue(projectionType, executionTime, true)
			this.audioLocale.setValue(audioLocale, executionTime, true)
			this.subtitlesLocale.setValue(subtitlesLocale, executionTime, true)
		}
	}
	
	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Nothing {
		TODO()
	}
	
	class VideoCreateOptionsFactory : EventBuilder<Map<String, String>>("consumed/video/create_options") {
		/**
		 * Rebuilds a stored event from its row, with the row's version used as sequence;
		 * parseExtras must not return null here.
		 */
		override fun createEvent(eventRow: EventRow<out Map<String, String>>): SyncEvent<*> =
			ConsumedVideoCreateOptions(eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version, eventRow.parseExtras()!! as Map<String, String>, eventRow.parseFakeUids(), eventRow.editedEntities)
	}
}
