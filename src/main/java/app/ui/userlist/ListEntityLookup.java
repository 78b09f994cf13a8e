/*
 * Given an entity, returns the property model's count-badge image observable for the owning
 * mapper's user and that entity. A null entity or a null badge falls back to the constant null
 * state. It is the two-argument step ListUserEntityMapper passes to flatMapWithStrategy, with the
 * work context as receiver.
 */
package app.ui.userlist;

import app.base2.BaseApplication;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import app.image.request.Image2;
import app.base2.BaseApplication.MissingApplicationException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListEntityLookup extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, Entity, Observable<? extends Image2>> {

    public final ListUserEntityMapper mapper;
    public ListEntityLookup(ListUserEntityMapper mapper) {
        super(2);
        this.mapper = mapper;
    }

    @Override
    public Observable invoke(WorkContext receiver, Entity entity) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$then");
        Observable image;
        if (entity != null) {
            BaseApplication application = BaseApplication.instance;
            // With no application instance, MissingApplicationException is thrown before the
            // property model is reached.
            if (application == null) {
                throw new MissingApplicationException(BaseApplication.class);
            }
            image = app.ui.explore.BaseApplication.get().getPropertyModel().getCountBadge(mapper.user, entity);
            if (image != null) {
                return image;
            }
        }

        // A null entity and a missing badge both end here, so the caller always gets an
        // observable, never null.
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        image = ConstantValueState.NULL_STATE;
        return image;
    }
}
