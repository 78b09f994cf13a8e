/*
 * Predicate that returns false for any action; EntityInfoWithExploreStackItem uses its INSTANCE as
 * the default menu action filter.
 */
package com.syvorix.android.everyfad.screen.infoWithExplore;

import app.actions.performable.PerformableAction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FalsePredicate extends Lambda<Boolean> implements Function1<PerformableAction, Boolean> {
    public static final FalsePredicate INSTANCE = new FalsePredicate();

    @Override
    public Boolean invoke(PerformableAction t) {
        return Boolean.FALSE;
    }

    public FalsePredicate() {
        super(1);
    }
}
