/*
 * Maps a movie's TimeInterval to its interval observable for JustWatchedCreator's runtime step. A
 * null entity, or one whose getInterval returns null, yields NULL_STATE instead, so the caller
 * always receives a non-null observable.
 */
package app.movie.watch;

import com.syvorix.android.femaentities.entities.TimeInterval;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

public final class TimeIntervalExtractor extends Lambda<Observable<? extends BigDecimal>> implements Function2<WorkContext, TimeInterval, Observable<? extends BigDecimal>> {
    public TimeIntervalExtractor() {
        super(2);
    }

    @Override
    public Observable<? extends BigDecimal> invoke(WorkContext then, TimeInterval ti) {
        Intrinsics.checkNotNullParameter(then, "$this$then");
        Observable value = ti != null ? ti.getInterval() : null;
        if (value == null) {
            value = ConstantValueState.NULL_STATE;
        }
        return value;
    }
}
