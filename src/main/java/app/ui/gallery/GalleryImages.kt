package app.ui.gallery

import android.widget.ImageView
import app.cache.memory.currentMutableImage
import app.cache.memory.toResult
import app.cache.memory.toViewState
import app.data.async.Observable
import app.dataflow.Field2
import app.image.request.Image2
import app.image.request.Transformation2
import app.menu.icons.toImage
import app.ui.observe.attachedToWindow
import com.syvorix.android.femaentities.entities.Image
import f.a.c.o.state.ConstantValueState
import view.binding.setImageViewState

/**
 * Records the image as the one this view shows (the view's current image, which transitions
 * read); the pixels come from a load such as loadSized.
 */
fun ImageView.setImage(image: Image) {
    currentMutableImage().setSource(image.toImage())
}

/**
 * Loads the image into this view decoded at no more than the given size, with no transformation
 * and no placeholders.
 */
@Suppress("UNCHECKED_CAST")
fun ImageView.loadSized(image: Observable<out Image2?>, maxWidth: Field2<Int>, maxHeight: Field2<Int>) {
    setImageViewState(
        image.toResult(
            context, attachedToWindow, maxWidth, maxHeight,
            ConstantValueState.NULL_STATE as Observable<Transformation2?>, null, null, null
        ).toViewState()
    )
}
