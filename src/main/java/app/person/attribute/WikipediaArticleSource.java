/*
 * Maps tagged person data to the observable of the person's Wikipedia article group, without using
 * the tagged user; the shared INSTANCE serves all callers.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.WikipediaArticleGroup;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WikipediaArticleSource extends Lambda<Observable<? extends WikipediaArticleGroup>> implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends WikipediaArticleGroup>> {
    public static final WikipediaArticleSource INSTANCE = new WikipediaArticleSource();

    public WikipediaArticleSource() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext $receiver, TaggedData<? extends Person> taggedData) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
        // Both arguments are checked for null first. The person's observable is then passed back
        // as it is, with no NULL_STATE fallback.
        return ((Person) ((TaggedData) taggedData).data).getWikipediaArticleGroup();
    }
}
