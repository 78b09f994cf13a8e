/*
 * Turns a set into a new set of TaggedData pairs, one per element, all carrying the user stored at
 * construction; the WorkContext is checked for null but otherwise unused.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetTagger extends Lambda<Object> implements Function2<WorkContext, Set, Object> {
    public final User user;

    public SetTagger(User user) {
        super(2);
        this.user = user;
    }

    public final Object invoke(WorkContext workContext, Set set) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(set, "it");
        User user = this.user;
        Intrinsics.checkNotNullParameter(set, "$this$tagEachFor");
        Intrinsics.checkNotNullParameter(user, "user");
        // LinkedHashSet keeps the input's iteration order; because pairs share one user and
        // compare by data, distinct elements stay distinct, and an empty set yields an empty set.
        HashSet taggedSet = new LinkedHashSet();
        for (Object element : set) {
            taggedSet.add(new TaggedData(user, element));
        }
        return taggedSet;
    }
}
