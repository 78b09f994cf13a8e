/*
 * Maps a Person to the observable list of its alternative names. PersonView flatMaps the extracted
 * person flow through the shared INSTANCE to fill a text list beside the poster.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Person;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AlternativeNames extends Lambda<Observable<? extends List<? extends String>>> implements Function2<WorkContext, Person, Observable<? extends List<? extends String>>> {
    public static final AlternativeNames INSTANCE = new AlternativeNames();

    public AlternativeNames() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext workContext, Person it) {
        WorkContext $this$then = workContext;
        Intrinsics.checkNotNullParameter($this$then, "$this$then");
        Intrinsics.checkNotNullParameter(it, "it");
        // The person's own observable is returned unchanged; unlike the date sources there is no
        // NULL_STATE fallback here.
        return it.getAlternativeNames();
    }
}
