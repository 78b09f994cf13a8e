/*
 * Reads one String observable from the Person carried in a TaggedData, with one shared instance
 * per variant: biography, IMDb id, three social-network ids and birthplace text. The three
 * social-network getters also receive the tagged user, while the other three use only the person.
 */
package unnamed;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Person;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonFieldSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends String>> {
    /**
     * Each constant's constructor argument is the case that invoke runs, so a constant and its
     * case must keep the same number.
     */
    public static final PersonFieldSelector BIOGRAPHY = new PersonFieldSelector(0);
    public static final PersonFieldSelector IMDB_ID = new PersonFieldSelector(1);
    public static final PersonFieldSelector TWITTER_ID = new PersonFieldSelector(2);
    public static final PersonFieldSelector FACEBOOK_ID = new PersonFieldSelector(3);
    public static final PersonFieldSelector INSTAGRAM_ID = new PersonFieldSelector(4);
    public static final PersonFieldSelector BIRTHPLACE_TEXT = new PersonFieldSelector(5);
    // selects which of the merged behaviours runs
    public final int variant;

    public PersonFieldSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Observable<? extends String> invoke(WorkContext workContext, TaggedData<? extends Person> taggedData) {
        // In every variant both the work context and the tagged data must be non-null. The data
        // must hold a Person or the cast throws ClassCastException, and a variant above 5 throws
        // NullPointerException from the default branch.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
                return ((Person) taggedData.data).getBiography();
            case 1:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
                return ((Person) taggedData.data).getImdbId();
            case 2:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
                // Unlike the plain getters, this call passes taggedData.user, the user stored
                // beside the person, into the lookup; the Facebook and Instagram cases do the
                // same.
                return ((Person) taggedData.data).twitterId(taggedData.user);
            case 3:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
                return ((Person) taggedData.data).facebookId(taggedData.user);
            case 4:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
                return ((Person) taggedData.data).instagramId(taggedData.user);
            case 5:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
                return ((Person) taggedData.data).getBirthplaceText();
            default:
                throw null;
        }
    }
}
