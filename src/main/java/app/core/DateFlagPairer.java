package app.core;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Instant;

/**
 * Pairs a date with a flag: false when the first value holds, true when only the second one does, null otherwise
 */
public final class DateFlagPairer extends Lambda<Pair<? extends Instant, ? extends Boolean>> implements Function2<Boolean, Boolean, Pair<? extends Instant, ? extends Boolean>> {
    public final Instant date;

    public DateFlagPairer(Instant date) {
        super(2);
        this.date = date;
    }

    @Override
    public Pair<? extends Instant, ? extends Boolean> invoke(Boolean before, Boolean after) {
        // Unboxing: a null before or after throws NullPointerException.
        boolean isBefore = before;
        boolean isAfter = after;
        // before takes precedence: when both are true, the flag is false.
        Boolean flag = isBefore ? Boolean.FALSE : isAfter ? Boolean.TRUE : null;
        return new Pair<>(date, flag);
    }
}
