/*
 * Selector that reads the IMDb id observable from the show inside a user-tagged show.
 * RatingViewSetupper flat-maps the show view's controller state through INSTANCE to feed the IMDb
 * link.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Show;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImdbIdSelector extends Lambda<Observable<? extends String>> implements
        Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends String>> {
    public static final ImdbIdSelector INSTANCE = new ImdbIdSelector();

    public ImdbIdSelector() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext $this$flatMap, TaggedData<? extends Show> it) {
        Intrinsics.checkNotNullParameter($this$flatMap, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the data half of the tagged pair is used; the tagging user plays no part in the id.
        return it.data.getImdbId();
    }
}
