/*
 * Turns a TimeInterval into an observable string rendered with the SHORT formatter, as a shared
 * stateless function.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.TimeInterval;

import app.data.async.Observable;
import app.ui.util.TimeIntervalFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntervalShortText extends Lambda<Observable<? extends String>> implements Function1<TimeInterval, Observable<? extends String>> {
    public static final IntervalShortText INSTANCE = new IntervalShortText();

    public IntervalShortText() {
        super(1);
    }

    @Override
    public final Observable<? extends String> invoke(TimeInterval timeInterval) {
        Intrinsics.checkNotNullParameter(timeInterval, "it");
        // The formatter is read into a local and null-checked, so a missing SHORT constant fails
        // here with a message naming it, not inside toStringRepresentation.
        TimeIntervalFormatter timeIntervalFormatter = TimeIntervalFormatter.SHORT;
        Intrinsics.checkNotNullExpressionValue(timeIntervalFormatter, "TimeIntervalFormatter.SHORT");
        return timeInterval.toStringRepresentation(timeIntervalFormatter);
    }
}
