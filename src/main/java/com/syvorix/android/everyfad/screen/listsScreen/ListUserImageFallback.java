/*
 * Produces the action set for a tagged list aggregation, used by the list screen's menu presenter.
 * For a non-null input it asks a store from the app component for the aggregation's related items
 * for that user. A null input or a null result both give ConstantValueState.NULL_STATE, so callers
 * never receive null.
 */
package com.syvorix.android.everyfad.screen.listsScreen;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.core2.TaggedData;
import app.actions.performable.PerformableActionSet;
import app.base2.BaseApplication;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListUserImageFallback extends Lambda<Observable<? extends PerformableActionSet>> implements Function2<WorkContext, TaggedData<? extends ListUser_Aggregation>, Observable<? extends PerformableActionSet>> {
    public ListUserImageFallback() {
        super(2);
    }

    @Override
    public Observable<? extends PerformableActionSet> invoke(WorkContext worker, TaggedData<? extends ListUser_Aggregation> tagged) {
        Observable<? extends PerformableActionSet> actions;
        if (tagged != null) {
            final app.ui.explore.BaseApplication component = app.ui.explore.BaseApplication.instance;
            if (component == null) {
                // A missing component throws rather than falling back, unlike a null input.
                throw new BaseApplication.MissingComponentException(app.ui.explore.BaseApplication.class);
            }
            // A new store is created on each emission.
            actions = component.createStore().getRelatedItems(tagged.user, tagged.data);
            if (actions != null) {
                return actions;
            }
        }
        actions = ConstantValueState.NULL_STATE;
        return actions;
    }
}
