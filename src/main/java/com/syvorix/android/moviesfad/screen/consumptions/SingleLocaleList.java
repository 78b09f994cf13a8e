package com.syvorix.android.moviesfad.screen.consumptions;

import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.WorkContext;

import java.util.List;

import p3.o.h;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Adapts one Locale to the List type used next to the consumption locales in filterLocales.
 */
public final class SingleLocaleList extends k implements p<WorkContext, Locale, List<? extends Locale>> {
    public static final SingleLocaleList INSTANCE = new SingleLocaleList();

    public SingleLocaleList() {
        super(2);
    }

    @Override
    public List<? extends Locale> invoke(WorkContext workContext, Locale locale) {
        j.e(workContext, "$receiver");
        return h.r(locale);
    }
}
