/*
 * A year picker whose measuring turns an UNSPECIFIED height spec into an EXACTLY spec of the same
 * size, leaving AT_MOST and EXACTLY specs untouched.
 */
package app.calendar.view;

import android.content.Context;
import android.view.View;

public final class MeasuredWheelPicker extends DateWheelPicker {
    public final DateRangePickerView parent;

    public MeasuredWheelPicker(DateRangePickerView parent, DateTimeModel config, Context context, DateTimeModel viewModel) {
        super(context, viewModel);
        this.parent = parent;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Interpret an unspecified height as an exact one

        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED) {
            // For example, UNSPECIFIED with size 480 becomes EXACTLY 480.
            heightSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(heightSpec),
                    View.MeasureSpec.EXACTLY
            );
        }

        super.onMeasure(widthSpec, heightSpec);
    }
}
