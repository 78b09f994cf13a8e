/*
 * Tests whether a set of account-and-post pairs contains the pair made of the stored user and
 * post.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.Post;

import org.jetbrains.annotations.NotNull;

import app.account.UserAccount;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class PostInSetPredicate extends Lambda<Boolean> implements Function1<Set<? extends Pair<? extends UserAccount, ? extends Post>>, Boolean> {
    public final UserAccount user;
    public final Post post;

    public PostInSetPredicate(final UserAccount user, final Post post) {
        super(1);
        this.user = user;
        this.post = post;
    }

    @Override
    public final Boolean invoke(@NotNull Set<? extends Pair<? extends UserAccount, ? extends Post>> it) {
        // Relies on Pair equality, which compares both parts with equals, so a match needs an
        // equal account and an equal post, not the same Pair instance.
        return it.contains(new Pair<>(user, post));
    }
}
