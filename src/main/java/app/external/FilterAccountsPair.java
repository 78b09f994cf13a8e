/*
 * Takes a pair of a user and that user's external account aggregations, and returns a flow of the
 * same pair holding only the accounts whose type id the cloud settings allow. Each account is
 * checked through an AccountTypeLoginFilter built for this pair's user. The kept accounts are
 * gathered into a new LinkedHashSet, and PairWithAccounts puts the user back beside them.
 */
package app.external;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;
import java.util.Set;

public final class FilterAccountsPair extends kotlin.jvm.internal.Lambda<Observable<? extends kotlin.Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>>> implements kotlin.jvm.functions.Function2<WorkContext, kotlin.Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>, Observable<? extends kotlin.Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>>> {

	public static final FilterAccountsPair INSTANCE = new FilterAccountsPair();

	public FilterAccountsPair() {
		super(2);
	}

	@Override
	public Observable<? extends kotlin.Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>> invoke(WorkContext o1, kotlin.Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>> o2) {
		WorkContext receiver = (WorkContext) o1;
		kotlin.Pair pair = (kotlin.Pair) o2;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
		UserAccount userInfo = (UserAccount) pair.getFirst();
		Set accounts = (Set) pair.getSecond();
		// A fresh filter per call binds the predicate to this pair's user, so each account is
		// resolved against its own owner.
		AccountTypeLoginFilter filter = new AccountTypeLoginFilter(userInfo);
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(accounts, "$this$filterToSetA");
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(filter, "predicate");
		// Filtering runs asynchronously; the kept accounts are collected into a set again.
		Observable filtered = FlowOpsKt.filterAsync((Observable) FlowKt.attributeOfValue(accounts), (kotlin.jvm.functions.Function1) filter)
				.mapTo((c, l) -> new java.util.LinkedHashSet<>((java.util.Collection) l));
		return filtered.mapTo(new PairWithAccounts(userInfo));
	}
}
