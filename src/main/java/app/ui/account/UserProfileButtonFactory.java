/*
 * Chain step that turns the tagged user data of a profile screen into a click listener for its
 * edit button.
 */
package app.ui.account;

import android.view.View;

import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.core2.TaggedData;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserProfileButtonFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, TaggedData<? extends User>, View.OnClickListener> {
    /**
     * The listener built below reads the host context from this screen.
     */
    public final UserProfileStackItem item;
    /**
     * The listener built below collects shared-element view ids from this button.
     */
    public final FloatingActionButton button;

    public UserProfileButtonFactory(UserProfileStackItem item, FloatingActionButton button) {
        super(2);
        this.item = item;
        this.button = button;
    }

    @Override
    public final View.OnClickListener invoke(WorkContext $receiver, TaggedData<? extends User> $dstr$u$_u24__u24) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter($dstr$u$_u24__u24, "<name for destructuring parameter 0>");
        // Only the user is taken from the tagged data, and a new listener is built on each
        // invocation.
        User user = $dstr$u$_u24__u24.user;
        return new EditUserClickListener(this, user);
    }
}
