/*
 * Builds the logout click listener for a user account. The reauthentication screen maps its
 * account state through INSTANCE, so the logout button's listener follows whichever account is
 * loaded.
 */
package com.syvorix.android.cloud.screen;

import android.view.View;

import app.account.UserAccount;
import app.ui.account.DeviceSelectClickListener;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutClickFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, UserAccount, View.OnClickListener> {
	public final static LogoutClickFactory INSTANCE = new LogoutClickFactory();

	public LogoutClickFactory() {
		super(2);
	}

	@Override
	public final View.OnClickListener invoke(WorkContext $receiver, UserAccount u) {
		Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
		Intrinsics.checkParameterIsNotNull(u, "u");
		// Each call creates a new listener that captures this account.
		return new DeviceSelectClickListener(u);
	}
}
