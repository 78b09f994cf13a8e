/*
 * Turns a runtime into text in one of two TimeIntervalFormatter styles, chosen by kind. Info
 * applies LONG_TEXT and SHORT_TEXT to its runtime through mapSafe.
 */
package app.usage.series;

import app.data.async.WorkContext;
import app.ui.util.TimeIntervalFormatter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.Duration;

/**
 * Formats a runtime as text, in the short or in the long form.
 */

public final class DurationLabeler extends Lambda<String> implements Function2<WorkContext, Duration, String> {
    public static final DurationLabeler SHORT_TEXT = new DurationLabeler(0);

    public static final DurationLabeler LONG_TEXT = new DurationLabeler(1);

    public final int kind;

    @Override
    public final String invoke(@NotNull final WorkContext receiver, @NotNull final Duration it) {
        // Both cases compute whole hours from the seconds, then pass -1 below 100 hours and -2
        // from 100 hours on. For example, 99 h 59 min gives 99 and -1, while 100 h gives -2.
        switch (this.kind) {
            case 0: {
                final long hour = it.getSeconds() / 3600L;
                return TimeIntervalFormatter.SHORT.format(it.toMillis(), hour < 100 ? -1 : -2);
            }
            case 1: {
                final long hour = it.getSeconds() / 3600L;
                return TimeIntervalFormatter.LONG.format(it.toMillis(), hour < 100 ? -1 : -2);
            }
            default:
                throw null;
        }
    }

    public DurationLabeler(int kind) {
        super(2);
        this.kind = kind;
    }
}
