/*
 * Turns an entity Image into an observable model image. Its sources are snapshotted with
 * ImageSourceKeyMapper and turned into fetchers by ImageSourceListMapper. The nullable-observable
 * overload flatMaps through ImageBitmapMapper, which calls back into the first overload.
 */
@file:JvmName("ImageAttributesKt")

package app.menu.icons

import com.syvorix.android.femaentities.entities.Image
import app.view.binding.snapshotSync
import app.data.async.Observable
import app.data.async.Retryable as RecomputableAttribute
import app.data.async.FlowStrategies
import data.result.transform.FlowKt.attributeOfValue
import app.image.request.IdentifiedImage
import app.image.request.Image2 as ModelImage

/**
 * A private identity key, so that no code outside this file can reach the cached attribute in
 * attachedObjects.
 */
private val attributeKey = Any()

@Suppress("UNCHECKED_CAST")
@JvmName("toImage2")
fun Image.toImage(): Observable<ModelImage?> {
	//The attribute is created once per image and kept among its attached objects
	return synchronized(attachedObjects) {
		attachedObjects.getOrPut(attributeKey) {
			this.sources
				.snapshotSync(FlowStrategies.ASYNC, ImageSourceKeyMapper)
				.mapTo(ImageSourceListMapper)
				.flatMap { _, imageSources ->
					if(imageSources.isEmpty()){
						// When there are no sources, the image uses its svg, built by
						// SvgSourceFactory for this image.
						svg.mapTo(SvgSourceFactory(this@toImage))
					}else {
						attributeOfValue(IdentifiedImage(uid, imageSources))
					}
				}
		} as RecomputableAttribute<ModelImage?>
	}
}

@JvmName("toImageAttribute")
fun Observable<Image?>.toImage(): RecomputableAttribute<ModelImage?> = flatMap(ImageBitmapMapper)
