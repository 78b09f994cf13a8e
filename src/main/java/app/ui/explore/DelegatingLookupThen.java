/*
 * Works like the repository lookup that wraps a Field2, except that here the getter already
 * returns an Observable. For a non-null key, the getter is called with the application repository
 * and the key, and its result is returned. A null key or a null getter result both yield
 * ConstantValueState.NULL. The first argument and the stored model are null-checked but not
 * otherwise used.
 */
package app.ui.explore;

import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.entity.display2.PropertyModel;
import app.base2.BaseApplication.NotInitializedException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DelegatingLookupThen extends Lambda implements Function2 {
    public final PropertyModel model;
    public final Function2 getter;

    public DelegatingLookupThen(PropertyModel propertyModel, Function2 function2) {
        super(2);
        this.model = propertyModel;
        this.getter = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object thenNonNull, Object obj) {
        Observable invoke;
        Intrinsics.checkParameterIsNotNull(thenNonNull, "$this$then");
        if (obj != null) {
            PropertyModel $this$delegate = this.model;
            Function2 getter = this.getter;
            Intrinsics.checkNotNullParameter($this$delegate, "$this$delegate");
            Intrinsics.checkNotNullParameter(getter, "getter");
            // Throws NotInitializedException while the application singleton is unset, so the
            // getter never runs without a repository.
            BaseApplication provider = BaseApplication.instance;
            if (provider == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            invoke = (Observable) getter.invoke(provider.getRepository(), obj);
        } else {
            invoke = null;
        }
        return invoke != null ? invoke : ConstantValueState.NULL;
    }
}
