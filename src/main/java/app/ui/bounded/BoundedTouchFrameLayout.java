/*
 * Refuses an ACTION_DOWN whose raw X is not strictly between leftInset and the width minus
 * rightInset, and passes every other action to FrameLayout unchanged.
 */
package app.ui.bounded;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.dataflow.FieldFactory;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;

public class BoundedTouchFrameLayout extends FrameLayout {

	public final WritableField<Integer> leftInset, rightInset;

	public BoundedTouchFrameLayout(final Context context) {
		super(context);
		leftInset = FieldFactory.wrapValue(0);
		rightInset = new ObservableField<>(0);
	}



	@Override
	public boolean dispatchTouchEvent(final MotionEvent event) {
		// A gesture may only start between the two insets
		final boolean valid = event.getRawX() > leftInset.getValue() && event.getRawX() < getWidth() - rightInset.getValue();
		// With both insets at 0, a down at raw X 0 is still refused, since both bounds are strict.
		return (valid || event.getActionMasked() != MotionEvent.ACTION_DOWN) && super.dispatchTouchEvent(event);
	}
}
