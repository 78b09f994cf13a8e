/*
 * Implements TemporalFormatter over one Temporal value. Each style is delegated to the matching
 * Temporal method, so the returned observable comes from the temporal itself.
 */
package app.menu.icons;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TemporalFormatterImpl implements TemporalFormatter {
    public final Temporal temporal;

    @Override
    public Observable<String> format(TemporalFormatter.FormatStyle mode) {
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        // YEAR_ONLY gives the local year string, LONG the full representation and SHORT the short
        // one. Any other value throws NoWhenBranchMatchedException.
        switch (mode) {
            case YEAR_ONLY:
                return this.temporal.toLocalYearString();
            case LONG:
                return this.temporal.toStringRepresentation();
            case SHORT:
                return this.temporal.toShortStringRepresentation();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public TemporalFormatterImpl(Temporal temporal) {
        this.temporal = temporal;
    }
}
