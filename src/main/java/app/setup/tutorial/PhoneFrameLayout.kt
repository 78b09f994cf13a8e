/*
 * Shows a content view inside the top or bottom half of a phone outline image, with a gradient
 * scrim over the open edge. Each measure pass fits the outline first, then sets the content's
 * margins and width to match the drawn screen area.
 */
package app.setup.tutorial

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import fema.moviesfad.R
import app.ui.util.Dimens.dpToPx
import kotlin.math.ceil
import kotlin.math.min

@SuppressLint("ViewConstructor")
class PhoneFrameLayout(context: Context, val topFrame: Boolean, val content: View, val scrimColor: Int) :
	FrameLayout(context) {

	private val imageView = ImageView(context)
	private val scrim = View(context)

	init {
		imageView.scaleType = ImageView.ScaleType.FIT_CENTER
		val scrimGravity: Int
		if (topFrame) {
			imageView.setImageResource(R.drawable.phone_frame_top)
			scrimGravity = Gravity.BOTTOM
		} else {
			imageView.setImageResource(R.drawable.phone_frame_bottom)
			scrimGravity = Gravity.TOP
		}
		// Added first so the outline and scrim draw over it; the zero width is replaced in
		// onMeasure.
		addView(content, LayoutParams(0, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL))
		addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
		scrim.background = app.util.ViewUtils.scrimGradient(scrimColor, 16, scrimGravity)
		addView(scrim, LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(150), scrimGravity))
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// This makes the content only fit into the actually visible surface of the screen frame.
		imageView.measure(widthMeasureSpec, heightMeasureSpec)
		val ratio = imageView.drawable.intrinsicWidth.toDouble() / imageView.drawable.intrinsicHeight
		// FIT_CENTER scales to the smaller of the height-limited and width-limited fits; e.g. a
		// 1:2 image in a 400x1000 box is min(1000, 800) = 800 tall and 400 wide.
		val imageHeight = min(
			imageView.measuredHeight.toDouble(), imageView.measuredWidth / ratio
		)
		val imageWidth = ratio * imageHeight

		val contentParams = content.layoutParams as MarginLayoutParams
		val topMargin: Double
		val bottomMargin: Double
		val sideInset: Double
		if (topFrame) {
			topMargin = imageHeight * 0.055762081784386616
			bottomMargin = 0.0
			sideInset = imageWidth * 0.044802867383512544
		} else {
			topMargin = 0.0
			bottomMargin = imageHeight * 0.03787878787878788
			sideInset = imageWidth * 0.0347985347985348
		}
		// Half the unused height, since FIT_CENTER centers the image; content and scrim shift by
		// it to line up with the drawn frame.
		val extra = (imageView.measuredHeight - imageHeight) / 2.0
		contentParams.topMargin = (topMargin + extra).toInt()
		contentParams.bottomMargin = (bottomMargin + extra).toInt()
		contentParams.width = ceil(imageWidth - sideInset * 2).toInt()

		val scrimParams = scrim.layoutParams as MarginLayoutParams
		scrimParams.topMargin = extra.toInt()
		scrimParams.bottomMargin = extra.toInt()

		// Runs last so children are measured with the margins just set.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}
}
