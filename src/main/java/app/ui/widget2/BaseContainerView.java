/*
 * Measures and places children along one axis. The generate and check overrides give each child
 * MarginLayoutParams, which the margin helpers cast to. onMeasure stacks the children along the
 * axis and keeps the largest cross size. For a uniformWidth row it then measures each child again
 * at the widest width. onLayout walks the children in order, putting the spare width before them
 * by gravity or into equal gaps. Each setter calls requestLayout so both passes run again; writing
 * a public field directly does not.
 */
package app.ui.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children in one row (or, with setHorizontalOrientation(false), one column). In a row,
 * uniformWidth makes every child as wide as the widest, distributeChildEvenly spreads the spare
 * width evenly around the children, and otherwise the horizontal gravity places them.
 */
public class BaseContainerView extends ViewGroup {
	public boolean horizontalOrientation = true;
	public boolean uniformWidth;
	public boolean distributeChildEvenly;
	public int gravity = Gravity.START;

	public BaseContainerView(Context context) {
		super(context);
	}

	public void setHorizontalOrientation(boolean horizontal) {
		this.horizontalOrientation = horizontal;
		requestLayout();
	}

	public void setUniformWidth(boolean uniformWidth) {
		this.uniformWidth = uniformWidth;
		requestLayout();
	}

	public void setDistributeChildEvenly(boolean distributeChildEvenly) {
		this.distributeChildEvenly = distributeChildEvenly;
		requestLayout();
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		requestLayout();
	}

	@Override
	public ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
	}

	/**
	 * Returning false for other params makes addView replace them through generateLayoutParams, so
	 * the casts in horizontalMargins and verticalMargins hold.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof MarginLayoutParams;
	}

	private static int horizontalMargins(View child) {
		MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
		return params.leftMargin + params.rightMargin;
	}

	private static int verticalMargins(View child) {
		MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
		return params.topMargin + params.bottomMargin;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int used = 0;
		int across = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			if (horizontalOrientation) {
				// The space used so far is passed as widthUsed, so under an AT_MOST or EXACTLY
				// width each later child is offered only what is left.
				measureChildWithMargins(child, widthMeasureSpec, used, heightMeasureSpec, 0);
				used += child.getMeasuredWidth() + horizontalMargins(child);
				across = Math.max(across, child.getMeasuredHeight() + verticalMargins(child));
			} else {
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, used);
				used += child.getMeasuredHeight() + verticalMargins(child);
				across = Math.max(across, child.getMeasuredWidth() + horizontalMargins(child));
			}
			widest = Math.max(widest, child.getMeasuredWidth());
		}
		// Second pass: each visible child is measured exactly at the widest width and at its first
		// height, and used is summed again. For example, widths 50 and 70 with 4 px margins on
		// each side give 2 × (70 + 8) = 156.
		if (horizontalOrientation && uniformWidth) {
			used = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE) continue;
				child.measure(MeasureSpec.makeMeasureSpec(widest, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
				used += widest + horizontalMargins(child);
			}
		}
		int width = horizontalOrientation ? used : across;
		int height = horizontalOrientation ? across : used;
		// resolveSize caps the content size plus padding at the parent's size under AT_MOST, and
		// takes the parent's size under EXACTLY.
		setMeasuredDimension(
				resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int visible = 0;
		int contentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			visible++;
			contentWidth += child.getMeasuredWidth() + horizontalMargins(child);
		}
		int available = r - l - getPaddingLeft() - getPaddingRight();
		// Clamped at zero, so children wider than the container start at the left padding whatever
		// the gravity, and run past the right edge.
		int spare = Math.max(0, available - contentWidth);
		int gap = 0;
		int x = getPaddingLeft();
		if (horizontalOrientation) {
			// Example: 300 px available and children of 80 and 100 px without margins leave 120
			// spare. The gap is 120 / 3 = 40, so the children sit at 40–120 and 160–260 with 40 px
			// after them. Any remainder of the integer division stays at the end.
			if (distributeChildEvenly && visible > 0) {
				gap = spare / (visible + 1);
				x += gap;
			} else {
				// getAbsoluteGravity turns START and END into LEFT or RIGHT by layout direction,
				// so the default START pushes a right-to-left row to the right.
				int horizontalGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
				if (horizontalGravity == Gravity.CENTER_HORIZONTAL) x += spare / 2;
				else if (horizontalGravity == Gravity.RIGHT) x += spare;
			}
		}
		int y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
			int childLeft = (horizontalOrientation ? x : getPaddingLeft()) + params.leftMargin;
			int childTop = y + params.topMargin;
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
			if (horizontalOrientation) {
				x = childLeft + child.getMeasuredWidth() + params.rightMargin + gap;
			} else {
				y = childTop + child.getMeasuredHeight() + params.bottomMargin;
			}
		}
	}
}
