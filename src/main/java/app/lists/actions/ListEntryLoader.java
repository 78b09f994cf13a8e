/*
 * Looks up the related actions for a user's list entry through the application store. The input is
 * TaggedData pairing a user with a list aggregation, and the store is asked about both parts. When
 * there is no entry, or the store returns nothing, the result falls back to the constant null
 * state. Either way the caller gets an Observable it can chain on.
 */
package app.lists.actions;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.actions.performable.PerformableActionSet;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gets the actions available for a list of a user, or a null state when there are none.
 */
public final class ListEntryLoader extends Lambda<Observable<? extends PerformableActionSet>>
        implements Function2<WorkContext, TaggedData<? extends ListUser_Aggregation>, Observable<? extends PerformableActionSet>> {
    @Override
    public Observable<? extends PerformableActionSet> invoke(WorkContext receiver, TaggedData<? extends ListUser_Aggregation> value) {
        Intrinsics.checkParameterIsNotNull((WorkContext) receiver, "$this$then");
        Observable actions;
        // A null value skips the store lookup and goes straight to the null-state fallback below.
        if (value != null) {
            TaggedData data = (TaggedData) value;
            User user = data.user;
            ListUser_Aggregation aggregation = (ListUser_Aggregation) data.data;
            // The application singleton must already be set. Otherwise the call ends in
            // NotInitializedException instead of returning a state.
            BaseApplication manager = BaseApplication.instance;
            if (manager == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            // The store is obtained through createStore on each call. getRelatedItems is then
            // asked for the user and aggregation unpacked from the tagged data.
            actions = manager.createStore().getRelatedItems(user, aggregation);
            if (actions != null) {
                return actions;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        // ConstantValueState.NULL_STATE is the shared fallback for both the missing-value case and
        // the no-actions case.
        actions = ConstantValueState.NULL_STATE;
        return actions;
    }

    public ListEntryLoader() {
        super(2);
    }
}
