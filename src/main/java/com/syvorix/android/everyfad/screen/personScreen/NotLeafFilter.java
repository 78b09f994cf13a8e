/*
 * Stateless predicate returned by PersonStackItem.getItemMenuAction; one shared INSTANCE serves
 * every person screen.
 */
package com.syvorix.android.everyfad.screen.personScreen;

import app.actions.performable.PerformableAction;
import app.ui.explore.ShareActionViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A filter which accepts any performable action that isn't a {@link ShareActionViewModel}
 */
public final class NotLeafFilter extends Lambda<Boolean> implements Function1<PerformableAction, Boolean> {

	public static final NotLeafFilter INSTANCE = new NotLeafFilter();

	public NotLeafFilter() {
		super(1);
	}

	@Override
	public Boolean invoke(PerformableAction it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// A false result is returned exactly for share actions.
		return !(it instanceof ShareActionViewModel);
	}
}
