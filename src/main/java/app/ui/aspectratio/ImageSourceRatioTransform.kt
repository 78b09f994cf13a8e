/*
 * Derives a ratio from the first ImageSource in the set by combining its width and height
 * attributes through SizeRatioTransform. An empty set yields the constant null state. Set
 * iteration order picks the source.
 */
package app.ui.aspectratio;

import com.syvorix.android.femaentities.entities.ImageSource;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;

internal class ImageSourceRatioTransform(val imageTransform: ImageRatioTransform)
    : Function2<WorkContext, Set<ImageSource>, Observable<Float?>> {
    override fun invoke(context: WorkContext, sources: Set<ImageSource>): Observable<Float?> {
        val source = sources.firstOrNull()
        return source?.run { FlowKt.combineAttributesDefault<Long, Float?>(arrayOf(width, height), SizeRatioTransform(this@ImageSourceRatioTransform)) }
                ?: ConstantValueState.NULL_STATE as Observable<Float?>
    }
}
