/*
 * Maps an entity to the related PerformableActionSet that the application's property model gives
 * for the stored user. It is the first flatMap step in UserListAggregationFieldReader.loadActions.
 * A null entity or a null result gives NULL_STATE. A missing BaseApplication throws
 * MissingApplicationException, but only when an entity is present.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.User;

import app.actions.performable.PerformableActionSet;
import app.base2.BaseApplication.MissingApplicationException;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import app.ui.explore.BaseApplication;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListLinkGetter extends Lambda<Observable<? extends PerformableActionSet>> implements Function2<WorkContext, Entity, Observable<? extends PerformableActionSet>> {

    /**
     * Fixed at construction and passed unchanged to getRelatedItems. It is not checked for null
     * here.
     */
    public final User user;

    public UserListLinkGetter(User user) {
        super(2);
        this.user = user;
    }

    @Override
    public Observable invoke(WorkContext $receiver, Entity entity) {
        Observable observable;
        Intrinsics.checkParameterIsNotNull($receiver, "$this$then");
        // A null entity skips the application lookup entirely, so the singleton is not needed in
        // that case.
        if (entity != null) {
            BaseApplication application = BaseApplication.instance;
            if (application == null) {
                throw new MissingApplicationException(BaseApplication.class);
            }
            Observable<PerformableActionSet> actions = application.getPropertyModel().getRelatedItems(this.user, entity);
            if (actions != null) {
                observable = actions;
                return observable;
            }
        }
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
