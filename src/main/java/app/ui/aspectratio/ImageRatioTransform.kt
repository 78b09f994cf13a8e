/*
 * Turns an observable entity Image into an observable clamped width/height ratio by flat-mapping
 * its sources through ImageSourceRatioTransform; a null image or sources yields the constant null
 * state.
 */
package app.ui.aspectratio;

import com.syvorix.android.femaentities.entities.Image;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

internal class ImageRatioTransform(val minRatio: Float, val maxRatio: Float)
    : Function2<WorkContext, Image?, Observable<Float?>> {
    override fun invoke(context: WorkContext, image: Image?): Observable<Float?> {
        val eval = image?.sources?.flatMap(ImageSourceRatioTransform(this))
        return eval ?: ConstantValueState.NULL_STATE as Observable<Float?>
    }
}
