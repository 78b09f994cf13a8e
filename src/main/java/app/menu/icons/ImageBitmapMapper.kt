/*
 * Maps a nullable Image to its model image, reusing the attribute kept on that image; a null image
 * yields the shared null state instead.
 */
package app.menu.icons

import com.syvorix.android.femaentities.entities.Image
import app.data.async.WorkContext as ActualWorkContext
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import app.image.request.Image2 as ModelImage

internal object ImageBitmapMapper : (ActualWorkContext, Image?) -> Observable<out ModelImage?> {
	override fun invoke(
		asyncWorkContext: ActualWorkContext,
		v: Image?,
	): Observable<out ModelImage?> {
		return v?.toImage() ?: ConstantValueState.NULL_STATE as Observable<out ModelImage?>
	}
}
