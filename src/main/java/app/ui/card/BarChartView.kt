/*
 * Draws a horizontal stacked bar in which each Class gets a width proportional to its weight,
 * heaviest first, and overlays the logo of every segment that is big enough to hold one. New data
 * arrives through dataHandler, whose listener DataUpdater stores the signal and requests a new
 * layout and a redraw. onMeasure places and sizes one OverlayView for each qualifying segment,
 * reusing and trimming children, while onDraw paints the colored rectangles underneath.
 * useWhiteIconOn switches the tint of all overlay icons to each segment's foreground color on or
 * off.
 */
package app.ui.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.setImageDefaults as image
import app.ui.util.Dimens
import f.a.a.i.animation.TransitionUtils.Opaquable
import app.data.async.Loaded
import app.data.async.MutableObservable
import app.data.async.Observable
import app.data.async.Signal
import data.result.transform.FlowKt.emptyState
import app.image.request.Image2
import app.view.binding.listen
import kotlin.properties.Delegates.observable
import app.util.ViewUtils
import app.ui.card.Spacing.defaultSpacing
import app.ui.card.Spacing.edgeSpacing
import app.ui.card.Spacing.innerSpacing
import app.ui.card.Spacing.totalSpacing

internal class BarChartView(context: Context) : FrameLayout(context), Opaquable {
  /**
   * Starts as PENDING, so nothing is drawn or overlaid until DataUpdater stores a Loaded signal.
   */
  var data: Signal<out Data> = Signal.PENDING as Signal<Data>

  val dataHandler: MutableObservable<Data> = emptyState()
  /**
   * A change re-applies the color filter on every existing overlay at once. The cast assumes all
   * children are OverlayViews, which onMeasure ensures.
   */
  var useWhiteIconOn: Boolean by observable(true) { _, _, _ ->
    (0 until childCount).forEach { (getChildAt(it) as OverlayView).applyColor() }
  }
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  /**
   * Returns the payload only for a Loaded signal and null for any other state.
   */
  private val Signal<out Data>.mData: Data? get() = (this as? Loaded<Data>)?.value

  init {
    setWillNotDraw(false)
    listen(dataHandler, DataUpdater)
  }

  protected override fun onDraw(canvas: Canvas) {
    data.mData?.run {
      var left: Float = paddingLeft.toFloat()
      val top = paddingTop
      val bottom = height - paddingBottom
      // Segments are laid end to end from paddingLeft, and each right edge becomes the next left.
      // For example, weights 3 and 1 over 200px of inner width give bars of 150px and 50px.
      for (segment in sortedClasses) {
        paint.setColor(segment.backgroundColor)
        val right = (left + barWidth(this, segment, width)).toFloat()
        canvas.drawRect(left, top.toFloat(), right, bottom.toFloat(), paint)
        left = right
      }
    }
  }

  protected override fun onMeasure(measureSpec_I: Int, measureSpec_II: Int) {
    super.onMeasure(measureSpec_I, measureSpec_II)
    val data = data.mData
    // Counts the overlays placed so far; it also indexes the child to reuse next.
    var shownCount = 0
    if (data != null) {
      var left = paddingLeft.toDouble()
      for (segment in data.sortedClasses) {
        val barWidth = barWidth(data, segment, measuredWidth)
        // Only bars big enough to hold an icon get an overlay view
        if (measuredHeight - paddingTop - paddingBottom >= defaultSpacing
            && barWidth(data, segment, measuredWidth) >= totalSpacing) {
          shownCount++
          while (shownCount > childCount)
            addView(OverlayView())
          val view = getChildAt(shownCount - 1) as OverlayView
          view.segment = segment
          view.icon.image(segment.logo)
          view.applyColor()
          // left adds up the width of every segment, including those without an overlay, so each
          // icon stays over its own bar.
          view.translationX = left.toFloat()
          view.measure(
              makeMeasureSpec(Math.round(barWidth).toInt(), EXACTLY),
              makeMeasureSpec(measuredHeight, EXACTLY))
        }
        left += barWidth
      }
    }
    // Removes surplus overlays from the end, left over from earlier data with more qualifying
    // segments. Without Loaded data, all overlays are removed.
    while (childCount > shownCount)
      removeViewAt(childCount - 1)
  }

  override fun isOpaque(): Boolean = true

  // Width of a segment's bar, proportional to its share of the total weight
  fun barWidth(data: Data, segment: Class, measuredWidth: Int): Double =
      if (data.total > 0) (measuredWidth - paddingLeft - paddingRight) * segment.weight / data.total else 0.0

  private object DataUpdater : ((BarChartView, Signal<out Data>) -> Unit) {
    override fun invoke(view: BarChartView, data: Signal<out Data>) {
      view.data = data
      // requestLayout is needed because overlays are created and placed only in onMeasure.
      // invalidate alone would repaint the bars under stale icons.
      view.requestLayout()
      view.invalidate()
    }
  }

  inner class OverlayView : LinearLayout(this@BarChartView.context) {
    val icon: ImageView
    var segment: Class? = null

    init {
      orientation = VERTICAL
      gravity = Gravity.CENTER
      ViewUtils.setPaddingAll(this, Dimens.DP4)
      icon = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
      }
      addView(icon, FrameLayout.LayoutParams(innerSpacing, edgeSpacing).apply { gravity = Gravity.CENTER })
      applyColor()
    }


    fun applyColor() {
      val segment = segment
      // The tint is cleared when the flag is off or before a segment is assigned, as in the call
      // from init.
      if (useWhiteIconOn && segment != null)
        icon.setColorFilter(segment.foregroundColor)
      else
        icon.setColorFilter(null)
    }
  }

  data class Data(
      val classes: Collection<Class>) {

    /**
     * A total of zero, including an empty collection, makes every bar width 0.0 instead of
     * dividing by zero.
     */
    val total: Double = classes.sumByDouble { it.weight }
    /**
     * Sorted by descending weight. sortedWith is stable, so equal weights keep their collection
     * order.
     */
    val sortedClasses: List<Class> = classes.sortedWith(Comparator { o1, o2 -> compareValues(o2.weight, o1.weight) })
  }

  data class Class(
      val label: CharSequence?,
      val backgroundColor: Int,
      val foregroundColor: Int,
      val weight: Double,
      val logo: Observable<Image2>)
}
