/*
 * Fills a backdrop item view for one origin country; the shared instance is the per-item setupper
 * for the origin countries row.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.OriginCountries_Aggregation;

import app.core2.TaggedData;
import app.ui.card2.BackdropItemView;
import app.ui.card2.ItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OriginCountryViewSetupper extends Lambda<Unit> implements Function2<BackdropItemView, TaggedData<? extends OriginCountries_Aggregation>, Unit> {
    public static final OriginCountryViewSetupper originCountryViewSetupper = new OriginCountryViewSetupper();

    public OriginCountryViewSetupper() {
        super(2);
    }

    @Override
    public Unit invoke(BackdropItemView view, TaggedData<? extends OriginCountries_Aggregation> item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        // flatMapData applies CountrySelector to the item's data, and that result becomes the
        // source of the controller state, so the view shows the derived value rather than the
        // aggregation entry itself.
        view.getController().state.setSource(item.flatMapData(CountrySelector.INSTANCE));
        return Unit.INSTANCE;
    }
}
