/*
 * Turns an account-and-collection pair into an observable backdrop image for that collection, or
 * into a constant null state when there is nothing to look up. CollectionStackItem chains a new
 * instance onto its user-entity stream with the synchronous strategy.
 */
package com.syvorix.android.moviesfad.screen.collectionScreen;

import com.syvorix.android.femaentities.entities.Collection;

import app.account.UserAccount;
import app.ui.explore.BaseApplication;
import app.entity.display2.PropertyKey;
import app.base2.BaseApplication.MissingApplicationException;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionLookup extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, Pair<? extends UserAccount, ? extends Collection>, Observable<? extends Image2>> {
    @Override
    public Observable<? extends Image2> invoke(WorkContext workContext, Pair<? extends UserAccount, ? extends Collection> pair) {
        Observable collectionImages;
        BaseApplication app;
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        // A null pair, such as before any collection has loaded, skips the lookup and falls
        // through to NULL_STATE.
        if (pair != null) {
            Pair<? extends UserAccount, ? extends Collection> pair2 = pair;
            app = BaseApplication.instance;
            if (app != null) {
                // The property model is asked for the BACKDROP property of the collection for the
                // account's user. A null answer also falls through to NULL_STATE, so callers
                // always get an observable back.
                collectionImages = app.getPropertyModel().getProperty(PropertyKey.BACKDROP, ((UserAccount) pair2.getFirst()).user, pair2.getSecond());
                if (collectionImages != null) {
                    return collectionImages;
                }
            } else {
                // Reached only when a pair exists but no application instance is set.
                throw new MissingApplicationException(BaseApplication.class);
            }
        }
        collectionImages = ConstantValueState.NULL_STATE;
        return collectionImages;
    }

    public CollectionLookup() {
        // The arity 2 given to Lambda matches the two arguments of invoke.
        super(2);
    }
}
