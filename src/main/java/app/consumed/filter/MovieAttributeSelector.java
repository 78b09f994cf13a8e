/*
 * Turns an optional pair of user account and item into an observable of related items from the
 * property model. It falls back to the constant NULL_STATE when the pair is null or the model
 * returns null. The explore BaseApplication must be initialized first.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.Movie;

import app.account.UserAccount;
import app.actions.performable.PerformableActionSet;
import app.base2.BaseApplication;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieAttributeSelector extends Lambda
        implements Function2 {
    public MovieAttributeSelector() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        Intrinsics.checkParameterIsNotNull((WorkContext) receiver, "$this$then");
        Observable attribute;
        // A null value skips the lookup entirely, so callers get NULL_STATE rather than null.
        if (value != null) {
            Pair pair = (Pair) value;
            app.ui.explore.BaseApplication actionsComponent = app.ui.explore.BaseApplication.instance;
            if (actionsComponent == null) {
                // When no application instance has been set, this throws NotInitializedException
                // before getPropertyModel could fail with a NullPointerException.
                throw new BaseApplication.NotInitializedException(app.ui.explore.BaseApplication.class);
            }
            attribute = actionsComponent.getPropertyModel().getRelatedItems(((UserAccount) pair.getFirst()).user, pair.getSecond());
            if (attribute != null) {
                return attribute;
            }
        }
        attribute = ConstantValueState.NULL_STATE;
        return attribute;
    }
}
