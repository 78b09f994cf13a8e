/*
 * Sets item offsets for a RecyclerView so spacing is even. In a grid, each column's left and right
 * insets are fractions chosen so the outer edges get the full horizontal spacing and the gap
 * between two columns adds up to one spacing, mirrored in RTL. Other layouts give items full
 * spacing on both sides. Rows get half the vertical spacing below, and half above except on the
 * first row.
 */
package app.ui.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseApplication
import kotlin.math.roundToInt

open class GridSpacingDecoration : RecyclerView.ItemDecoration {
  val verticalSpacing: Int
  val horizontalSpacing: Int

  constructor(
    spacing: Int
  ) : super() {
    verticalSpacing = spacing
    horizontalSpacing = spacing
  }

  constructor(
    horizontalSpacing: Int,
    verticalSpacing: Int
  ) : super() {
    this.verticalSpacing = verticalSpacing
    this.horizontalSpacing = horizontalSpacing
  }

  /**
   * Equals 1 - i/columns, since g is 1 + 1/columns. With 3 columns this gives 1, 2/3 and 1/3, so
   * the left/right insets are 1 and 1/3, then 2/3 and 2/3, then 1/3 and 1.
   */
  fun gridFactor(
    i: Int,
    g: Float
  ): Float {
    return if (i == 0) 1.0f
    else 1 - (g - gridFactor(i - 1, g))
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    var dp = horizontalSpacing.toFloat()

    val vlp = view.layoutParams
    val lm = parent.layoutManager
    val isFirst: Boolean
    if (vlp is GridLayoutManager.LayoutParams && lm is GridLayoutManager) {
      val columnCount = lm.spanCount
      val firstRow = lm.spanSizeLookup.getSpanGroupIndex(vlp.viewLayoutPosition, columnCount) == 0
      isFirst = firstRow

      outRect.bottom = verticalSpacing / 2

      val total = (columnCount + 1).toFloat()
      val g = total / columnCount

      val left = gridFactor(vlp.spanIndex, g)
      val right = g - gridFactor(
          vlp.spanIndex + vlp.spanSize - 1,
          g
      )

      if (BaseApplication.get().isRtl) {
        outRect.left = (right * dp).roundToInt()
        outRect.right = (left * dp).roundToInt()
      } else {
        outRect.left = (left * dp).roundToInt()
        outRect.right = (right * dp).roundToInt()
      }
    } else {
      isFirst = (vlp as RecyclerView.LayoutParams).viewLayoutPosition == 0

      outRect.left = dp.roundToInt()
      outRect.right = dp.roundToInt()
      outRect.bottom = verticalSpacing / 2
    }
    if (!isFirst) {
      outRect.top = verticalSpacing / 2
    }
  }
}
