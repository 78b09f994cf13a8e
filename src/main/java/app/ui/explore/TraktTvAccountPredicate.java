/*
 * Tests whether an external account type is the Trakt.tv kind, by comparing its uid with the
 * TRAKTTV token.
 */
package app.ui.explore;

import com.syvorix.android.femaentities.entities.ExternalAccountType;

import app.external.ExternalAccountKind;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TraktTvAccountPredicate extends Lambda<Boolean> implements Function2<WorkContext, ExternalAccountType, Boolean> {
	public static final TraktTvAccountPredicate instance = new TraktTvAccountPredicate();

	public TraktTvAccountPredicate() {
		super(2);
	}

	@Override
	public Boolean invoke(WorkContext receiver, ExternalAccountType eat) {
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		Intrinsics.checkNotNullParameter(eat, "eat");
		// Intrinsics.areEqual handles null, so a null uid gives false unless the token is null
		// too.
		return Intrinsics.areEqual(eat.getUid(), ExternalAccountKind.TRAKTTV.token);
	}
}
