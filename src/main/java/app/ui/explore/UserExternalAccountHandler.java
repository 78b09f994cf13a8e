/*
 * On a Loaded signal holding a non-null pair, starts a Trakt sync when the pair includes an
 * external account. It then notifies and clears the ListenerHolder kept in the shared reference. A
 * signal that is not Loaded, or that holds null, does nothing.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import user.externalaccount.trakt.TraktRequestSync;
import app.data.async.Loaded;
import app.data.async.Signal;
import f.a.c.observer.ListenerHolder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class UserExternalAccountHandler extends Lambda<Unit> implements Function1<Signal<? extends Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>>, Unit> {
	/**
	 * This shared reference must hold a non-null ListenerHolder by the time a loaded pair arrives.
	 * Otherwise checkNotNull throws.
	 */
	public final ObjectRef target;

	public UserExternalAccountHandler(ObjectRef target){
		super(1);
		this.target = target;
	}

	@Override
	public Unit invoke(Signal<? extends Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>> it) {
		Pair pair;
		Intrinsics.checkNotNullParameter(it, "it");
		if(it instanceof Loaded && (pair = (Pair)((Loaded)it).value) != null) {
			UserAccount account = (UserAccount)pair.getFirst();
			UserExternalAccount_Aggregation ueaa = (UserExternalAccount_Aggregation)pair.getSecond();
			if(ueaa != null) {
				// The sync runs only for a present external account, and its result is discarded
				// through NoOpAction.
				new TraktRequestSync(account, ueaa).execute(NoOpAction.instance);
			}

			ListenerHolder holder = (ListenerHolder)target.element;
			Intrinsics.checkNotNull(holder);
			// Listeners are notified first and the holder is cleared only afterwards, so clearing
			// cannot drop them before they run.
			holder.notifyChanged();
			holder.clear();
		}

		return Unit.INSTANCE;
	}
}
