/*
 * Function object that turns a ConsumedEntity into an Observable of its Entity, resolved for the
 * user held by the owning ConsumedDateFilter; the WorkContext receiver is not used.
 */
package app.core;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.entity.Entity;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedEntityMapper extends Lambda<Observable<? extends Entity>> implements Function2<WorkContext, ConsumedEntity, Observable<? extends Entity>> {
    public final ConsumedDateFilter owner;

    @Override
    public Observable<? extends Entity> invoke(WorkContext $this$then, ConsumedEntity it) {
        // owner.user is read again on every call; a null ConsumedEntity throws
        // NullPointerException here.
        return it.entity(this.owner.user);
    }

    public ConsumedEntityMapper(ConsumedDateFilter owner) {
        super(2);
        this.owner = owner;
    }
}
