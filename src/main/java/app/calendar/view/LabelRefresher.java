/*
 * A binding callback that ignores the new active value and recomputes the label's alpha from its
 * current state through updateAlpha.
 */
package app.calendar.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LabelRefresher extends Lambda<Unit> implements Function2<DateTimePickerView.PrecisionLabel, Boolean, Unit> {
    public static final LabelRefresher INSTANCE = new LabelRefresher();

    public LabelRefresher() {
        super(2);
    }

    @Override
    public Unit invoke(DateTimePickerView.PrecisionLabel label, Boolean active) {
        label.updateAlpha();
        return Unit.INSTANCE;
    }
}
