/*
 * Builds the argument bundle for opening a list-user screen: it keeps the screen class to open,
 * and it packs the aggregation uid and an optional user uid under fixed keys.
 */
package app.ui.userlist;

import android.os.Bundle;

import com.syvorix.android.femaentities.entities.User;

import app.ui.stack2.StackScreen;
import kotlin.jvm.internal.Intrinsics;

public class ListUserArgs {
    public final Class<? extends StackScreen<?, ?, ?>> screenClass;

    public ListUserArgs(Class<? extends StackScreen<?, ?, ?>> cls) {
        Intrinsics.checkNotNullParameter(cls, "stackItemClass");
        this.screenClass = cls;
    }

    public final Bundle createArguments(User user, String str) {
        Intrinsics.checkNotNullParameter(str, "listUserAggregationUid");
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_LIST_USER_AGGREGATION_UID", str);
        // A null user still writes the FOR_USER key, with a null value, instead of leaving it out.
        bundle.putString("FOR_USER", user != null ? user.getUid() : null);
        return bundle;
    }
}
