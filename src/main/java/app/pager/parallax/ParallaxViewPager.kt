/*
 * A ViewPager that shifts or fades its neighbouring pages into its lateral padding and exposes
 * scroll and visual-top fields blended across pages. Each non-decor child added registers its own
 * scroll and visual-top fields, keyed by adapter position, and `interpolate` combines those maps
 * with `pagerPosition`. Once attached to a `DrawerContainerLayout` with default behaviour enabled,
 * start padding follows the drawer width. Page transforms are reapplied when padding changes, when
 * content width changes on global layout, when a child is added, and on every pager scroll through
 * `transformPage`.
 */
package app.pager.parallax

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import app.base2.BaseApplication
import app.dataflow.Field2 as Field
import app.dataflow.MutableField
import app.dataflow.WritableField
import app.dataflow.field.MutableState as MutableObservableField
import app.dataflow.field.ObservableField
import app.dataflow.operators.ParcelUtil.clampDouble
import app.dataflow.operators.ParcelUtil.clampFloat
import app.dataflow.operators.ParcelUtil.combineTwoFields as combine
import app.dataflow.operators.ParcelUtil.combineFields as combineAll
import app.dataflow.FieldOpsKt.fieldOf
import app.ui.drawer.DrawerContainerLayout
import app.ui.stack2.ChildAttachListener
import app.ui.stack2.StackScreen
import app.ui.theme.PaddingController
import app.ui.theme.ScrollProvider
import app.ui.theme.VisualTopProvider
import app.ui.util.Dimens
import app.util.ViewUtils
import app.ui.widget2.PagerView
import data.result.transform.interpolate
import data.result.transform.FlowKt.putValue
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

/**
 * [PagerView] that binds its lateral padding to a [DrawerContainerLayout] and exposes the scroll
 * and visual top of its pages, interpolated by the pager position.
 */
