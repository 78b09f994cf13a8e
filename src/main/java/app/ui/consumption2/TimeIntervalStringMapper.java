/*
 * Formats a TimeInterval as an observable string in the LONG style of TimeIntervalFormatter,
 * acting as a step that yields an observable for each value. A null interval, or a null
 * representation, gives ConstantValueState.NULL_STATE instead.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.TimeInterval;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.ui.util.TimeIntervalFormatter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimeIntervalStringMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TimeInterval, Observable<? extends String>> {
    public TimeIntervalStringMapper() {
        super(2);
    }

    @Override
    public Observable<String> invoke(WorkContext $this$then, TimeInterval it) {
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        // The interval may be null, and the formatter style is fixed rather than passed in.
        Observable representation = it != null ? it.toStringRepresentation(TimeIntervalFormatter.LONG) : null;
        return representation != null ? representation : ConstantValueState.NULL_STATE;
    }
}
