/*
 * Chooses the click handler for a vote button from two loaded inputs: element 0 is a Boolean and
 * element 1 the current vote, which may be null. Each chosen ActionClickListener gets a case
 * number and this object, through which it can reach host, user and post.
 */
package app.review.ui;

import android.view.View;

import com.syvorix.android.femaentities.entities.Post;

import java.util.List;

import app.account.UserAccount;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ActionClickListener;

public final class PositiveActionTransform extends Lambda<View.OnClickListener> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, View.OnClickListener> {
    public final VoteButtonsView host;
    public final UserAccount user;
    public final Post post;

    public PositiveActionTransform(VoteButtonsView voteButtonsView, UserAccount userAccount, Post post) {
        super(2);
        this.host = voteButtonsView;
        this.user = userAccount;
        this.post = post;
    }

    @Override
    public View.OnClickListener invoke(WorkContext $receiver, List<? extends Loaded<?>> list) {
        boolean isLocal = ((Boolean) ((Loaded) CommonHelpers.getItemAt($receiver, "$this$rawTransform", list, "list", 0)).value).booleanValue();
        Boolean votedPositive = (Boolean) list.get(1).value;
        // Case 0 applies when the vote equals TRUE. Otherwise case 1 applies when the account is
        // local, then case 2 when the first flag is true, and null, meaning no handler, when none
        // of these holds.
        if (Intrinsics.areEqual(votedPositive, Boolean.TRUE)) {
            return new ActionClickListener(0, this);
        } else if (this.user.isLocal()) {
            return new ActionClickListener(1, this);
        } else {
            if (isLocal) {
                return new ActionClickListener(2, this);
            }
            return null;
        }
    }
}
