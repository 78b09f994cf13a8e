/*
 * Maps a Person to the observable set of its image aggregations, for use as a chained step over a
 * WorkContext. The receiver is null-checked but not otherwise used, and the stateless INSTANCE can
 * be shared.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Images_Aggregation;
import com.syvorix.android.femaentities.entities.Person;

import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonImagesSelector
extends Lambda<Observable<? extends Set<? extends Images_Aggregation>>> implements Function2<WorkContext, Person, Observable<? extends Set<? extends Images_Aggregation>>> {
    public static final PersonImagesSelector INSTANCE = new PersonImagesSelector();

    public PersonImagesSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Set<? extends Images_Aggregation>> invoke(WorkContext $this$then, Person it) {
        Intrinsics.checkNotNullParameter($this$then, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The observable comes straight from the Person with no fallback, so whatever getImages
        // returns is handed on unchanged.
        return it.getImages();
    }
}
