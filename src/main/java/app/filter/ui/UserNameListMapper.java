/*
 * Two-argument function that, for a WorkContext and a User, builds an observable of name lists
 * from nameSource through transformComputed. It uses a UserEntityMapper for that user and the
 * NameSorter singleton.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.User;

import java.util.ArrayList;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserNameListMapper extends Lambda<Observable<? extends ArrayList<String>>> implements Function2<WorkContext, User, Observable<? extends ArrayList<String>>> {
    public final Observable nameSource;

    public UserNameListMapper(final Observable nameSource) {
        super(2);
        this.nameSource = nameSource;
    }

    @Override
    public final Observable<? extends ArrayList<String>> invoke(final WorkContext workContext, final User u) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(u, "u");
        // NameSorter returns null, not an empty list, when it is given a null collection.
        return FlowOpsKt.transformComputed(this.nameSource, new UserEntityMapper(u), NameSorter.INSTANCE);
    }
}
