/*
 * Arranges child views left to right in rows that wrap, like words in a paragraph. onMeasure
 * measures each non-GONE child against the padded width and passes those with nonzero size to the
 * current FlowAlgorithm, which groups them into Row objects. It then sizes the view from the first
 * maxRows rows. onLayout and onDraw reuse that same rows list, so they rely on an earlier measure
 * pass. The gap between neighbours is horizontalMargin plus the divider's minimum width, and
 * onDraw centres the divider in each gap. Rows and row lists go back to ROW_POOL and ListPools
 * each time rows is rebuilt.
 */
package app.ui.widget2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.dataflow.operators.ParcelUtil;
import fema.io.pool.Pool;
import app.ui.util.ListPools;
import app.util.CommonHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FlowLayout extends ViewGroup {
   
   /**
    * Rows are recycled here: onMeasure releases every Row of the previous layout before asking the
    * algorithm for new ones.
    */
   public static final Pool<Row> ROW_POOL = new Pool<>(Row::new, 40);
   
   /**
    * One line of views. usedWidth holds the sum of their measured widths, while spacing is added
    * only between views, never before the first or after the last.
    */
   public static class Row {
      
      /**
       * The list is acquired once, when the Row is constructed, and is kept for the Row's whole
       * life; obtain only clears it.
       */
      public final List<View> views = ListPools.arrayListPool.acquire();
      public int maxWidth;
      public int spacing;
      public int usedWidth = 0;
      
      /**
       * Every field is reset because a pooled Row still holds the views and widths from its last
       * use.
       */
      public static Row obtain(int maxWidth, int spacing) {
         Row row = ROW_POOL.acquire();
         row.views.clear();
         row.maxWidth = maxWidth;
         row.spacing = spacing;
         row.usedWidth = 0;
         return row;
      }
      
      public void addView(View view) {
         views.add(getCount(), view);
         usedWidth += view.getMeasuredWidth();
      }
      
      /**
       * Example: maxWidth 200, spacing 10, views of 100 and 50 give getWidth2 160, so a 30-wide
       * view needs 10 + 30 = 40 of the remaining 40 and fits. An empty row asks for no spacing, so
       * it accepts any view no wider than maxWidth.
       */
      public boolean canAdd(View view) {
         return maxWidth - getWidth2() >= (views.isEmpty() ? 0 : spacing) + view.getMeasuredWidth();
      }
      
      public View getView(int index) {
         return views.get(index);
      }
      
      public int getCount() {
         return views.size();
      }
      
      /**
       * Example: widths 100 and 50 with spacing 10 give 150 + 1 * 10 = 160.
       */
      public int getWidth2() {
         return usedWidth + (views.size() == 0 ? 0 : (views.size() - 1) * spacing);
      }
      
      /**
       * Returns 0 for an empty row.
       */
      public int getMaxHeight() {
         int m = 0;
         for (int i = 0; i < views.size(); i++) {
            m = Math.max(m, views.get(i).getMeasuredHeight());
         }
         return m;
      }
   }
   
   /**
    * Implementations receive only views that are already measured, and they may reorder or empty
    * the children list they are given.
    */
   public interface FlowAlgorithm {
      ArrayList<Row> layoutRows(List<View> children, int rowWith, int rowMargin);
   }
   
   /**
    * The comparison is negated, so the widest view sorts first.
    */
   public static final Comparator<View> WIDTH_DESC = (a, b) -> -Integer.compare(a.getMeasuredWidth(), b.getMeasuredWidth());
   
   /**
    * Greedy packing in child order: a new row starts only when the current one cannot take the
    * next child. An empty child list gives an empty row list.
    */
   public static final FlowAlgorithm SIMPLE_ALGORITHM = (children, rowWidth, rowMargin) -> {
      ArrayList<Row> rows = ListPools.arrayListPool.acquire();
      Row currentRow = null;
      for (int i = 0; i < children.size(); i++) {
         View child = children.get(i);
         if (currentRow == null || !currentRow.canAdd(child)) {
            currentRow = Row.obtain(rowWidth, rowMargin);
            rows.add(currentRow);
         }
         currentRow.addView(child);
      }
      return rows;
   };
   
   /**
    * Widest views are placed first, and each row takes every remaining view that still fits.
    */
   public static final FlowAlgorithm SORTED_ALGORITHM = new SortedFlowAlgorithm(WIDTH_DESC);
   
   /**
    * Packs greedily first, then moves views up into earlier rows to even them out.
    */
   public static final FlowAlgorithm BALANCED_ALGORITHM = new BalancedFlowAlgorithm(SIMPLE_ALGORITHM);
   
   public int gravity = Gravity.TOP | Gravity.START;
   public ArrayList<Row> rows;
   public Drawable divider = null;
   public int horizontalMargin = 0;
   public int verticalMargin = 0;
   /**
    * Rows beyond this count are still built, but they are not measured into the size, laid out or
    * drawn.
    */
   public int maxRows = Integer.MAX_VALUE;
   public FlowAlgorithm flowAlgorithm = BALANCED_ALGORITHM;
   
   public FlowLayout(Context context) {
      super(context);
   }
   
   /**
    * Height of one row plus the gap that follows it, so stepping top by this value reaches the
    * next row. A row is never shorter than the divider.
    */
   public final int getRowHeight(Row row) {
      return Math.max(row.getMaxHeight(), divider == null ? 0 : divider.getMinimumHeight()) + verticalMargin;
   }
   
   /**
    * Adds verticalMargin between visible rows only, like the height in onMeasure.
    */
   private int getTotalVisibleRowsHeight() {
      int totalHeight = 0;
      // Example: rows 40 and 30 high with verticalMargin 8 sum to 48 + 38 = 86, and dropping the
      // trailing margin leaves 78.
      for (int i = 0, count = Math.min(rows.size(), maxRows); i < count; i++) {
         totalHeight += getRowHeight(rows.get(i));
      }
      return Math.min(rows.size(), maxRows) > 0 ? totalHeight - verticalMargin : totalHeight;
   }
   
   public Drawable getDivider() {
      return divider;
   }
   
   public FlowAlgorithm getFlowAlgorithm() {
      return flowAlgorithm;
   }
   
   public int getGravity() {
      return gravity;
   }
   
   public int getHorizontalMargin() {
      return horizontalMargin;
   }
   
   public int getMaxRows() {
      return maxRows;
   }
   
   public int getVerticalMargin() {
      return verticalMargin;
   }
   
   @Override
   public void onDraw(Canvas canvas) {
      // Without setDivider, setWillNotDraw stays at the ViewGroup default and this method is not
      // called at all.
      if (divider != null && rows != null) {
         int dw = divider.getMinimumWidth();
         int dh = divider.getMinimumHeight();
         for (int i = 0, ic = Math.min(rows.size(), maxRows); i < ic; i++) {
            Row row = rows.get(i);
            for (int j = 0, jc = row.getCount() - 1; j < jc; j++) {
               View left = row.getView(j);
               View right = row.getView(j + 1);
               // Twice the midpoint of the gap between two neighbours; halving it in floating
               // point keeps the half pixel.
               int sx = left.getRight() + right.getLeft();
               float cx = sx / 2f;
               // Centred on the shorter view's middle, measured from the left view's top. With top
               // gravity both views start at the same top.
               float dy = left.getTop() + Math.min(left.getHeight(), right.getHeight()) / 2f;
               divider.setBounds(
                     Math.round(cx - dw / 2f),
                     Math.round(dy - dh / 2f),
                     Math.round(cx + dw / 2f),
                     Math.round(dy + dh / 2f)
               );
               divider.draw(canvas);
            }
         }
      }
      super.onDraw(canvas);
   }
   
   @SuppressLint("RtlHardcoded")
   @Override
   public void onLayout(boolean changed, int l, int t, int r, int b) {
      if (rows != null) {
         // Left and right are resolved from START and END through the layout direction. Vertical
         // gravity needs no such step, so it is taken straight from gravity.
         int absGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
         int vgravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
         int top = getPaddingTop();
         // Shifts the whole block of rows. With top gravity the rows start right under the
         // padding. Example: 200 pixels of content height and 120 of rows put the first row 40
         // pixels lower under CENTER_VERTICAL.
         switch (vgravity) {
            case Gravity.CENTER_VERTICAL: {
               top +=
                     (getHeight() - getPaddingTop() - getPaddingBottom() - getTotalVisibleRowsHeight()) / 2;
               break;
            }
            case Gravity.BOTTOM: {
               top +=
                     getHeight() - getPaddingTop() - getPaddingBottom() - getTotalVisibleRowsHeight();
               break;
            }
         }
         // Must equal the rowMargin that onMeasure gave the algorithm, or rows would be placed
         // wider than they were packed.
         int dw = horizontalMargin + (divider == null ? 0 : divider.getMinimumWidth());
         for (int i = 0, ic = Math.min(rows.size(), maxRows); i < ic; i++) {
            Row row = rows.get(i);
            int left = getPaddingLeft();
            // Each row is aligned on its own by its width, so rows of different lengths can be
            // centred or right-aligned independently.
            switch (absGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
               case Gravity.CENTER_HORIZONTAL:
                  left +=
                        (getWidth() - getPaddingLeft() - getPaddingRight() - row.getWidth2()) / 2;
                  break;
               case Gravity.RIGHT:
                  left +=
                        getWidth() - getPaddingLeft() - getPaddingRight() - row.getWidth2();
                  break;
               default:
                  break;
            }
            for (int j = 0, ch = row.getCount(); j < ch; j++) {
               View child = row.getView(j);
               int y = top;
               // The same vertical gravity also aligns each child inside its row, against the
               // row's tallest child.
               switch (vgravity) {
                  case Gravity.CENTER_VERTICAL: {
                     y += (row.getMaxHeight() - child.getMeasuredHeight()) / 2;
                     break;
                  }
                  case Gravity.BOTTOM: {
                     y += row.getMaxHeight() - child.getMeasuredHeight();
                     break;
                  }
               }
               child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
               left += child.getMeasuredWidth() + dw;
            }
            // Advances by the row height including verticalMargin, matching the gaps counted in
            // getTotalVisibleRowsHeight.
            top += getRowHeight(row);
         }
      }
   }
   
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // An UNSPECIFIED dimension is given a large fixed size, so that rows wrap only when the
      // parent sets a limit. A non-EXACTLY dimension is replaced by the content size further down.
      int unspecifiedEstimate = 1000000;
      int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ?
            unspecifiedEstimate :
            MeasureSpec.getSize(widthMeasureSpec);
      int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ?
            unspecifiedEstimate :
            MeasureSpec.getSize(heightMeasureSpec);
      int availableRowWidth = measuredWidth - getPaddingLeft() - getPaddingRight();
      // With no room left after padding, nothing is measured and rows keeps its previous contents.
      if (availableRowWidth > 0) {
         int childWidthSpecExatly = MeasureSpec.makeMeasureSpec(
               availableRowWidth,
               MeasureSpec.EXACTLY
         );
         int childWidthSpecAtMost = MeasureSpec.makeMeasureSpec(
               availableRowWidth, MeasureSpec.AT_MOST
         );
         int availableColumnHeight = measuredHeight - getPaddingTop() - getPaddingBottom();
         int childHeightSpecAtMost = MeasureSpec.makeMeasureSpec(
               availableColumnHeight, MeasureSpec.AT_MOST
         );
         final ArrayList<View> visibleChildren = ListPools.arrayListPool.acquire();
         for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
               LayoutParams lp = child.getLayoutParams();
               int widthMeasureSpecChild;
               // A fixed width is clamped to the row width and becomes EXACTLY. MATCH_PARENT fills
               // the row, and anything else, such as WRAP_CONTENT, may use up to the row width.
               if (lp.width >= 0) {
                  widthMeasureSpecChild = MeasureSpec.makeMeasureSpec(
                        Math.min(lp.width, availableRowWidth),
                        MeasureSpec.EXACTLY
                  );
               } else if (lp.width == LayoutParams.MATCH_PARENT) {
                  widthMeasureSpecChild = childWidthSpecExatly;
               } else {
                  widthMeasureSpecChild = childWidthSpecAtMost;
               }
               int heightMeasureSpecChild;
               // A fixed height is clamped and forced. Any other height, MATCH_PARENT included,
               // gets at most the padded height.
               if (lp.height >= 0) {
                  heightMeasureSpecChild = MeasureSpec.makeMeasureSpec(
                        Math.min(lp.height, availableColumnHeight),
                        MeasureSpec.EXACTLY
                  );
               } else {
                  heightMeasureSpecChild = childHeightSpecAtMost;
               }
               child.measure(widthMeasureSpecChild, heightMeasureSpecChild);
               // A child wider than the row could never be placed. This check is also why an empty
               // Row accepts any child passed on from here, so SortedFlowAlgorithm's loop always
               // makes progress.
               if (child.getMeasuredWidth() > availableRowWidth) {
                  throw new IllegalStateException(CommonHelpers.newBuilderWith("measuredWidth = ").append(child.getMeasuredWidth())
                                                               .append("; availableRowWidth = ")
                                                               .append(availableRowWidth)
                                                               .toString());
               }
               // Children with zero width or height are left out of rows, so onLayout does not
               // position them and onDraw puts no divider next to them.
               if (child.getMeasuredWidth() > 0 && child.getMeasuredHeight() > 0) {
                  visibleChildren.add(child);
               }
            }
         }
         // The divider's width is added to the horizontal gap so that it fits between neighbouring
         // views.
         int rowMargin = horizontalMargin + (divider == null ? 0 : divider.getMinimumWidth());
         // The old rows are returned before the new layout is built, so any reference to them
         // becomes stale after each measure pass.
         if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
               ROW_POOL.release(rows.get(i));
            }
            ListPools.arrayListPool.release(rows);
         }
         // The algorithm may sort or empty visibleChildren. The list is only released afterwards
         // and is not read again.
         rows = flowAlgorithm.layoutRows(visibleChildren, availableRowWidth, rowMargin);
         ListPools.arrayListPool.release(visibleChildren);
         // Number of rows that are shown. It bounds the height and width sums below as well as
         // onLayout and onDraw.
         int chosenHeight = Math.min(rows.size(), maxRows);
         // Example: two rows 40 and 30 high, verticalMargin 8 and no divider give 40 + 30 + 8 = 78
         // plus the top and bottom padding.
         if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            measuredHeight = getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < chosenHeight; i++) {
               measuredHeight += Math.max(
                     rows.get(i).getMaxHeight(),
                     divider == null ? 0 : divider.getMinimumHeight()
               );
            }
            if (chosenHeight > 0) {
               measuredHeight += (chosenHeight - 1) * verticalMargin;
            }
         }
         // The widest visible row sets the width, so hidden rows beyond maxRows do not widen the
         // view.
         if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int maxWidth = 0;
            for (int i = 0; i < chosenHeight; i++) {
               maxWidth = Math.max(maxWidth, rows.get(i).getWidth2());
            }
            measuredWidth = maxWidth + getPaddingLeft() + getPaddingRight();
         }
      }
      setMeasuredDimension(measuredWidth, measuredHeight);
   }
   
   public void setDivider(int id) {
      setDivider(getResources().getDrawable(id));
   }
   
   public void setDivider(Drawable drawable) {
      divider = drawable;
      // A ViewGroup skips onDraw unless willNotDraw is cleared, so the flag follows whether there
      // is a divider to paint.
      setWillNotDraw(divider == null);
      requestLayout();
      invalidate();
   }
   
   public void setFlowAlgorithm(FlowAlgorithm flowAlgorithm) {
      ParcelUtil.requireNonNull(flowAlgorithm, "flowAlgorithm");
      this.flowAlgorithm = flowAlgorithm;
      requestLayout();
   }
   
   public void setGravity(int gravity) {
      this.gravity = gravity;
      requestLayout();
   }
   
   public void setHorizontalMargin(int horizontalMargin) {
      // Layout is requested only on a real change, which avoids a needless measure pass.
      // setMargin, setMaxRows and setVerticalMargin do the same.
      if (this.horizontalMargin != horizontalMargin) {
         this.horizontalMargin = horizontalMargin;
         requestLayout();
      }
   }
   
   public void setMargin(int value) {
      if (this.horizontalMargin != value || verticalMargin != value) {
         this.horizontalMargin = value;
         this.verticalMargin = value;
         requestLayout();
      }
   }
   
   public void setMaxRows(int maxRows) {
      if (maxRows != this.maxRows) {
         this.maxRows = maxRows;
         requestLayout();
      }
   }
   
   public void setVerticalMargin(int verticalMargin) {
      if (this.verticalMargin != verticalMargin) {
         this.verticalMargin = verticalMargin;
         requestLayout();
      }
   }
   
   /**
    * Takes the delegate's rows and, working down from the second row, moves views into earlier
    * rows that can hold them. A row left empty is removed.
    */
   public static class BalancedFlowAlgorithm implements FlowAlgorithm {
      public final FlowAlgorithm delegate;
      
      public BalancedFlowAlgorithm(FlowAlgorithm delegate) {
         this.delegate = delegate;
      }
      
      @Override
      public ArrayList<Row> layoutRows(List<View> children, int rowWith, int rowMargin) {
         // initial rows from the delegate algorithm
         ArrayList<Row> rows = delegate.layoutRows(children, rowWith, rowMargin);
         // Starts at 1 because the first row has no earlier row to give views to.
         for (int i = 1; i < rows.size(); i++) {
            // try to move views from current row to previous row in order to do even splitting
            Row row = rows.get(i);
            ArrayList<View> remaining = ListPools.arrayListPool.acquire();
            remaining.addAll(row.views);
            // Widest first, so large views are tried for a move before small ones fill the gaps in
            // earlier rows.
            Collections.sort(remaining, WIDTH_DESC);
            for (int j = 0; j < remaining.size(); j++) {
               // width of the current row without this view
               View rv = remaining.get(j);
               // Example: rowMargin 10 and views 50 and 30 give a row width of 90; taking out the
               // 30 leaves 90 - 30 - 10 = 50. A view alone in its row gives -rowMargin, so any
               // earlier row that can hold it qualifies.
               int w = row.getWidth2() - rv.getMeasuredWidth() - rowMargin;
               Row bestRow = row;
               // Among the earlier rows that can take the view and are already wider than w, the
               // widest one wins.
               for (int k = i - 1; k >= 0; k--) {
                  Row prevRow = rows.get(k);
                  if (prevRow.canAdd(rv) && w < prevRow.getWidth2()) {
                     // repack view to prevRow if it fits and is wider than the best row so far
                     w = prevRow.getWidth2();
                     bestRow = prevRow;
                  }
               }
               // The view is taken out of its row by hand, removing it from the list and
               // subtracting its width, because Row has no remove method.
               if (bestRow != row) {
                  // move view
                  row.views.remove(rv);
                  row.usedWidth -= rv.getMeasuredWidth();
                  bestRow.addView(rv);
               }
            }
            ListPools.arrayListPool.release(remaining);
            // Stepping i back keeps the loop from skipping the row that moved into this index.
            if (row.views.isEmpty()) {
               rows.remove(row);
               i--;
            }
         }
         return rows;
      }
   }
   
   /**
    * Sorts the children, then builds rows one at a time. Each row takes every remaining child that
    * still fits, in sorted order, so smaller views fill the space left by wider ones. The children
    * list is empty when this returns.
    */
   public static class SortedFlowAlgorithm implements FlowAlgorithm {
      public final Comparator<View> comparator;
      
      public SortedFlowAlgorithm(Comparator<View> comparator) {
         this.comparator = comparator;
      }
      
      @Override
      public ArrayList<Row> layoutRows(List<View> children, int rowWith, int rowMargin) {
         Collections.sort(children, comparator);
         ArrayList<Row> rows = ListPools.arrayListPool.acquire();
         while (!children.isEmpty()) {
            Row row = Row.obtain(rowWith, rowMargin);
            rows.add(row);
            // i is stepped back after each removal so the child that moves into this index is
            // still checked.
            for (int i = 0; i < children.size(); i++) {
               View rv = children.get(i);
               if (row.canAdd(rv)) {
                  row.addView(rv);
                  children.remove(i);
                  i--;
               }
            }
         }
         return rows;
      }
   }
}
