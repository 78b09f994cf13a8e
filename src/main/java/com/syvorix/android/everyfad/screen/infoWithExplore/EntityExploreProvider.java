/*
 * Function passed to flatMap over the entity stream. It unpacks a TaggedData into its user and
 * entity, asks the application's property model for the items related to them, and wraps the
 * result with orDefaultFlow. The first argument is ignored. It throws NotInitializedException if
 * BaseApplication.instance is still null when it runs.
 */
package com.syvorix.android.everyfad.screen.infoWithExplore;

import com.syvorix.android.femaentities.entities.User;

import app.ui.explore.BaseApplication;
import app.core2.TaggedData;
import app.entity.Entity;
import app.base2.BaseApplication.NotInitializedException;
import app.view.binding.FlowOpsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EntityExploreProvider extends Lambda implements Function2 {
    public static final EntityExploreProvider INSTANCE = new EntityExploreProvider();

    @Override
    public Object invoke(Object context, Object value) {
        final TaggedData taggedData = (TaggedData) value;
        final User user = taggedData.user;
        final Entity entity = (Entity) taggedData.data;
        final BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new NotInitializedException(BaseApplication.class);
        }
        return FlowOpsKt.orDefaultFlow(application.getPropertyModel().getRelatedItems(user, entity));
    }

    public EntityExploreProvider() {
        super(2);
    }
}
