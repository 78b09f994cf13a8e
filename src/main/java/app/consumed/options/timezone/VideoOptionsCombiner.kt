/*
 * Combines loaded consumed options, optional video source info and the held video options into a
 * Bundle observable. Their attribute fields are gathered into one list, and the combined values go
 * to ConsumedOptionsBundleBuilder together with the loaded options, the source info and this
 * combiner.
 */
package app.consumed.options.timezone

import android.os.Bundle
import app.data.async.Loaded
import app.data.async.Observable
import app.data.async.WorkContext
import f.a.c.o.state.ConstantValueState
import app.view.binding.orDefaultFlow
import com.syvorix.android.femaentities.entities.ConsumedOptions
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo
import com.syvorix.android.femaentities.entities.ConsumedVideoSourcePhysicalInfo
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceStreamingInfo
import data.result.transform.combineAttributesDefault

class VideoOptionsCombiner(@JvmField val parent: ConsumedVideoOptionsMapper, @JvmField val videoOptions: ConsumedVideoOptions) : (WorkContext, List<Loaded<*>>) -> Observable<Bundle> {
	
	override fun invoke(context: WorkContext, loaded: List<Loaded<*>>): Observable<Bundle> {
		// The loaded list has a fixed order: index 0 must be ConsumedOptions, and index 1 is the
		// source info or null.
		val options = loaded[0].value as ConsumedOptions
		val sourceInfo = loaded[1].value as ConsumedVideoSourceInfo?
		val options2s = listOfNotNull(
			options.placeType,
			sourceInfo?.sourceType.orDefaultFlow(),
			
			(sourceInfo as? ConsumedVideoSourceStreamingInfo)?.videoStreamingProvider ?: ConstantValueState.NULL_STATE,
			(sourceInfo as? ConsumedVideoSourcePhysicalInfo)?.videoPhysicalMedia ?: ConstantValueState.NULL_STATE,
			
			videoOptions.videoResolution,
			videoOptions.immersionLevel,
			videoOptions.screenType,
			videoOptions.projectionType,
			videoOptions.audioLocale,
			videoOptions.subtitlesLocale
		)
		
		// When the source is of the other kind or missing, the streaming and physical slots take
		// NULL_STATE, so the list passed to the builder keeps its slots in the same order.
		return options2s.toTypedArray().combineAttributesDefault(
			ConsumedOptionsBundleBuilder(
				options,
				sourceInfo,
				this
			)
		)
	}
}
