package app.ui.gallery

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.R
import app.core.bind
import app.core.setImage
import app.dataflow.Field
import app.dataflow.operators.ParcelUtil
import app.entities.toImageInfo
import app.pager.parallax.ParallaxViewPager
import app.resources.ZoomImageView
import app.ui.images.fixedRatioImageView
import app.ui.images.load
import app.ui.images.loadSized
import app.ui.images.request.requestForImage
import app.ui.images.request.requestForInfo
import f.a.a.i.animation.Opaquable
import app.ui.util.displayMetrics
import app.ui.util.dpToPx
import app.ui.util.tinySpacing
import app.ui.view.factory.viewAdder
import app.ui.widget2.PagerView
import com.syvorix.android.femaentities.design.widget.imageview.FixedRatioImageViewFX
import com.syvorix.android.femaentities.entities.Image
import kotlin.math.max

abstract class ImageGallery<T>(context: Context, val items: Field<List<T>>) : FrameLayout(context),
    Opaquable {

    val paddedViewPager: ParallaxViewPager
    val previewPager: ItemPicker<T>

    init {
        val previewHeight = 80.dpToPx()
        paddedViewPager = SwipePager(context, context).apply {
            // The adapter is rebuilt for every new list, so each emission of items replaces all
            // pages.
            bind(items) { adapter = null; adapter = ImagePagerAdapter(it) }
        }
        // The bottom margin equals the preview strip's height, so pages end where the strip
        // begins.
        addView(paddedViewPager, FrameLayout.LayoutParams(-1, -1).apply {
            bottomMargin = previewHeight
        })
        // The strip follows the main pager's position; tapping a preview pages the main pager
        // there.
        previewPager = object : ItemPicker<T>(context, items, paddedViewPager.pagerPosition) {
            override fun createView(): View {
                val dimens = tinySpacing
                return FrameLayout(this@ImageGallery.context).apply {
                    foreground = resources.getDrawable(R.drawable.item_background)
                    setPadding(dimens, dimens, dimens, dimens)
                    viewAdder.fixedRatioImageView {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }

            override fun bindView(previewView: View, item: T) {
                // Items must be Image at runtime despite the generic T, or this cast throws while
                // binding.
                val image = item as Image
                // Child 0 is the fixed-ratio image view added in createView.
                val imageView = (previewView as ViewGroup).getChildAt(0) as FixedRatioImageViewFX
                val info = image.toImageInfo()
                imageView.setRatio(info)
                imageView.load(requestForInfo(info))
            }

            override fun onItemClick(item: T, index: Int) {
                setCurrentImage(index)
            }
        }
        // This is a translucent black ARGB colour (alpha 0x70) so pages show through the strip.
        previewPager.setBackgroundColor(0x70000000)
        addView(previewPager, FrameLayout.LayoutParams(-1, previewHeight).apply {
            gravity = Gravity.BOTTOM
        })
    }

    /**
     * Always reports non-opaque.
     */
    override val isOpaque get() = false

    inner class ImagePagerAdapter(val items: List<T>) : PagerView() {
        override val count get() = items.size

        override fun createItemView(container: ViewGroup, position: Int): View {
            val image = items[position] as Image

            return ZoomImageView(this@ImageGallery.context).apply {
                // These settings allow zooming from 1x up to 10x.
                attacher.mMinScale = 1f
                attacher.mMidScale = 4f
                attacher.mMaxScale = 10f
                attacher.mZoomingEnabled = true
                setImage(image)

                // This caps decoding at ten times the longer screen side to match the 10x max
                // zoom. For example, 1080x2340 gives 23400 px.
                val maxSize = displayMetrics
                    .let { max(it.heightPixels, it.widthPixels) * 10 }
                    .let { ParcelUtil.constant(it) }
                loadSized(requestForImage(image), maxWidth = maxSize, maxHeight = maxSize)
            }
        }
    }

    class SwipePager(context: Context, context1: Context) : ParallaxViewPager(context1) {

        // Don't intercept when the pager throws on the event
        override fun onInterceptTouchEvent(event: MotionEvent) =
            try {
                super.onInterceptTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                false
            }

    }

    val currentPresentedView get() = paddedViewPager.currentSelectedView

    fun setCurrentImage(currentIndex: Int) {
        // Scrolls with animation.
        paddedViewPager.setCurrentItem(currentIndex, true)
    }
}
