package app.ui.explore;

import com.syvorix.android.femaentities.entities.ExternalAccountType;

import app.external.ExternalAccountKind;
import app.data.async.WorkContext;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class TraktTvAccountPredicate extends Lambda implements Function2<WorkContext, ExternalAccountType, Boolean> {
	public static final TraktTvAccountPredicate instance = new TraktTvAccountPredicate();

	public TraktTvAccountPredicate() {
		super(2);
	}

	@Override
	public Boolean invoke(WorkContext receiver, ExternalAccountType eat) {
		Intrinsics.e(receiver, "$receiver");
		Intrinsics.e(eat, "eat");
		// Matches by comparing the type's uid with the TRAKTTV token; receiver is only checked,
		// not otherwise used.
		return Intrinsics.a(eat.getUid(), ExternalAccountKind.TRAKTTV.token);
	}
}
