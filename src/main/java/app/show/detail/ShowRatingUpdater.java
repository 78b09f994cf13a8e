/*
 * Keeps the external links view's entity in step with the current show: ShowDetailView listens to
 * its show state with this function, and each signal arrives with the detail view as receiver.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Show;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.core2.TaggedData;
import app.ui.explore.ExternalLinksView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowRatingUpdater extends Lambda<Unit> implements Function2<ShowDetailView, Signal<? extends TaggedData<? extends Show>>, Unit> {
    public final ExternalLinksView externalLinksView;

    public ShowRatingUpdater(ExternalLinksView externalLinksView) {
        super(2);
        this.externalLinksView = externalLinksView;
    }

    @Override
    public Unit invoke(ShowDetailView $receiver, Signal<? extends TaggedData<? extends Show>> it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only Loaded signals carry a value; any other signal leaves the entity as the last loaded
        // show data.
        if(it instanceof Loaded) {
            TaggedData<? extends Show> td = (TaggedData<? extends Show>) ((Loaded) it).value;
            externalLinksView.entity = td.data;
        }
        return Unit.INSTANCE;
    }
}
