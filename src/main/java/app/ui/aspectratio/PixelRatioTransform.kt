/*
 * Synchronously maps an Image2 to its first source's width/height, coerced into [minRatio,
 * maxRatio]; 1920x1080 gives about 1.78. A null image, null sources or an empty list give null.
 */
package app.ui.aspectratio;

import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.request.ImageSource2;

internal class PixelRatioTransform(private val minRatio: Float, private val maxRatio: Float)
    : Function2<WorkContext, Image2?, Float?> {

    override fun invoke(context: WorkContext, image: Image2?): Float? =
            image?.sources?.firstOrNull()?.imageRatio?.coerceIn(minRatio, maxRatio)

    val ImageSource2.imageRatio
        get() = width.toFloat() / height
}
