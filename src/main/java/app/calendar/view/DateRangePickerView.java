/*
 * Builds a year-range picker: a header with "from" and "to" labels on either side of a toggle
 * button, above two wheel pickers placed side by side. Each wheel edits one MutableField<Year>
 * through a DateTimeModel that starts at year precision. Years go into the model as a mid-year
 * date and come back out as their Year. Both wheels are bounded by the min and max years. The from
 * wheel's maximum and the to wheel's minimum are also tied to the other wheel's date. The toggle
 * collapses the picker to a single wheel, clearing the end year, or expands it again with an
 * animation.
 */
package app.calendar.view;

import fema.moviesfad.R;
import app.util.ViewUtils;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import app.ui.util.CalendarUnit;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.ui.util.ColorScheme.DarkColorScheme;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;

public final class DateRangePickerView extends LinearLayout {
    public final DateWheelPicker fromPicker;
    public final TextView fromLabel;
    /**
     * The min and max years, each converted to midnight at the start of the year's first day.
     */
    public final Field2<LocalDateTime> minLimit;
    public final Field2<LocalDateTime> maxLimit;
    public final DateWheelPicker toPicker;
    public final TextView toLabel;
    public final LinearLayout headerRow;
    public final ImageButton swapButton;
    /**
     * Both fields are written by the wheels. endYear is set to null whenever the picker collapses.
     */
    public final MutableField<Year> startYear;
    public final MutableField<Year> endYear;

