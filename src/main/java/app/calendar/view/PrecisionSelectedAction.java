/*
 * Runs when the bound selector changes and points a TimePickerView at the field that matches the
 * selector's unit, falling back to a coarser field when the finer one is disabled.
 */
package app.calendar.view;

import app.ui.util.CalendarUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PrecisionSelectedAction extends Lambda<Unit> implements Function2<TimePickerView, CalendarUnit, Unit> {

    public static final PrecisionSelectedAction INSTANCE = new PrecisionSelectedAction();

    public PrecisionSelectedAction() {
        super(2);
    }

    @Override
    public Unit invoke(TimePickerView $receiver, CalendarUnit calendarUnit) {
        // Chooses the field (0 hour, 1 minute, 2 second) from the selector's current unit
        switch ($receiver.activeSelector.getValue().ordinal()) {
            // Ordinal 4 prefers the seconds field, then minutes, then hours, depending on which of
            // them are enabled.
            case 4:
                if ($receiver.secondsEnabled) {
                    $receiver.selectField(2, true);
                } else if (!$receiver.minutesEnabled) {
                    $receiver.selectField(0, true);
                } else {
                    $receiver.selectField(1, true);
                }
                break;
            // Ordinal 5 picks minutes, or hours when minutes are disabled.
            case 5:
                if (!$receiver.minutesEnabled) {
                    $receiver.selectField(0, true);
                } else {
                    $receiver.selectField(1, true);
                }
                break;
            case 6:
                $receiver.selectField(0, true);
                break;
            // Every other ordinal throws; a null selector value throws NullPointerException at
            // ordinal() before the switch is reached.
            default:
                throw new IllegalStateException("Unsupported time precision " + $receiver.activeSelector.getValue());
        }
        return Unit.INSTANCE;
    }
}
