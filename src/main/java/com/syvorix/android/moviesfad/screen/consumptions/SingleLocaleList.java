/*
 * Wraps an optional locale into a list so it can be merged with other locale lists.
 */
package com.syvorix.android.moviesfad.screen.consumptions;

import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.WorkContext;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleLocaleList extends Lambda<List<? extends Locale>> implements Function2<WorkContext, Locale, List<? extends Locale>> {
    public static final SingleLocaleList INSTANCE = new SingleLocaleList();

    public SingleLocaleList() {
        super(2);
    }

    @Override
    public List<? extends Locale> invoke(WorkContext workContext, Locale locale) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // A null locale gives an empty list and any other a one-element list. For example, a movie
        // with no original locale adds nothing.
        return CollectionsKt.listOfNotNull(locale);
    }
}
