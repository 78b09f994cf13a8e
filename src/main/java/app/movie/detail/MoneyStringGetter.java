/*
 * Maps a money amount to an observable of its string form. MovieDetailView.Companion.combineFields
 * uses branch 0 for the budget and branch 1 for the revenue. Both branches take the same path. A
 * null amount, or an amount whose stringRepresentation() returns null, falls back to
 * ConstantValueState.NULL_STATE, so either branch returns a non-null observable.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.MoneyAmount;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MoneyStringGetter extends Lambda<Observable<? extends String>> implements Function2<WorkContext, MoneyAmount, Observable<? extends String>> {
    /**
     * Selects the case taken in invoke. Only 0 and 1 are handled.
     */
    public final int branch;

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, MoneyAmount moneyAmount) {
        Observable observable;
        switch (this.branch) {
            case 0:
                if (moneyAmount != null) {
                    observable = moneyAmount.stringRepresentation();
                    if (observable != null) {
                        return observable;
                    }
                }
                observable = ConstantValueState.NULL_STATE;
                return observable;
            case 1:
                if (moneyAmount != null) {
                    observable = moneyAmount.stringRepresentation();
                    if (observable != null) {
                        return observable;
                    }
                }
                observable = ConstantValueState.NULL_STATE;
                return observable;
            default:
                // A branch value other than 0 or 1 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
        }
    }

    public MoneyStringGetter(int branch) {
        // Gives the Kotlin Lambda base an arity of 2, matching the two parameters of Function2.
        super(2);
        this.branch = branch;
    }
}
