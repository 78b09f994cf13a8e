package app.ui.explore;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import user.externalaccount.trakt.TraktRequestSync;
import app.data.async.Loaded;
import app.data.async.Signal;
import f.a.c.observer.ListenerHolder;

import p3.Pair;
import p3.Unit;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.u.c.t;

public final class UserExternalAccountHandler extends Lambda implements Function1<Signal<? extends Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>>, Unit> {
	public final t target;

	public UserExternalAccountHandler(t target){
		super(1);
		this.target = target;
	}

	@Override
	public Unit invoke(Signal<? extends Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>> it) {
		Pair pair;
		Intrinsics.e(it, "it");
		// Only a Loaded signal with a non-null pair acts; any other signal is ignored.
		if(it instanceof Loaded && (pair = (Pair)((Loaded)it).value) != null) {
			UserAccount account = (UserAccount)pair.first;
			UserExternalAccount_Aggregation ueaa = (UserExternalAccount_Aggregation)pair.second;
			// The sync starts only when an external account is present; the listeners below are
			// notified either way.
			if(ueaa != null) {
				new TraktRequestSync(account, ueaa).execute(NoOpAction.instance);
			}

			// target.l must hold a non-null ListenerHolder. Its listeners are notified once, then
			// cleared, so later signals do not notify them again.
			ListenerHolder holder = (ListenerHolder)target.l;
			Intrinsics.c(holder);
			holder.notifyChanged();
			holder.clear();
		}

		return Unit.INSTANCE;
	}
}
