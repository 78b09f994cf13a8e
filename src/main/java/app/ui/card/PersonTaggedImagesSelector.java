/*
 * Selects a person's observable set of image-tag aggregations, returning that observable itself
 * rather than a snapshot so that callers follow updates. The work context is not consulted, and a
 * null person throws NullPointerException when getTaggedImages is called.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.ImageTag_Aggregation;
import com.syvorix.android.femaentities.entities.Person;

import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonTaggedImagesSelector extends Lambda<Observable<? extends Set<? extends ImageTag_Aggregation>>> implements Function2<WorkContext, Person, Observable<? extends Set<? extends ImageTag_Aggregation>>> {
    public static final PersonTaggedImagesSelector INSTANCE;

    public final Observable<? extends Set<? extends ImageTag_Aggregation>> invoke(WorkContext $receiver, Person it) {
        return it.getTaggedImages();
    }

    public PersonTaggedImagesSelector() {
        super(2);
    }

    static {
        INSTANCE = new PersonTaggedImagesSelector();
    }
}
