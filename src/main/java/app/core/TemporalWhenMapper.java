/*
 * Maps a consumed entity to the observable its when() returns for the user captured at
 * construction; the work context is not used.
 */
package app.core;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TemporalWhenMapper extends Lambda<Observable<? extends Temporal>> implements Function2<WorkContext, ConsumedEntity, Observable<? extends Temporal>> {
    public final User user;

    public TemporalWhenMapper(User user) {
        super(2);
        this.user = user;
    }

    @Override
    public Observable<? extends Temporal> invoke(WorkContext workContext, ConsumedEntity entity) {
        // A null entity throws NullPointerException here, and a null result from when() is passed
        // on as is.
        return entity.when(user);
    }
}
