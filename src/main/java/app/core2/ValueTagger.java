package app.core2;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueTagger extends Lambda<Object> implements Function2<WorkContext, Object, Object> {
    public final User user;

    public ValueTagger(User user) {
        super(2);
        this.user = user;
    }

    /**
     * Tags one value of any type with the stored user through ViewUtils.tagWithUser. The WorkContext
     * plays no part in the result.
     */
    public final Object invoke(WorkContext workContext, Object value) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        return ViewUtils.tagWithUser(value, this.user);
    }
}
