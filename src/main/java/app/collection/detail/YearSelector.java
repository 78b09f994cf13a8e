/*
 * Maps a temporal value to an observable of its local year. When the value is null or has no year,
 * it returns NULL_STATE instead, so later steps still receive an observable.
 */
package app.collection.detail;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.threeten.bp.Year;

public final class YearSelector extends Lambda<Observable<? extends Year>> implements Function2<WorkContext, Temporal, Observable<? extends Year>> {
    public YearSelector() {
        super(2);
    }

    @Override
    public final Observable<? extends Year> invoke(@NotNull WorkContext then, @Nullable Temporal originalDate) {
        Observable year;
        {
            // Both a null temporal and a null result from toLocalYear end up as NULL_STATE.
            if (originalDate == null || (year = originalDate.toLocalYear()) == null) {
                year = ConstantValueState.NULL_STATE;
            }
        }
        return year;
    }
}
