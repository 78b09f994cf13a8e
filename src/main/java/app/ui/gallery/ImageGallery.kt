/*
 * Shows a full-size pager of zoomable images with an 80dp strip of thumbnails overlaid along the
 * bottom edge. Both the pager and the strip read the same items field. The main pager rebuilds its
 * adapter whenever the list changes. The strip receives the pager's position so it can follow the
 * current page, and a tap on a thumbnail scrolls the pager to that index. Items are cast to Image
 * at bind time, so T must hold Image values at runtime.
 */
package app.ui.gallery

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import fema.moviesfad.R
import view.binding.bindWithListener as bind
import app.cache.memory.setImage
import app.dataflow.Field2 as Field
import app.dataflow.operators.ParcelUtil
import app.menu.icons.toImage
import app.pager.parallax.ParallaxViewPager
import app.ui.aspectratio.AspectRatioView
import f.a.a.i.animation.TransitionUtils.Opaquable
import app.ui.util.Dimens.displayMetrics
import app.ui.util.Dimens.dpToPx
import app.ui.util.Dimens.tinySpacing
import f.a.a.i.parcel.SparseStatePagerAdapter
import app.ui.aspectratio.AspectRatioView as FixedRatioImageViewFX
import com.syvorix.android.femaentities.entities.Image
import kotlin.math.max

abstract class ImageGallery<T>(context: Context, val items: Field<List<T>>) : FrameLayout(context),
    Opaquable {

    val paddedViewPager: ParallaxViewPager
    val previewPager: ItemPicker<T>

    init {
        val previewHeight = dpToPx(80)
        paddedViewPager = SwipePager(context, context).apply {
            // The old adapter is detached before a new one is built from the new list, so pages
            // from the previous list are not reused.
            bind(items) { setAdapter(null); setAdapter(ImagePagerAdapter(it)) }
        }
        addView(paddedViewPager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            // The bottom margin keeps the main pager clear of the thumbnail strip.
            bottomMargin = previewHeight
        })
        previewPager = object : ItemPicker<T>(context, items, paddedViewPager.pagerPosition) {
            override fun createView(): View {
                val dimens = tinySpacing
                // bindView relies on this layout: a padded frame with a foreground drawable and
                // exactly one image view at child index 0.
                return FrameLayout(this@ImageGallery.context).apply {
                    foreground = resources.getDrawable(R.drawable.item_background)
                    setPadding(dimens, dimens, dimens, dimens)
                    addView(FixedRatioImageViewFX(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    })
                }
            }

            override fun bindView(previewView: View, item: T & Any) {
                // A non-Image item throws ClassCastException here.
                val image = item as Image
                val imageView = (previewView as ViewGroup).getChildAt(0) as FixedRatioImageViewFX
                val info = image.toImage()
                imageView.setAspectRatioBasedOnImage(info)
                imageView.setImage(info, null, null, null)
            }

            override fun onItemClick(item: T & Any, index: Int) {
                setCurrentImage(index)
            }
        }
        // The translucent black background keeps the strip readable over the images behind it.
        previewPager.setBackgroundColor(0x70000000)
        addView(previewPager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, previewHeight).apply {
            gravity = Gravity.BOTTOM
        })
    }

    override fun isOpaque() = false

    inner class ImagePagerAdapter(val items: List<T>) : SparseStatePagerAdapter() {
        override fun getCount() = items.size

        override fun createItemView(container: ViewGroup, position: Int): View {
            // Each page reads from the adapter's own list, which is the one captured when the
            // adapter was created.
            val image = items[position] as Image

            return ZoomImageView(this@ImageGallery.context).apply {
                // Zoom runs from 1x to 10x, with 4x as the middle step.
                attacher.mMinScale = 1f
                attacher.mMidScale = 4f
                attacher.mMaxScale = 10f
                attacher.mZoomingEnabled = true
                setImage(image)

                // The size bound is ten times the larger screen side. For example, a 1080x2400
                // display gives 24000, wrapped through ParcelUtil.findOrCreateField.
                val maxSize = displayMetrics
                    .let { max(it.heightPixels, it.widthPixels) * 10 }
                    .let { ParcelUtil.findOrCreateField(it) }
                loadSized(image.toImage(), maxSize, maxSize)
            }
        }
    }

    /**
     * Only the second context is passed to ParallaxViewPager.
     */
    class SwipePager(context: Context, context1: Context) : ParallaxViewPager(context1) {

        // Don't intercept when the pager throws on the event
        override fun onInterceptTouchEvent(event: MotionEvent) =
            try {
                super.onInterceptTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                // Returning false leaves the event with the page view instead of the pager.
                false
            }

    }

    val currentPresentedView get() = paddedViewPager.currentSelectedView

    fun setCurrentImage(currentIndex: Int) {
        // Passing true makes the pager scroll smoothly to the page instead of jumping.
        paddedViewPager.setCurrentItem(currentIndex, true)
    }
}
