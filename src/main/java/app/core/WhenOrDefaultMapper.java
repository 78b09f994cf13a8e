/*
 * Maps a consumed entity to the observable its when() returns for the captured user, substituting
 * ConstantValueState.NULL_STATE whenever the entity or that observable is null.
 */
package app.core;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves when the entity was consumed by the user, falling back to a null state
 */
public final class WhenOrDefaultMapper extends Lambda<Observable<? extends Temporal>> implements Function2<WorkContext, ConsumedEntity, Observable<? extends Temporal>> {
    public final User user;

    public WhenOrDefaultMapper(User user) {
        super(2);
        this.user = user;
    }

    @Override
    public Observable<? extends Temporal> invoke(WorkContext workContext, ConsumedEntity entity) {
        Observable result;
        // A null entity and a null result from when() both fall through to the same shared
        // constant, so neither case returns null from here.
        if (entity != null) {
            result = entity.when(user);
            if (result != null) {
                return result;
            }
        }
        result = ConstantValueState.NULL_STATE;
        return result;
    }
}
