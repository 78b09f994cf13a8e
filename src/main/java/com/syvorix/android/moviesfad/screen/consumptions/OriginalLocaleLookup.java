/*
 * Resolves an entity to an observable of a movie's original locale. ConsumedMovieOverlay chains it
 * onto the consumed movie's entity to add that locale to the choices.
 */
package com.syvorix.android.moviesfad.screen.consumptions;

import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.Movie;

import app.entity.Entity;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OriginalLocaleLookup extends Lambda<Observable<? extends Locale>> implements Function2<WorkContext, Entity, Observable<? extends Locale>> {
    @Override
    public Observable<? extends Locale> invoke(WorkContext workContext, Entity entity) {
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable locale;
        // A null entity, a non-movie entity, or a movie with no original-locale observable all end
        // at NULL_STATE, so the caller always gets an observable.
        if (entity != null) {
            locale = null;
            // Only a Movie is cast; any other entity leaves movie null.
            Movie movie = (Movie) (!(entity instanceof Movie) ? null : entity);
            if (movie != null) {
                locale = movie.getOriginalLocale();
            }
            if (locale != null) {
                return locale;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        locale = ConstantValueState.NULL_STATE;
        return locale;
    }

    public OriginalLocaleLookup() {
        super(2);
    }
}
