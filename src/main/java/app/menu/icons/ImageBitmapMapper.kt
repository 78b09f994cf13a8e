package app.menu.icons

import com.syvorix.android.femaentities.entities.Image
import com.syvorix.dataflow.async.ActualWorkContext
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import com.syvorix.dataflow.imageloader.model.Image as ModelImage

internal object ImageBitmapMapper : (ActualWorkContext, Image?) -> Observable<out ModelImage?> {
	override fun invoke(
		asyncWorkContext: ActualWorkContext,
		v: Image?,
	): Observable<out ModelImage?> {
		// Callers always get an observable, even for a null image.
		return v?.toImage() ?: ConstantValueState.NULL_STATE
	}
}
