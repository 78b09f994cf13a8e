/*
 * Combines two CalendarUnit values into the one that compares lower. A null first value gives
 * null.
 */
package app.calendar.view;

import app.ui.util.CalendarUnit;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PrecisionMerger extends Lambda<CalendarUnit> implements Function2<CalendarUnit, CalendarUnit, CalendarUnit> {
    public static final PrecisionMerger INSTANCE = new PrecisionMerger();

    public PrecisionMerger() {
        super(2);
    }

    @Override
    public CalendarUnit invoke(CalendarUnit main, CalendarUnit mp) {
        // Kotlin's minOf returns the first argument when the two compare equal, so ties keep
        // `main`.
        return main == null ? null : (CalendarUnit) ComparisonsKt.minOf(main, mp);
    }
}
