/*
 * Turns a tagged show into an observable tagged status; ShowDetailView flat-maps its show state
 * through the shared instance to feed the status button row.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.ShowStatus;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowStatusSelector extends Lambda<Observable<? extends TaggedData<? extends ShowStatus>>> implements Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends TaggedData<? extends ShowStatus>>> {
    public static final ShowStatusSelector showStatusSelectorInstance = new ShowStatusSelector();

    public ShowStatusSelector() {
        super(2);
    }

    @Override
    public Observable<? extends TaggedData<? extends ShowStatus>> invoke(WorkContext wc, TaggedData<? extends Show> td) {
        Intrinsics.checkNotNullParameter(wc, "$receiver");
        Intrinsics.checkNotNullParameter(td, "td");
        // flatMapData applies ShowStatusGetter to the show data and keeps the result as tagged
        // data, so no user is read out here as the collection selectors do.
        return td.flatMapData(ShowStatusGetter.INSTANCE);
    }
}
