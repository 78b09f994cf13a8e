/*
 * Time picker that mirrors the hour, minute and second of a DateTimeModel. Each field selection
 * writes through a setter into dateTimeStore and adjusts precision. activeSelector records which
 * field is active and, through PrecisionSelectedAction, moves the focus when it changes.
 */
package app.calendar.view;

import android.content.Context;
import android.text.format.DateFormat;

import app.calendar.view.time.TimeFieldsView;
import app.dataflow.MutableField;
import app.ui.util.CalendarUnit;

import app.util.ViewUtils;

public final class TimePickerView extends TimeFieldsView {

    public final DateTimeModel viewModel;

    public final MutableField<CalendarUnit> activeSelector;

    public TimePickerView(final Context context,
                          final DateTimeModel config,
                          final MutableField<CalendarUnit> activeSelector) {
        // Starts at 00:00:00 when the store holds no date; the 24-hour flag follows the device
        // setting.
        super(
            context,
            null,
            config.dateTimeStore.getValue() != null ? config.dateTimeStore.getValue().getHour() : 0,
            config.dateTimeStore.getValue() != null ? config.dateTimeStore.getValue().getMinute() : 0,
            config.dateTimeStore.getValue() != null ? config.dateTimeStore.getValue().getSecond() : 0,
            DateFormat.is24HourFormat(context)
        );

        this.viewModel = config;
        this.activeSelector = activeSelector;

        // Binds PrecisionSelectedAction so that each new selector value selects the matching
        // field.
        ViewUtils.bind(this, this.activeSelector, PrecisionSelectedAction.INSTANCE);
    }

    /**
     * Moves the field selector before recording the unit, so an index outside 0 to 2 has already
     * moved it when the exception is thrown.
     */
    @Override
    public void selectField(final int index, final boolean animate) {
        fieldSelector.selectIndex(index, animate);

        switch (index) {
            case 0:
                this.activeSelector.setValue(CalendarUnit.HOUR);
                break;
            case 1:
                this.activeSelector.setValue(CalendarUnit.MINUTE);
                break;
            case 2:
                this.activeSelector.setValue(CalendarUnit.SECOND);
                break;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * The store is written even when the hour is unchanged. With minutes disabled the hour is the
     * finest unit, so its precision is applied. Returns true only when currentHour changed.
     */
    @Override
    public boolean onHourSelected(final int hour) {
        this.viewModel.dateTimeStore.updateWith(new HourSetter(this.viewModel, hour));
        this.viewModel.enforceMinPrecision(CalendarUnit.HOUR);
        if (!minutesEnabled)
            this.viewModel.applyPrecision(CalendarUnit.HOUR);
        if (hour != currentHour) {
            currentHour = hour;
            return true;
        }
        return false;
    }

    /**
     * When minutes are disabled, the value is ignored and false is returned; otherwise it works as
     * for hours, with minute precision applied only if seconds are off.
     */
    @Override
    public boolean onMinuteSelected(final int minute) {
        if (minutesEnabled) {
            this.viewModel.dateTimeStore.updateWith(new MinuteSetter(this.viewModel, minute));
            this.viewModel.enforceMinPrecision(CalendarUnit.MINUTE);
            if (!secondsEnabled)
                this.viewModel.applyPrecision(CalendarUnit.MINUTE);
            if (minute != currentMinute) {
                currentMinute = minute;
                return true;
            }
        }
        return false;
    }

    /**
     * Seconds are the finest field, so SECOND precision is always applied once seconds are
     * enabled.
     */
    @Override
    public boolean onSecondSelected(final int second) {
        if (secondsEnabled) {
            this.viewModel.dateTimeStore.updateWith(new SecondSetter(this.viewModel, second));
            this.viewModel.enforceMinPrecision(CalendarUnit.SECOND);
            this.viewModel.applyPrecision(CalendarUnit.SECOND);
            if (second != currentSecond) {
                currentSecond = second;
                return true;
            }
        }
        return false;
    }

}
