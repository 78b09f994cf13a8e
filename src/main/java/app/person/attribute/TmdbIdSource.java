/*
 * Maps tagged person data to the observable returned by the person's getTmdbPersonId; the tagged
 * user is not used.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Person;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TmdbIdSource extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends Long>> {
    public static final TmdbIdSource INSTANCE = new TmdbIdSource();

    public TmdbIdSource() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext $receiver, TaggedData<? extends Person> taggedData) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
        // The data is cast to Person and its observable is returned unchanged. Unlike the date
        // sources, there is no NULL_STATE fallback here.
        return ((Person) ((TaggedData) taggedData).data).getTmdbPersonId();
    }
}
