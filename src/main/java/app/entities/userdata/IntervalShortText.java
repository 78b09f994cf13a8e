package app.entities.userdata;

import com.syvorix.android.femaentities.entities.TimeInterval;

import app.data.async.Observable;
import app.ui.util.TimeIntervalFormatter;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class IntervalShortText extends Lambda implements Function1<TimeInterval, Observable<? extends String>> {
    public static final IntervalShortText INSTANCE = new IntervalShortText();

    public IntervalShortText() {
        super(1);
    }

    @Override
    public final Observable<? extends String> invoke(TimeInterval timeInterval) {
        Intrinsics.e(timeInterval, "it");
        // Always formats with the SHORT style. The returned observable comes from the interval
        // itself.
        TimeIntervalFormatter timeIntervalFormatter = TimeIntervalFormatter.SHORT;
        Intrinsics.d(timeIntervalFormatter, "TimeIntervalFormatter.SHORT");
        return timeInterval.toStringRepresentation(timeIntervalFormatter);
    }
}
