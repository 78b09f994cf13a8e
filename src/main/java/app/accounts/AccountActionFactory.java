/*
 * Function that turns a pair of a UserAccount and its set of external account aggregations into a
 * click listener. Each call wraps the pair in a new AccountSelectClickListener, which reaches the
 * TelreDorView through this factory's owner field.
 */
package app.accounts;

import android.view.View;

import app.account.UserAccount;
import app.data.async.WorkContext;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class AccountActionFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>, View.OnClickListener> {

	public final TelreDorView owner;

	public AccountActionFactory(TelreDorView telreDorView) {
		// Arity 2 matches the two arguments of invoke: the work context and the pair.
		super(2);
		owner = telreDorView;
	}

	@Override
	public View.OnClickListener invoke(WorkContext $receiver, Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>> pair) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(pair, "d");
		// Only the pair's first element is read on click; the set of aggregations is carried along
		// but not used there.
		return new AccountSelectClickListener(AccountActionFactory.this, pair);
	}
}
