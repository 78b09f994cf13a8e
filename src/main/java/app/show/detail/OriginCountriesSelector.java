/*
 * Turns a tagged show into an observable set of its origin countries as tagged aggregation
 * entries; ShowDetailView flat-maps its show state through the shared instance to feed the origin
 * countries row, whose views OriginCountryViewSetupper then fills.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.OriginCountries_Aggregation;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class OriginCountriesSelector extends Lambda<Observable<? extends Set<? extends TaggedData<? extends OriginCountries_Aggregation>>>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends Set<? extends TaggedData<? extends OriginCountries_Aggregation>>>> {
    public static final OriginCountriesSelector originCountriesSelectorInstance = new OriginCountriesSelector();

    public OriginCountriesSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Set<? extends TaggedData<? extends OriginCountries_Aggregation>>> invoke(WorkContext $receiver, TaggedData<? extends Show> td) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(td, "<name for destructuring parameter 0>");
        // The show's user goes to tagSet with the countries, so the entries carry the same user as
        // the show; as a set, the result holds no duplicate entries, unlike the creators list.
        User u = td.user;
        return ViewUtils.tagSet(td.data.getOriginCountries(), u);
    }
}
