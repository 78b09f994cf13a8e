/*
 * A RecyclerView with its own GridLayoutManager, whose span count comes from the view's width
 * divided by a fixed column width and is clamped by an optional minimum and maximum count. The
 * count is recomputed on size changes and by each setter that affects it.
 */
package app.ui.widget;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

public class AutoColumnRecyclerView extends PaddedRecyclerView {

  public final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
  public int columnWidth;
  @Nullable
  public Integer minColumnCount;
  @Nullable
  public Integer maxColumnCount;

  /**
   * A width of 0, as getWidth gives before the first layout, leaves the span count as it is;
   * onSizeChanged applies the count later.
   */
  public final void updateColumnCount(int width) {
    if (width > 0) {
      // Example: width 1000 with padding 20 on each side and columnWidth 300 gives 960 / 300 = 3
      // columns; a width narrower than one column still gives 1.
      int columnCount = Math.max(1, (width - getPaddingRight() - getPaddingLeft()) / columnWidth);
      //MIN AND MAX COLUMN
      if (minColumnCount != null) {
        columnCount = Math.max(minColumnCount, columnCount);
      }
      // Applied after the minimum, so when the two conflict the maximum wins.
      if (maxColumnCount != null) {
        columnCount = Math.min(maxColumnCount, columnCount);
      }
      // Only a changed count is written to the layout manager.
      if (layoutManager.getSpanCount() != columnCount) {
        layoutManager.setSpanCount(columnCount);
      }
    }
  }

  @Override
  public GridLayoutManager getLayoutManager() {
    return layoutManager;
  }

  public AutoColumnRecyclerView(Context context, int columnWidth) {
    super(context);
    setLayoutManager(layoutManager);
    this.columnWidth = columnWidth;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    updateColumnCount(w);
  }

  public void setColumnWidth(int columnWidth) {
    this.columnWidth = columnWidth;
    updateColumnCount(getWidth());
  }

  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    super.setPadding(left, top, right, bottom);
    updateColumnCount(getWidth());
  }

  public void setMaxColumnCount(@Nullable Integer maxColumnCount) {
    this.maxColumnCount = maxColumnCount;
    updateColumnCount(getWidth());
  }

  public void setMinColumnCount(@Nullable Integer minColumnCount) {
    this.minColumnCount = minColumnCount;
    updateColumnCount(getWidth());
  }
}
