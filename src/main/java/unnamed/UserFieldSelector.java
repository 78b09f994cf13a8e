/*
 * Maps TaggedData wrapping a User to one of three string observables, as a two-argument function
 * with a WorkContext. Variant 0 flat-maps the user's person observable through a NameSelector
 * built from the same TaggedData, variant 1 returns the username, and variant 2 returns the email,
 * which is requested with the TaggedData's user field.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.ui.profile.NameSelector;
import app.core2.TaggedData;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserFieldSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TaggedData<? extends User>, Observable<? extends String>> {
    public final int variant;
    public static final UserFieldSelector personSelector = new UserFieldSelector(0);
    public static final UserFieldSelector usernameSelector = new UserFieldSelector(1);
    public static final UserFieldSelector emailSelector = new UserFieldSelector(2);

    public UserFieldSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, TaggedData<? extends User> taggedData) {
        int i = this.variant;
        if (i == 0) {
            Intrinsics.checkNotNullParameter(workContext, "$this$then");
            Intrinsics.checkNotNullParameter(taggedData, "d");
            // The result comes from NameSelector applied through flatMap, and NameSelector
            // receives the whole TaggedData rather than the user alone.
            return ((User) taggedData.data).getPerson().flatMap(new NameSelector(taggedData));
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(workContext, "$this$then");
            Intrinsics.checkNotNullParameter(taggedData, "d");
            return ((User) taggedData.data).getUsername();
        } else if (i == 2) {
            Intrinsics.checkNotNullParameter(workContext, "$this$then");
            Intrinsics.checkNotNullParameter(taggedData, "d");
            // email is passed taggedData.user, a separate field from data.
            return ((User) taggedData.data).email(taggedData.user);
        } else {
            throw null;
        }
    }
}
