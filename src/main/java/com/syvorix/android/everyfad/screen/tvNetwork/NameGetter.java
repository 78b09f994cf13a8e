/*
 * Stateless two-argument function, shared through INSTANCE, that takes a pair of a user account
 * and a TvNetwork and returns the network's name stream from the pair's second element.
 * TvNetworkStackItem uses it to build its title.
 */
package com.syvorix.android.everyfad.screen.tvNetwork;

import com.syvorix.android.femaentities.entities.TvNetwork;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NameGetter extends Lambda<Observable<? extends String>>
		implements Function2<WorkContext, Pair<? extends UserAccount, ? extends TvNetwork>, Observable<? extends String>> {

	public static final NameGetter INSTANCE = new NameGetter();

	public NameGetter() {
		super(2);
	}

	@Override
	public Observable<? extends String> invoke(WorkContext $receiver, Pair<? extends UserAccount, ? extends TvNetwork> it) {
		// Throws NullPointerException if the pair's second element is null.
		return it.getSecond().getName();
	}

}
