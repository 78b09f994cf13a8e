/*
 * Final step of FilterAccountsPair: it pairs the filtered set of account aggregations with the
 * user captured at construction. Downstream code therefore receives the same pair shape it started
 * with, now holding only the kept accounts.
 */
package app.external;

import app.account.UserAccount;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;
import java.util.Set;

public final class PairWithAccounts extends kotlin.jvm.internal.Lambda<kotlin.Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>> implements kotlin.jvm.functions.Function2<WorkContext, Set<? extends UserExternalAccount_Aggregation>, kotlin.Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>> {
	public final UserAccount userInfo;

	public PairWithAccounts(UserAccount userInfo) {
		super(2);
		this.userInfo = userInfo;
	}

	@Override
	public kotlin.Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>> invoke(WorkContext o1, Set<? extends UserExternalAccount_Aggregation> o2) {
		WorkContext receiver = (WorkContext) o1;
		Set it = (Set) o2;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
		UserAccount userInfo = this.userInfo;
		// The first element is always the constructor's user, whatever set arrives; the set goes
		// into the pair as passed in.
		return new kotlin.Pair<>(userInfo, it);
	}
}
