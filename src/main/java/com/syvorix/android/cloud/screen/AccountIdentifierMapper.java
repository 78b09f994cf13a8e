/*
 * Turns a user account into the observable of its account identifier, so that an observable of
 * accounts can be flat-mapped into one of identifier strings. Both instances run the same code,
 * and index only selects a switch case. The reauthentication screen uses FIRST for its login field
 * and SECOND for its recover-password link.
 */
package com.syvorix.android.cloud.screen;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountIdentifierMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, UserAccount, Observable<? extends String>> {
	public static final AccountIdentifierMapper FIRST = new AccountIdentifierMapper(0);
	public static final AccountIdentifierMapper SECOND = new AccountIdentifierMapper(1);
	public final int index;

	public AccountIdentifierMapper(int index) {
		super(2);
		this.index = index;
	}

	@Override
	public final Observable<String> invoke(WorkContext $receiver, UserAccount it) {
		// The two cases do the same work. Each fails fast if the receiver, the account or the
		// returned observable is null.
		switch (this.index) {
			case 0:
				Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
				Intrinsics.checkParameterIsNotNull(it, "it");
				Observable<String> accountIdentifier = it.getAccountIdentifier();
				Intrinsics.checkExpressionValueIsNotNull(accountIdentifier, "it.accountIdentifier");
				return accountIdentifier;
			case 1:
				Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
				Intrinsics.checkParameterIsNotNull(it, "it");
				Observable<String> accountIdentifier2 = it.getAccountIdentifier();
				Intrinsics.checkExpressionValueIsNotNull(accountIdentifier2, "it.accountIdentifier");
				return accountIdentifier2;
			default:
				// Any index other than 0 or 1 ends here, and throwing null raises a
				// NullPointerException.
				throw null;
		}
	}
}
