package app.menu.icons

import com.syvorix.android.femaentities.entities.Image
import com.syvorix.dataflow.android.view.snapshot.snapshotSync
import app.data.async.Observable
import com.syvorix.dataflow.async.RecomputableAttribute
import app.data.async.WorkContext
import com.syvorix.dataflow.async.util.attributeOfValue
import app.image.request.IdentifiedImage
import com.syvorix.dataflow.imageloader.model.Image as ModelImage

/**
 * A private key object, so no other entry in attachedObjects can collide with this attribute.
 */
private val attributeKey = Any()

@Suppress("UNCHECKED_CAST")
fun Image.toImage(): Observable<ModelImage?> {
	//The attribute is created once per image and kept among its attached objects
	return synchronized(attachedObjects) {
		// getOrPut runs under the lock, so two threads asking for the same image share one
		// attribute instead of each building their own.
		attachedObjects.getOrPut(attributeKey) {
			this.sources
				.snapshotSync(WorkContext.ASYNC, ImageSourceKeyMapper)
				.mapTo(ImageSourceListMapper)
				.flatMap { imageSources ->
					if(imageSources.isEmpty()){
						// An image with no sources is drawn from its svg.
						svg.mapTo(SvgSourceFactory(this@toImage))
					}else {
						attributeOfValue(IdentifiedImage(uid, imageSources))
					}
				}
		} as RecomputableAttribute<ModelImage?>
	}
}

/**
 * A null image maps to a constant null state instead of failing.
 */
fun Observable<Image?>.toImage(): RecomputableAttribute<ModelImage?> = flatMap(ImageBitmapMapper)
