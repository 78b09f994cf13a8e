/*
 * Ignores any touch gesture whose ACTION_DOWN lands outside a horizontal band running from
 * leftInset past the left edge to rightInset before the right edge, so children only get gestures
 * that start inside it.
 */
package app.ui.bounded;

import android.content.Context;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dataflow.FieldFactory;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;

public class BoundedTouchCoordinatorLayout extends CoordinatorLayout {

	public final WritableField<Integer> leftInset, rightInset;

	public BoundedTouchCoordinatorLayout(final Context context) {
		super(context, null);
		leftInset = FieldFactory.wrapValue(0);
		rightInset = new ObservableField<>(0);
	}



	@Override
	public boolean dispatchTouchEvent(final MotionEvent event) {
		// A gesture may only start between the two insets
		final boolean valid = event.getRawX() > leftInset.getValue() && event.getRawX() < getWidth() - rightInset.getValue();
		// Width 1000 and both insets 50: a down at raw X 30 or 970 returns false here, while later
		// actions always reach super.
		return (valid || event.getActionMasked() != MotionEvent.ACTION_DOWN) && super.dispatchTouchEvent(event);
	}
}
