/*
 * Extracts the user field from a tagged data item, offered as one shared two-argument function
 * whose work context argument is only checked for null.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.entity.Entity;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserSelector extends Lambda<User> implements Function2<WorkContext, TaggedData<? extends Entity>, User> {
    public static final UserSelector INSTANCE = new UserSelector();

    public UserSelector() {
        super(2);
    }

    public User invoke(WorkContext $receiver, TaggedData<? extends Entity> it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The field is returned as held, with no copy and no further check.
        return it.user;
    }
}
