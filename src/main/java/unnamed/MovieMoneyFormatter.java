/*
 * Wraps a money string in a localized movie label with ViewUtils.getString: budgetFormatter
 * (variant 0) uses the budget resource and revenueFormatter (variant 1) the revenue resource.
 * MoneyAmountText maps a MoneyAmount's string form through these instances.
 */
package unnamed;

import app.util.ViewUtils;
import app.data.async.WorkContext;
import app.core.StringResources2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieMoneyFormatter extends Lambda<CharSequence> implements Function2<WorkContext, String, CharSequence> {
	public static final MovieMoneyFormatter budgetFormatter = new MovieMoneyFormatter(0);

	public static final MovieMoneyFormatter revenueFormatter = new MovieMoneyFormatter(1);

	public final int variant;

	public MovieMoneyFormatter(int variant) {
		super(2);
		this.variant = variant;
	}

	@Override
	public final CharSequence invoke(WorkContext $receiver, String moneyStr) {
		switch (variant) {
			case 0: {
				Intrinsics.checkNotNullParameter($receiver, "$receiver");
				// Unlike DeviceLabelFormatter, a null string is not mapped to null; the check
				// rejects it with an exception.
				Intrinsics.checkNotNullParameter(moneyStr, "moneyStr");
				return ViewUtils.getString(StringResources2.everyfad_movie_budget, moneyStr);
			}
			case 1: {
				Intrinsics.checkNotNullParameter($receiver, "$receiver");
				Intrinsics.checkNotNullParameter(moneyStr, "moneyStr");
				return ViewUtils.getString(StringResources2.everyfad_movie_revenue, moneyStr);
			}
			default:
				throw null;
		}
	}
}
