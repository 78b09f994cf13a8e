/*
 * Builds a user-tagged pair from a list of Loaded wrappers, taking the User from the first entry's
 * value and the data from the second's.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class UserValuePairer extends Lambda<Object> implements Function2<WorkContext, List, Object> {
    public UserValuePairer() {
        super(2);
    }

    public final Object invoke(WorkContext workContext, List list) {
        Object first = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransformSync", list, "list", 0)).value;
        // A list shorter than two entries throws IndexOutOfBoundsException here, and an entry that
        // is not Loaded, or a first value that is not a User, fails its cast.
        Object second = ((Loaded) list.get(1)).value;
        return ViewUtils.taggedData((User) first, second);
    }
}
