/*
 * Turns a tagged show into an observable list of its creators as tagged persons; ShowDetailView
 * flat-maps its show state through the shared instance, so the creators row follows whichever show
 * is current.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CreatorsSelector extends Lambda<Observable<? extends List<? extends TaggedData<? extends Person>>>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends List<? extends TaggedData<? extends Person>>>> {
    public static final CreatorsSelector creatorsSelectorInstance = new CreatorsSelector();

    public CreatorsSelector() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends TaggedData<? extends Person>>> invoke(WorkContext $receiver, TaggedData<? extends Show> td) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
        // The show's user goes to tagList together with the creators, so the persons are tagged
        // with the same user as the show they came from.
        User u = td.user;
        return ViewUtils.tagList(td.data.getCreators(), u);
    }
}
