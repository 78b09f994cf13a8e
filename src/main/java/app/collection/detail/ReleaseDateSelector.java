/*
 * Maps a release info to the observable of its date. When the info is null or has no date, it
 * returns NULL_STATE instead, so callers always receive an observable.
 */
package app.collection.detail;

import com.syvorix.android.femaentities.entities.ReleaseInfo;
import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is not a singleton, and MovieYearRangeSelector creates a new instance on each call.
 */
public final class ReleaseDateSelector extends Lambda<Observable<? extends Temporal>> implements Function2<WorkContext, ReleaseInfo, Observable<? extends Temporal>> {
    public ReleaseDateSelector() {
        super(2);
    }

    @Override
    public final Observable<? extends Temporal> invoke(@NotNull WorkContext then, @Nullable ReleaseInfo originalDate) {
        Observable date;
        {
            if (originalDate == null || (date = originalDate.getDate()) == null) {
                date = ConstantValueState.NULL_STATE;
            }
        }
        return date;
    }
}
