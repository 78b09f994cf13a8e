/*
 * Two-argument function that returns a person's tagged-image set observable; the WorkContext
 * receiver is only null-checked and takes no other part.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.ImageTag_Aggregation;
import com.syvorix.android.femaentities.entities.Person;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.Set;

public final class TaggedImagesGetter extends Lambda<Observable<? extends Set<? extends ImageTag_Aggregation>>> implements Function2<WorkContext, Person, Observable<? extends Set<? extends ImageTag_Aggregation>>> {

	public static final TaggedImagesGetter INSTANCE = new TaggedImagesGetter();

	public TaggedImagesGetter() {
		super(2);
	}

	@Override
	public Observable<? extends Set<? extends ImageTag_Aggregation>> invoke(WorkContext workContext, Person person) {
		Intrinsics.checkNotNullParameter(workContext, "$receiver");
		Intrinsics.checkNotNullParameter(person, "it");
		// Nothing is mapped or wrapped: the observable is returned just as getTaggedImages gives
		// it, and a null person fails the check above first.
		return person.getTaggedImages();
	}
}
