/*
 * Decides from a set of account aggregations, a login check and a status lookup whether any
 * account needs attention. It returns false when every account passes. The caller passes both
 * lookups in as functions.
 */
package app.external;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.TraktSyncInfo;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;
import java.util.Iterator;
import java.util.Set;

public final class HasHealthyAccount extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function4<WorkContext, Set<? extends UserExternalAccount_Aggregation>, kotlin.jvm.functions.Function1<? super UserExternalAccount_Aggregation, ? extends Boolean>, kotlin.jvm.functions.Function1<? super UserExternalAccount_Aggregation, ? extends TraktSyncInfo.Status>, Boolean> {

	public static final HasHealthyAccount INSTANCE = new HasHealthyAccount();

	public HasHealthyAccount() {
		super(4);
	}

	@Override
	public Boolean invoke(WorkContext in1, Set<? extends UserExternalAccount_Aggregation> in2, kotlin.jvm.functions.Function1<? super UserExternalAccount_Aggregation, ? extends Boolean> in3, kotlin.jvm.functions.Function1<? super UserExternalAccount_Aggregation, ? extends TraktSyncInfo.Status> in4) {
		WorkContext receiver = (WorkContext) in1;
		Set accAggr = (Set) in2;
		kotlin.jvm.functions.Function1 func = (kotlin.jvm.functions.Function1) in3;
		kotlin.jvm.functions.Function1 ss = (kotlin.jvm.functions.Function1) in4;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accAggr, "accAggr");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(func, "loginOk");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ss, "ss");
		// An empty set returns false without calling either function.
		if (!accAggr.isEmpty()) {
			Iterator iterator = accAggr.iterator();
			UserExternalAccount_Aggregation acc;
			// true as soon as one account has a failed login or a sync error
			do {
				if (!iterator.hasNext()) {
					return false;
				}
				acc = (UserExternalAccount_Aggregation) iterator.next();
			} while (((Boolean) func.invoke(acc)).booleanValue()
					&& (TraktSyncInfo.Status) ss.invoke(acc) != TraktSyncInfo.Status.ERROR);
			return true;
		}
		return false;
	}
}
