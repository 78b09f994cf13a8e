/*
 * Turns a user-tagged collection into the observable that CollectionExploreView binds to its
 * backdrop image view. The value comes from the property model's getCountBadge for that user and
 * collection. A null input or a null result gives ConstantValueState.NULL_STATE instead.
 */
package app.collection.view;

import app.base2.BaseApplication;
import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import app.base2.BaseApplication.MissingApplicationException;
import com.syvorix.android.femaentities.entities.Collection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionPageLoader extends Lambda
        implements Function2 {
    @Override
    public Object invoke(Object receiver, Object value) {
        Intrinsics.checkParameterIsNotNull((WorkContext) receiver, "$this$then");
        Observable backdrop;
        if (value != null) {
            TaggedData it = (TaggedData) value;
            BaseApplication application = BaseApplication.instance;
            if (application == null) {
                throw new MissingApplicationException(BaseApplication.class);
            }
            backdrop = app.ui.explore.BaseApplication.get().getPropertyModel().getCountBadge(it.user, it.data);
            if (backdrop != null) {
                return backdrop;
            }
        }
        ConstantValueState.Companion companion = ConstantValueState.COMPANION;
        backdrop = ConstantValueState.NULL_STATE;
        return backdrop;
    }

    public CollectionPageLoader() {
        super(2);
    }
}
