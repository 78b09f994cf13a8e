/*
 * Lays out NumberPicker wheels in one row and turns their changes into calls of the abstract
 * onHourSelected, onMinuteSelected and onSecondSelected. The showMinutes and showSeconds settings
 * of TimePickerBase are copied into minutesEnabled and secondsEnabled by applyShownFields, which
 * runs at construction and before every measure. Each wheel change first highlights its field
 * through fieldSelector and then reports the value. One listener serves both the hour and AM/PM
 * wheels and converts their pair to 0-23 through getHourOfDay.
 */
package app.calendar.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

import app.ui.util.Dimens;

/**
 * A time picker made of three wheels, hours, minutes and seconds (the last two as shown by
 * showMinutes and showSeconds). Picking a value selects its field and calls onHourSelected,
 * onMinuteSelected or onSecondSelected; with the hour as the only field, picking it sets the time.
 * The hours run 0-23, or 1-12 with an AM/PM wheel when is24Hour is false.
 */
public abstract class TimeFieldsView extends TimePickerBase {

    /**
     * Highlights the selected field (0 hour, 1 minute, 2 second).
     */
    public final class FieldSelector {
        public int selectedIndex = 0;

        public void selectIndex(int index, boolean animate) {
            selectedIndex = index;
            // The array is built on each call, and its order fixes the indices: 0 hour, 1 minute,
            // 2 second. The AM/PM wheel is not in it, so its alpha is never changed.
            NumberPicker[] pickers = {hourPicker, minutePicker, secondPicker};
            for (int i = 0; i < pickers.length; i++) {
                // The chosen wheel is fully opaque and the others are at 0.6; for example, index 1
                // gives 0.6, 1, 0.6.
                float alpha = i == index ? 1f : 0.6f;
                if (animate) {
                    pickers[i].animate().alpha(alpha).start();
                } else {
                    pickers[i].setAlpha(alpha);
                }
            }
        }
    }

    public final FieldSelector fieldSelector = new FieldSelector();
    public final boolean is24Hour;
    public final NumberPicker hourPicker;
    public final NumberPicker amPmPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;
    public final TextView minuteSeparator;
    public final TextView secondSeparator;
    /**
     * Set from the constructor arguments; the wheel listeners here report through the callbacks
     * and leave these fields as they are.
     */
    public int currentHour;
    public int currentMinute;
    public int currentSecond;
    /**
     * Whether the minute and second fields can be picked; they follow showMinutes and showSeconds.
     */
    public boolean minutesEnabled = true;
    /**
     * The starting values of both flags are overwritten by applyShownFields at the end of the
     * constructor.
     */
    public boolean secondsEnabled = false;

    public TimeFieldsView(Context context, AttributeSet attrs, int hour, int minute, int second, boolean is24Hour) {
        super(context, attrs);
        this.is24Hour = is24Hour;
        this.currentHour = hour;
        this.currentMinute = minute;
        this.currentSecond = second;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(Dimens.DP16, Dimens.DP16, Dimens.DP16, Dimens.DP16);

        hourPicker = new NumberPicker(context);
        // A 12-hour wheel maps hour % 12 of 0 to 12, so 0 shows as 12 AM, 12 as 12 PM and 13 as 1
        // PM; the AM/PM wheel carries the half of the day.
        if (is24Hour) {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(hour);
        } else {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            hourPicker.setValue(hour % 12 == 0 ? 12 : hour % 12);
        }
        hourPicker.setFormatter(TWO_DIGITS);
        minuteSeparator = separator(context);
        // Minutes and seconds both run 0-59, padded to two digits like the hour.
        minutePicker = wheel(context, 59, minute);
        secondSeparator = separator(context);
        secondPicker = wheel(context, 59, second);
        amPmPicker = new NumberPicker(context);
        amPmPicker.setMinValue(0);
        amPmPicker.setMaxValue(1);
        // The locale's two AM/PM labels sit at indices 0 and 1, matching the wheel's 0-1 range.
        amPmPicker.setDisplayedValues(new java.text.DateFormatSymbols().getAmPmStrings());
        // 0 for hours 0-11 and 1 for 12-23.
        amPmPicker.setValue(hour < 12 ? 0 : 1);
        // The AM/PM wheel is still added in 24-hour mode, but GONE takes no space in the row.
        amPmPicker.setVisibility(is24Hour ? GONE : VISIBLE);

        // The order of these calls sets the row: hour : minute : second, then AM/PM.
        addView(hourPicker);
        addView(minuteSeparator);
        addView(minutePicker);
        addView(secondSeparator);
        addView(secondPicker);
        addView(amPmPicker);

        NumberPicker.OnValueChangeListener hourListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectField(0, true);
                // Read from the wheels rather than from newVal, because the event may come from
                // the AM/PM wheel.
                int hourOfDay = getHourOfDay();
                onHourSelected(hourOfDay);
                // With the hour as the finest field, picking it sets the time.
                if (!minutesEnabled) {
                    // Minute and second are sent as 0 because their wheels are hidden.
                    notifyTimeSet(hourOfDay, 0, 0);
                }
            }
        };
        hourPicker.setOnValueChangedListener(hourListener);
        amPmPicker.setOnValueChangedListener(hourListener);
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectField(1, true);
                onMinuteSelected(newVal);
            }
        });
        secondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectField(2, true);
                onSecondSelected(newVal);
            }
        });
        // This needs the wheels and separators to exist already, since it shows or hides them.
        applyShownFields();
        // No animation for the first highlight.
        fieldSelector.selectIndex(0, false);
    }

    private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            // Pads to two digits using the default locale, so 5 becomes 05.
            return String.format(Locale.getDefault(), "%02d", value);
        }
    };

    private static NumberPicker wheel(Context context, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(TWO_DIGITS);
        return picker;
    }

    private static TextView separator(Context context) {
        TextView view = new TextView(context);
        view.setText(":");
        view.setPadding(Dimens.DP4, 0, Dimens.DP4, 0);
        return view;
    }

    /**
     * The picked hour, 0-23.
     */
    public final int getHourOfDay() {
        if (is24Hour) return hourPicker.getValue();
        // Turns the 12-hour pair back into 0-23: 12 % 12 is 0, so 12 AM gives 0 and 12 PM gives
        // 12; 7 PM gives 7 + 12 = 19.
        return hourPicker.getValue() % 12 + (amPmPicker.getValue() == 1 ? 12 : 0);
    }

    /**
     * Shows the minute and second wheels as showMinutes and showSeconds ask.
     */
    public final void applyShownFields() {
        minutesEnabled = showMinutes;
        // Seconds also require minutes, so the second wheel never shows without the minute wheel.
        secondsEnabled = showMinutes && showSeconds;
        int minutes = minutesEnabled ? View.VISIBLE : View.GONE;
        int seconds = secondsEnabled ? View.VISIBLE : View.GONE;
        minuteSeparator.setVisibility(minutes);
        minutePicker.setVisibility(minutes);
        secondSeparator.setVisibility(seconds);
        secondPicker.setVisibility(seconds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Run on each measure, so a change of showMinutes or showSeconds takes effect at the next
        // layout pass.
        applyShownFields();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Highlights the field at index (0 hour, 1 minute, 2 second).
     */
    public void selectField(int index, boolean animate) {
        fieldSelector.selectIndex(index, animate);
    }

    /**
     * The hour was picked; returns whether it changed.
     */
    public abstract boolean onHourSelected(int hour);

    public abstract boolean onMinuteSelected(int minute);

    public abstract boolean onSecondSelected(int second);
}