open class ParallaxViewPager(context: Context) : PagerView(context), ViewPager.PageTransformer, PaddedView,
    ScrollProvider, VisualTopProvider, ViewTreeObserver.OnGlobalLayoutListener, ChildAttachListener {

  private val paddingHandler = PaddingController(this)
  override fun getPaddingHandler(): PaddingController = paddingHandler
  /**
   * Maps adapter position to the page's scroll field, and is written in `addView`;
   * `visualTopEffects` below is the same for visual top.
   */
  private val scrollEffects: MutableField<Map<Int, Field<Float>>> = MutableObservableField(emptyMap())
  private val visualTopEffects: MutableField<Map<Int, Field<Float>>> = MutableObservableField(emptyMap())
  private val scroll: Field<Float> = scrollEffects.interpolate(pagerPosition)
  override fun getScroll(): Field<Float> = scroll
  private val visualTopBase: Field<Float> = visualTopEffects.interpolate(pagerPosition)

  /**
   * The layout manager if there is one
   */
  private var layoutManager: DrawerContainerLayout? = null
  /**
   * The -1 makes the first global layout with a non-negative content width count as a change.
   */
  private var lastWidth = -1
  var scollingEnabled = true
  @get:JvmName("appliesDefaultBehaviorInLayoutManager") var applyDefaultBehaviorInLayoutManager = false
  override fun getApplyDefaultBehaviorInLayoutManager(): Boolean = applyDefaultBehaviorInLayoutManager
  val baseLateralPadding: WritableField<Int> = ObservableField(Dimens.DP8)
  /**
   * Adds top padding to the blended page visual top; the `!!` requires the top padding field to
   * hold a value.
   */
  private val visualTop: Field<Float> =
      combine(visualTopBase, paddingHandler.top) { top, padding -> top + padding!! }

  init {
    // Without these, pages translated into the padding area would be clipped.
    clipToPadding = false
    clipChildren = false
    // Installs this view as its own page transformer, drawn in forward order on a hardware layer.
    setPageTransformer(false, this, View.LAYER_TYPE_HARDWARE)
  }

  override fun getVisualTop(): Field<Float> = visualTop

  override fun isPaddingApplicable(): Boolean = true
  override fun isVerticalPaddingEnabled(): Boolean = true

  override fun onContainerChanged(layoutManager: DrawerContainerLayout) {
    this.layoutManager = layoutManager
    if (applyDefaultBehaviorInLayoutManager) {
      if (ViewUtils.shouldPadStart(this)) {
        // Start padding is the drawer width, plus base padding when not linearized left: drawer
        // 240, base 8 gives 248, or 240 when linearized; a null drawer width throws.
        paddingHandler.start.bindTo(
            combineAll(
                listOf(
                    baseLateralPadding,
                    layoutManager.bestLinearizedLeftDrawerWidth,
                    layoutManager.isLinearizedLeft
                )
            ) { list ->
              val lateralPadding = list[0].peek()
              val drawerWidth = list[1].peek() as Int?
              val isLinearizedLeft = list[2].peek() as Boolean
              if (!isLinearizedLeft) drawerWidth!! + lateralPadding as Int else drawerWidth!!
            }
        )
      }
      if (ViewUtils.shouldPadEnd(this)) {
        // End padding only follows the base lateral padding.
        paddingHandler.end.bindTo(baseLateralPadding)
      }
    }
  }

  override fun onAttached(stackItem: StackScreen<*, *, *>) {
    onContainerChanged(stackItem.stack.container)
  }

  override fun onGlobalLayout() {
    val contentWidth = width - paddingLeft - paddingRight
    // Width excludes padding, so a padding change with the same total width does not trigger this
    // path.
    if (contentWidth != lastWidth) {
      lastWidth = contentWidth
      updatePageTransforms()
      // Starts and ends a fake drag after a width change; failures are ignored.
      try {
        // `endFakeDrag` throws if `beginFakeDrag` returned false, for example during a real drag;
        // the catch keeps that from escaping layout.
        beginFakeDrag()
        endFakeDrag()
      } catch (e: Exception) {
      }
    }
  }

  /**
   * Scales x, clamps to [-1, 1], raises the magnitude to `order` and restores the sign: x=-0.25,
   * order 2, scale 2 gives -0.25; x=0.25, order 0.5, scale 1.5 gives about 0.61.
   */
  fun easeCurve(x: Double, order: Double, scale: Double): Float {
    val magnitude = abs(clampDouble(-1.0, 1.0, x * scale)).pow(order)
    return (sign(x) * magnitude).toFloat()
  }

  /**
   * Applies transforms to all the pages of this [ParallaxViewPager].
   */
  fun updatePageTransforms() {
    // Snaps pages to rest states: -1 left of the current item, 1 right, 0 for the current one.
    if (adapter != null && adapter!!.count > 0) {
      val currentItem = currentItem
      val childCount = childCount
      var i = 0
      while (i < childCount) {
        val page = getChildAt(i)
        if (!(page.layoutParams as ViewPager.LayoutParams).isDecor) {
          val position = getPositionForView(page)
          applyPageTransform(
              page, if (position < currentItem) -1f else if (position > currentItem) 1f else 0f
          )
        }
        i++
      }
    }
  }

  /**
   * Applies a transform to a [view] page: pages either fade out or shift into the lateral padding,
   * depending on the side and on whether the layout manager is linearized left.
   */
  fun applyPageTransform(view: View, position: Float) {
    // Fading is only possible with default behaviour on and a container known.
    val isLinearizedLeft = applyDefaultBehaviorInLayoutManager && layoutManager != null &&
        layoutManager!!.isLinearizedLeft.value
    val scale1 = easeCurve(position.toDouble(), 0.5, 1.5)
    val scale2 = easeCurve(position.toDouble(), 2.0, 2.0)
    var translation = 0f
    var alpha = 1f
    // A left page in LTR fades when linearized left (alpha 0 at -1); otherwise it moves by up to
    // `paddingLeft`, e.g. -0.25 gives -0.25 × paddingLeft and anything past -0.5 gives the full
    // -paddingLeft.
    if (position < 0) {
      if (isLinearizedLeft && !BaseApplication.get().isRtl) {
        alpha = 1 + scale1
      } else {
        translation = scale2 * paddingLeft
      }
    } else {
      // Mirrors the left case: in RTL a linearized right page fades, otherwise it shifts by up to
      // `paddingRight`.
      if (isLinearizedLeft && BaseApplication.get().isRtl) {
        alpha = 1 - scale1
      } else {
        translation = scale2 * paddingRight
      }
    }
    view.translationX = translation
    view.alpha = alpha
  }

  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    super.addView(child, index, params)
    if (!(params as ViewPager.LayoutParams).isDecor) {
      val position = getPositionForView(child)
      // `compareTo` yields -1, 0 or 1, the same rest positions `updatePageTransforms` uses.
      applyPageTransform(child, position.compareTo(currentItem).toFloat())
      // Pages that are not providers contribute a constant 0 so interpolation still has an entry
      // for their position.
      putValue(scrollEffects, position, if (child is ScrollProvider) child.scroll else fieldOf(0F))
      putValue(visualTopEffects, position, if (child is VisualTopProvider) child.visualTop else fieldOf(0F))
    }
  }

  /**
   * Subtracts paddingLeft over content width so the current page sits at 0: width 400 with 48
   * padding per side gives content 304 and an offset of about 0.158.
   */
  override fun transformPage(page: View, relativePosition: Float) {
    applyPageTransform(
        page, clampFloat(-1f, 1f, relativePosition - paddingLeft.toFloat() / (width - paddingLeft - paddingRight))
    )
  }

  /**
   * If the superclass throws for the index, children are drawn in index order instead.
   */
  override fun getChildDrawingOrder(childCount: Int, i: Int): Int = try {
    super.getChildDrawingOrder(childCount, i)
  } catch (e: IndexOutOfBoundsException) {
    i
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Pairs with removal in `onDetachedFromWindow` so the listener lives only while attached.
    viewTreeObserver.addOnGlobalLayoutListener(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    viewTreeObserver.removeOnGlobalLayoutListener(this)
  }

  // A touch down outside the horizontal content area is not dispatched.
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean =
      (ev.x > paddingLeft && ev.x < width - paddingRight || ev.actionMasked != MotionEvent.ACTION_DOWN) &&
          super.dispatchTouchEvent(ev)

  override fun isHorizontalPaddingEnabled(): Boolean {
    return false
  }

  override fun anyPropertyApplied(isPropertyApplied: (PaddedView) -> Boolean): Boolean =
      ViewUtils.anyPropertyApplied(this, isPropertyApplied)

  /**
   * With scrolling disabled the pager never intercepts, so children keep the gesture.
   */
  override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
      scollingEnabled && super.onInterceptTouchEvent(event)

  /**
   * With scrolling disabled every event is reported as consumed without reaching the pager's drag
   * handling.
   */
  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean = !scollingEnabled || super.onTouchEvent(event)

  override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
    super.setPadding(left, top, right, bottom)
    // Transforms are recomputed only when `applyPadding` returns true, since translation depends
    // on padding.
    if (paddingHandler.applyPadding(left, top, right, bottom)) {
      updatePageTransforms()
    }
  }

  override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
    super.setPaddingRelative(start, top, end, bottom)
    if (paddingHandler.applyPaddingRtl(start, top, end, bottom)) {
      updatePageTransforms()
    }
  }
}
