package app.ui.widget2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal card row. With uniform height, every child is stretched to the height of the
 * tallest one, so the poster and the content column line up.
 */
public class BaseCardLayout extends LinearLayout {
	public boolean uniformHeight;

	public BaseCardLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public void setUniformHeight(boolean uniformHeight) {
		this.uniformHeight = uniformHeight;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!uniformHeight) return;
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			int childHeight = height - params.topMargin - params.bottomMargin;
			if (child.getMeasuredHeight() != childHeight) {
				child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
			}
		}
	}
}
