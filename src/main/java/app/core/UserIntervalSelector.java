/*
 * Function object that looks up, for an Entity, the TimeInterval observable that the application's
 * property model holds for the owning ConsumedDateFilter's user. It passes that observable through
 * FlowOpsKt.orDefaultFlow before returning it.
 */
package app.core;

import com.syvorix.android.femaentities.entities.TimeInterval;

import app.ui.explore.BaseApplication;
import app.entity.Entity;
import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserIntervalSelector extends Lambda<Observable<? extends TimeInterval>> implements Function2<WorkContext, Entity, Observable<? extends TimeInterval>> {
    public final ConsumedDateFilter owner;

    @Override
    public Observable<? extends TimeInterval> invoke(WorkContext $this$then, Entity e) {
        BaseApplication services = BaseApplication.instance;
        // When no explore BaseApplication instance is registered, this throws
        // MissingApplicationException instead of returning any flow.
        if (services == null) {
            throw new app.base2.BaseApplication.MissingApplicationException(BaseApplication.class);
        } else {
            // owner.user is read on every call, so each lookup uses the filter's user at that
            // moment.
            return FlowOpsKt.orDefaultFlow(services.getPropertyModel().getTimeInterval(this.owner.user, e));
        }
    }

    public UserIntervalSelector(ConsumedDateFilter owner) {
        super(2);
        this.owner = owner;
    }
}
