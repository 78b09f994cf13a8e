package app.external;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.TraktSyncInfo;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;
import java.util.Iterator;
import java.util.Set;

/**
 * Despite the name, returns true once any account has a failed login or an ERROR sync status.
 */
public final class HasHealthyAccount extends p3.u.c.k implements p3.u.b.r<WorkContext, Set<? extends UserExternalAccount_Aggregation>, p3.u.b.l<? super UserExternalAccount_Aggregation, ? extends Boolean>, p3.u.b.l<? super UserExternalAccount_Aggregation, ? extends TraktSyncInfo.Status>, Boolean> {

	public static final HasHealthyAccount INSTANCE = new HasHealthyAccount();

	public HasHealthyAccount() {
		super(4);
	}

	@Override
	public Object e(Object in1, Object in2, Object in3, Object in4) {
		WorkContext receiver = (WorkContext) in1;
		Set accAggr = (Set) in2;
		p3.u.b.l func = (p3.u.b.l) in3;
		p3.u.b.l ss = (p3.u.b.l) in4;
		p3.u.c.j.e(receiver, "$receiver");
		p3.u.c.j.e(accAggr, "accAggr");
		p3.u.c.j.e(func, "loginOk");
		p3.u.c.j.e(ss, "ss");
		// An empty set returns false without calling either function.
		if (!accAggr.isEmpty()) {
			Iterator iterator = accAggr.iterator();
			UserExternalAccount_Aggregation acc;
			// true as soon as one account has a failed login or a sync error
			do {
				if (!iterator.hasNext()) {
					return false;
				}
				// The status function is not called for an account whose login failed; for
				// example, if the second account has status ERROR, the loop ends there and returns
				// true.
				acc = (UserExternalAccount_Aggregation) iterator.next();
			} while (((Boolean) func.invoke(acc)).booleanValue()
					&& (TraktSyncInfo.Status) ss.invoke(acc) != TraktSyncInfo.Status.ERROR);
			return true;
		}
		return false;
	}
}
