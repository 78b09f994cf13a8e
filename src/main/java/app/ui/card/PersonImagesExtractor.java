/*
 * Maps a person to its observable set of image aggregations. It is shaped as a two-argument
 * function so it can be passed to a flat-map over a person state, and the shared INSTANCE holds no
 * state.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Images_Aggregation;
import com.syvorix.android.femaentities.entities.Person;

import java.util.Set;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonImagesExtractor extends Lambda<Observable<? extends Set<? extends Images_Aggregation>>>
        implements Function2<WorkContext, Person, Observable<? extends Set<? extends Images_Aggregation>>> {
    public static final PersonImagesExtractor INSTANCE = new PersonImagesExtractor();

    @Override
    public Observable<? extends Set<? extends Images_Aggregation>> invoke(WorkContext context, Person person) {
        // The person must be non-null; unlike ActionCountsExtractor, there is no fallback state.
        return person.getImages();
    }

    public PersonImagesExtractor() {
        super(2);
    }
}
