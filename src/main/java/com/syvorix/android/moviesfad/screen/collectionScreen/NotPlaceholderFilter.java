package com.syvorix.android.moviesfad.screen.collectionScreen;

import app.actions.performable.PerformableAction;
import app.ui.explore.ShareActionViewModel;

import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Item menu predicate. It keeps every action except ShareActionViewModel, for which it returns
 * false.
 */
public final class NotPlaceholderFilter extends k implements l<PerformableAction, Boolean> {
    public static final NotPlaceholderFilter INSTANCE = new NotPlaceholderFilter();

    public NotPlaceholderFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(PerformableAction performableAction) {
        j.e(performableAction, "it");
        return !(performableAction instanceof ShareActionViewModel);
    }
}
