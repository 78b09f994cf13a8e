package com.syvorix.android.moviesfad.screen.collectionScreen;

import com.syvorix.android.femaentities.entities.Collection;

import app.account.UserAccount;
import lib.core.app.features.main.BaseApplication;
import lib.core.app.util.instances.InstanceChecks;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;

import p3.f_2;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Maps an account/collection value to that collection's images from the application's collection
 * cache.
 */
public final class CollectionLookup extends k implements p<WorkContext, f_2<? extends UserAccount, ? extends Collection>, Observable<? extends Image2>> {
    @Override
    public Observable<? extends Image2> invoke(WorkContext workContext, f_2<? extends UserAccount, ? extends Collection> pair) {
        Observable collectionImages;
        BaseApplication app;
        j.f(workContext, "$this$then");
        // A null value, or a null result from the cache, gives NULL_STATE instead of null.
        if (pair != null) {
            f_2<? extends UserAccount, ? extends Collection> pair2 = pair;
            app = BaseApplication.instance2;
            // Throws MissingApplicationException when no application instance is set, but only
            // once a non-null value arrives.
            if (app != null) {
                collectionImages = app.getCollectionCache().getCollectionImages(((UserAccount) pair2.l).user, pair2.m);
                if (collectionImages != null) {
                    return collectionImages;
                }
            } else {
                throw new InstanceChecks.MissingApplicationException(BaseApplication.class);
            }
        }
        collectionImages = ConstantValueState.NULL_STATE;
        return collectionImages;
    }

    public CollectionLookup() {
        super(2);
    }
}
