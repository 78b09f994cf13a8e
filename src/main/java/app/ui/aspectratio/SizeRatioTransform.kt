/*
 * Divides the two loaded Long values, width then height in the order ImageSourceRatioTransform
 * combines them, and coerces the result into the owning ImageRatioTransform's bounds; 800 and 400
 * give 2.
 */
package app.ui.aspectratio;

import app.data.async.Loaded;
import app.data.async.WorkContext;


internal class SizeRatioTransform(val imageSourceRatioTransform: ImageSourceRatioTransform)
    : Function2<WorkContext, List<Loaded<*>>, Float> {
    override fun invoke(context: WorkContext, list: List<Loaded<*>>): Float {
        val w = list[0].value as Long
        val h = list[1].value as Long
        val width  = w
        val height = h
        val ratio = width.toFloat() / height
        val imageTransform = imageSourceRatioTransform.imageTransform
        return ratio.coerceIn(imageTransform.minRatio, imageTransform.maxRatio)
    }
}
