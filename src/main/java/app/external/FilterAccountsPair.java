package app.external;

import app.account.UserAccount;
import app.data.async.FlowStrategy;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.data.async.transform.ConstantValue;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;
import java.util.Set;

/**
 * Keeps only accounts whose type id is enabled and returns them paired with the same user.
 */
public final class FilterAccountsPair extends p3.u.c.k implements p3.u.b.p<WorkContext, p3.f_2<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>, Observable<? extends p3.f_2<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>>> {

	public static final FilterAccountsPair INSTANCE = new FilterAccountsPair();

	public FilterAccountsPair() {
		super(2);
	}

	@Override
	public Object invoke(Object o1, Object o2) {
		WorkContext receiver = (WorkContext) o1;
		p3.f_2 pair = (p3.f_2) o2;
		p3.u.c.j.e(receiver, "$receiver");
		p3.u.c.j.e(pair, "<name for destructuring parameter 0>");
		UserAccount userInfo = (UserAccount) pair.l;
		Set accounts = (Set) pair.m;
		AccountTypeLoginFilter filter = new AccountTypeLoginFilter(userInfo);
		p3.u.c.j.f(accounts, "$this$filterToSetA");
		p3.u.c.j.f(filter, "predicate");
		// Filtering runs asynchronously, with the unfiltered set given as the fallback value.
		Observable filtered = FlowKt.withFallback(FlowOpsKt.filterToSet(FlowKt.attributeOfValue(accounts), filter),
				FlowStrategy.DEFAULT, new ConstantValue(accounts));
		// The user is attached again after filtering because the filter yields only the set.
		return filtered.mapTo(new PairWithAccounts(userInfo));
	}
}
