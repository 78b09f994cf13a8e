/*
 * Turns a possibly null MoneyAmount into an Observable of text by mapping the amount's string form
 * through MovieMoneyFormatter. Variant 0 uses the budget formatter and variant 1 the revenue
 * formatter. No shared instances are declared, so callers construct it with the variant they need.
 */
package unnamed;

import com.syvorix.android.femaentities.entities.MoneyAmount;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoneyAmountText extends Lambda<Observable<? extends CharSequence>> implements Function2<WorkContext, MoneyAmount, Observable<? extends CharSequence>> {
	public final int variant;

	public MoneyAmountText(int variant) {
		super(2);
		this.variant = variant;
	}

	@Override
	public final Observable<? extends CharSequence> invoke(WorkContext then, MoneyAmount moneyAmount) {
		switch (variant) {
			case 0: {
				Intrinsics.checkParameterIsNotNull(then, "$this$then");
				// A null amount yields ConstantValueState.NULL_STATE instead of null, so the
				// returned Observable is non-null.
				Observable<? extends CharSequence> text = moneyAmount != null ? moneyAmount.stringRepresentation().mapTo(MovieMoneyFormatter.budgetFormatter) : null;
				return text != null ? text : ConstantValueState.NULL_STATE;
			}
			case 1: {
				Intrinsics.checkParameterIsNotNull(then, "$this$then");
				Observable<? extends CharSequence> text = moneyAmount != null ? moneyAmount.stringRepresentation().mapTo(MovieMoneyFormatter.revenueFormatter) : null;
				return text != null ? text : ConstantValueState.NULL_STATE;
			}
			default:
				throw null;
		}
	}
}