    public DateRangePickerView(Context context, Field2<Year> min, Field2<Year> max, MutableField<Year> startYear, MutableField<Year> endYear) {
        super(context);
        this.startYear = startYear;
        this.endYear = endYear;
        // These must be assigned before createPicker runs, because createPicker binds each model's
        // limits to them.
        this.minLimit = min.map(new DateMapper(1, this));
        this.maxLimit = max.map(new DateMapper(0, this));
        this.swapButton = new ImageButton(context);
        // Starts expanded. setSplit acts only on a change of value, so the setSplit(false) at the
        // end of the constructor really does collapse the picker.
        this.split = true;
        setOrientation(VERTICAL);
        DateTimeModel fromModel = createPicker(this.startYear);
        DateTimeModel toModel = createPicker(this.endYear);
        // These rebind limits that createPicker already set. The from wheel's maximum combines the
        // to wheel's date with maxLimit. The to wheel's minimum combines the from wheel's date
        // with minLimit. FirstNonNullMerger does the combining in both cases.
        fromModel.maxDate.bind(ParcelUtil.combineTwoFields(toModel.dateTimeStore, this.maxLimit, FirstNonNullMerger.INSTANCE));
        toModel.minDate.bind(ParcelUtil.combineTwoFields(fromModel.dateTimeStore, this.minLimit, FirstNonNullMerger.INSTANCE));
        this.headerRow = new LinearLayout(context);
        this.headerRow.setGravity(Gravity.CENTER);
        this.headerRow.setBackgroundColor(ColorUtils.getPrimaryDarkColor(context));
        this.headerRow.setMinimumHeight(Dimens.DP56);
        // Half of 56dp, so 28dp on each side.
        ViewUtils.setHorizontalPadding(this.headerRow, Dimens.DP56 / 2);
        String fromText = ViewUtils.getString(R.string.utils_from);
        this.fromLabel = addLabel(this.headerRow, fromText);
        ImageButton button = this.swapButton;
        ViewStyles.applyCardStyle(button, DarkColorScheme.INSTANCE);
        ViewStyles.applyImageTint(button, DarkColorScheme.INSTANCE);
        button.setImageResource(R.drawable.ic_merge_vertical_black_24dp);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DateRangePickerView owner = DateRangePickerView.this;
                owner.setSplit(owner.split ^ true);
            }
        });
        this.headerRow.addView(button, Dimens.DP56, Dimens.DP56);
        String toText = ViewUtils.getString(R.string.utils_to);
        this.toLabel = addLabel(this.headerRow, toText);
        addView(this.headerRow);
        this.fromPicker = new MeasuredWheelPicker(this, fromModel, getContext(), fromModel);
        this.toPicker = new MeasuredWheelPicker(this, toModel, getContext(), toModel);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        wheels.addView(this.fromPicker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        wheels.addView(this.toPicker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        addView(wheels);
        // A start year with no end year opens collapsed. This check runs last because setSplit
        // uses the pickers, the labels and the button built above.
        if (this.startYear.getValue() != null && this.endYear.getValue() == null) {
            setSplit(false);
        }
    }

    /**
     * Wraps a year field as a LocalDateTime field. A year goes in as day 180 of that year
     * (HalfYearOffsetMapper), and a wheel date comes back as its Year (DateConverter). Both
     * directions round-trip to the same year. The precision starts at YEAR, and the limits are
     * bound to minLimit and maxLimit.
     */
    public final DateTimeModel createPicker(MutableField<Year> dateStore) {
        MutableField localDate = dateStore.mapBidirectional(HalfYearOffsetMapper.INSTANCE, DateConverter.INSTANCE);
        CalendarUnit initialPrecision = CalendarUnit.YEAR;
        MutableState precision = new MutableState(initialPrecision);
        DateTimeModel model = new DateTimeModel(localDate, precision, null);
        model.minDate.bind(this.minLimit);
        model.maxDate.bind(this.maxLimit);
        return model;
    }

    /**
     * True while both wheels are shown.
     */
    public boolean split;

    public final void setSplit(final boolean value) {
        if (this.split != value) {
            this.split = value;
            // The slide distance is a quarter of the from wheel's width when expanding and half of
            // it when collapsing. For example, a width of 400px gives 100px or 200px. Before the
            // first layout the width is 0, so nothing is offset.
            float length = ((float) this.fromPicker.getWidth()) / ((float) (value ? 4 : 2));
            // Animates the header labels appearing or disappearing.
            androidx.transition.TransitionManager.beginDelayedTransition(this.headerRow, new androidx.transition.AutoTransition());
            if (value) {
                this.toLabel.setVisibility(View.VISIBLE);
                this.fromLabel.setVisibility(View.VISIBLE);
                this.toPicker.setVisibility(View.VISIBLE);
                this.swapButton.setImageResource(R.drawable.ic_merge_vertical_black_24dp);
                // The from wheel starts `length` to the right and the to wheel starts `length` to
                // the left. Both slide into place while the to wheel fades in.
                slide(this.fromPicker, length, 0);
                slide(this.toPicker, -length, 0);
                this.toPicker.setAlpha(0.0f);
                this.toPicker.animate().alpha(1.0f);
            } else {
                // Clearing the end year leaves the range holding only the start year.
                this.endYear.setValue(null);
                this.toLabel.setVisibility(View.GONE);
                this.fromLabel.setVisibility(View.GONE);
                this.toPicker.setVisibility(View.GONE);
                this.swapButton.setImageResource(R.drawable.ic_split_vertical_black_24dp);
                // The from wheel starts `length` to the left and slides back into place. The to
                // wheel slides `length` to the left while it fades out.
                slide(this.fromPicker, -length, 0);
                slide(this.toPicker, 0, -length);
                this.toPicker.setAlpha(1.0f);
                this.toPicker.animate().alpha(0.0f);
            }
        }
    }

    public final void slide(View view, float xFrom, float xTo) {
        view.setTranslationX(xFrom);
        view.animate().translationX(xTo);
    }

    /**
     * Adds an equal-weight header cell with bold, all-caps 16sp text. The color -1 is opaque white
     * in ARGB.
     */
    public final TextView addLabel(LinearLayout layout, String text) {
        TextView result = new TextView(layout.getContext());
        result.setTextSize(16.0f);
        result.setTypeface(Typeface.DEFAULT_BOLD);
        result.setText(text);
        result.setGravity(Gravity.CENTER);
        result.setTextColor(-1);
        result.setAllCaps(true);
        layout.addView(result, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        return result;
    }
}
