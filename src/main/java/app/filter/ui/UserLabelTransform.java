/*
 * Chooses the tri-state label text from the loaded user and state. A fake user gets the
 * must-be-logged-in message whatever the state; TRUE shows the owner's positiveName, FALSE its
 * negativeName, and null gives no text.
 */
package app.filter.ui;

import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.User;

import app.core.StringResources2;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class UserLabelTransform extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, String> {
    public final TriStateFilter.TriStateViewFactory holder;

    public UserLabelTransform(TriStateFilter.TriStateViewFactory holder) {
        super(2);
        this.holder = holder;
    }

    @Override
    public String invoke(WorkContext rawTransformSync, List<? extends Loaded<? extends Object>> list) {
        // Index 0 holds the user and index 1 the state, matching the order TriStateViewFactory
        // passes them in.
        Object user = list.get(0).value;
        Boolean state = (Boolean) list.get(1).value;
        String label;
        // The user is cast and used with no null check, so a loaded user must be present when this
        // runs.
        if (((User) user).isFake()) {
            label = ViewUtils.getString(StringResources2.users_to_use_this_feature_you_must_be_logged_in);
        } else if (Intrinsics.areEqual(state, Boolean.TRUE)) {
            label = this.holder.owner.positiveName;
        } else if (Intrinsics.areEqual(state, Boolean.FALSE)) {
            label = this.holder.owner.negativeName;
        } else {
            // A Boolean can only be null at this point, so this throw never fires.
            if (state != null) {
                throw new NoWhenBranchMatchedException();
            }

            label = null;
        }

        return label;
    }
}
