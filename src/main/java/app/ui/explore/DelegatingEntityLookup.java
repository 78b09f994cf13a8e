/*
 * Resolves a nullable key into an observable through the application repository. The stored getter
 * receives the repository and the key and returns a Field2, which FlowKt.async turns into an
 * Observable. A null key, a null field or a null async result all fall back to
 * ConstantValueState.NULL, so callers always get a non-null observable. The stored model is only
 * null-checked and is not otherwise used.
 */
package app.ui.explore;

import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.Field2;
import app.entity.display2.PropertyModel;
import app.base2.BaseApplication.NotInitializedException;

import data.result.transform.FlowKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DelegatingEntityLookup extends Lambda implements Function2 {
    public final PropertyModel model;
    public final Function2 getter;

    public DelegatingEntityLookup(PropertyModel propertyModel, Function2 function2) {
        super(2);
        this.model = propertyModel;
        this.getter = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object thenNonNull, Object obj) {
        Observable observable;
        Intrinsics.checkParameterIsNotNull(thenNonNull, "$this$then");
        if (obj != null) {
            PropertyModel $this$delegateT = this.model;
            Function2 getter = this.getter;
            Intrinsics.checkNotNullParameter($this$delegateT, "$this$delegateT");
            Intrinsics.checkNotNullParameter(getter, "getter");
            // The repository comes from the application singleton. If the singleton has not been
            // set yet, this throws NotInitializedException rather than handing a missing
            // repository to the getter.
            BaseApplication provider = BaseApplication.instance;
            if (provider == null) {
                throw new NotInitializedException(BaseApplication.class);
            }
            Field2 field = (Field2) getter.invoke(provider.getRepository(), obj);
            if (field == null) {
                observable = null;
            } else {
                observable = FlowKt.async(field);
            }
            if (observable != null) {
                return observable;
            }
        }
        return ConstantValueState.NULL;
    }
}
