/*
 * An image view that writes a parallax progress into verticalPosition, recomputed on attach and
 * before each draw while attached. The progress is the view's vertical offset relative to a chosen
 * ancestor plus its height, divided by the display height plus its height.
 */
package app.ui.aspectratio;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import app.dataflow.operators.ParcelUtil;
import app.ui.util.Dimens;
import app.ui.widget.MatrixImageView;

open class ParallaxView : MatrixImageView, ViewTreeObserver.OnPreDrawListener {
    private var relativeParent: ViewGroup? = null

    fun setParallaxRelativeParent(relativeParent: ViewGroup?) {
        this.relativeParent = relativeParent
    }

    constructor(context: Context) : super(context) {
        rows.value = 2
        verticalSpacing.value = Dimens.mediumSpacing
        verticalPosition.value = 0f
    }

    private val offsetPosition = FloatArray(2)

    private fun updateParallaxProgress() {
        val toolbarHeight = Dimens.displayMetrics.heightPixels
        val sectionHeight = toolbarHeight + height
        val relativeParent = this.relativeParent

        offsetPosition[0] = x
        offsetPosition[1] = y

        // Sum up the offsets of all ancestors up to the relative parent
        var view: ViewParent? = parent
        // If relativeParent is null or not an ancestor, the walk runs until a parent that is not a
        // ViewGroup.
        while (view !== relativeParent && view is ViewGroup) {
            offsetPosition[0] += view.x
            offsetPosition[1] += view.y
            view = view.parent
        }

        val relativePosition = offsetPosition[1] + height
        // Example: display height 2000, view height 500, offset y 1000 gives (1000 + 500) / 2500 =
        // 0.6, passed to clampFloat with bounds 0 and 1.
        verticalPosition.value = ParcelUtil.clampFloat(0f, 1f, relativePosition / sectionHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(this)
        updateParallaxProgress()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnPreDrawListener(this)
    }

    override fun onPreDraw(): Boolean {
        updateParallaxProgress()
        return true
    }
}
