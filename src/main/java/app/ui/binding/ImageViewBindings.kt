package app.ui.binding

import android.widget.ImageView
import app.data.async.Observable
import app.dataflow.Field2
import app.image.request.Image2
import app.image.request.Transformation2
import com.syvorix.android.femaentities.entities.Image

/**
 * Shows the observable's image in the view, with the shared placeholder, loading and error images
 * (see [ImageBindings.setImage]).
 */
fun ImageView.bindImage(image: Observable<out Image2?>) =
	ImageBindings.setImageWithDefaults(this, image, null, 2)

/**
 * Shows the observable's image in the view, as [bindImage].
 */
fun ImageView.setImageDefaults(image: Observable<out Image2?>) = bindImage(image)

/**
 * Shows the entity image of the observable in the view (see [ImageBindings.setEntityImageWithDefaults]).
 */
fun ImageView.setEntityImage(image: Observable<out Image?>) =
	ImageBindings.setEntityImageWithDefaults(this, image, null, 2)

/**
 * Loads the image at the given size (see [ImageBindings.setCustomResolutionImageWithDefaults]).
 */
fun ImageView.setCustomSizeImage(
	image: Observable<out Image2?>,
	transformation: Observable<out Transformation2?>? = null,
	width: Field2<Int>,
	height: Field2<Int>
) = ImageBindings.setCustomResolutionImageWithDefaults(this, image, transformation, width, height, if (transformation == null) 2 else 0)
