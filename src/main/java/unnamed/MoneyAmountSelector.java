/*
 * Raw two-argument function that reads the amount from a nullable MoneyAmount, returning
 * ConstantValueState.NULL_STATE when either the MoneyAmount or its amount is null. Indexes 0 and 1
 * run the same code; any other index throws NullPointerException.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.MoneyAmount;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoneyAmountSelector
        extends Lambda
        implements Function2 {
    public final int index;

    public MoneyAmountSelector(int index) {
        super(2);
        this.index = index;
    }

    @Override
    public final Object invoke(Object workContext, Object moneyAmount) {
        switch (index) {
            case 0: {
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                Object amount = moneyAmount == null ? null : ((MoneyAmount) moneyAmount).getAmount();
                // Example: a MoneyAmount whose getAmount returns null takes the same NULL_STATE
                // path as a null MoneyAmount.
                if (amount != null) {
                    return amount;
                }
                ConstantValueState.Companion companion = ConstantValueState.Companion;
                return ConstantValueState.NULL_STATE;
            }
            case 1: {
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                Object amount = moneyAmount == null ? null : ((MoneyAmount) moneyAmount).getAmount();
                if (amount != null) {
                    return amount;
                }
                ConstantValueState.Companion companion = ConstantValueState.Companion;
                return ConstantValueState.NULL_STATE;
            }
            default:
                throw null;
        }
    }
}
