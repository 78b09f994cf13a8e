/*
 * Item-menu predicate that keeps every action except ShareActionViewModel instances, shared
 * through a single INSTANCE.
 */
package com.syvorix.android.moviesfad.screen.collectionScreen;

import app.actions.performable.PerformableAction;
import app.ui.explore.ShareActionViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotPlaceholderFilter extends Lambda<Boolean> implements Function1<PerformableAction, Boolean> {
    public static final NotPlaceholderFilter INSTANCE = new NotPlaceholderFilter();

    public NotPlaceholderFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(PerformableAction performableAction) {
        Intrinsics.checkNotNullParameter(performableAction, "it");
        // Returns false only for share actions, which removes them; any other action type passes,
        // and null is rejected above.
        return !(performableAction instanceof ShareActionViewModel);
    }
}
