/*
 * Item binder for the genre RecyclingViewBinder in ShowDetailsView. For each ItemView and tagged
 * genre aggregation, it points the view's controller state at the tagged genre, obtained through
 * GenreFromAggregation.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Genre_Aggregation;

import app.core2.TaggedData;
import app.ui.card2.ItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GenreItemBinder extends Lambda<Unit> implements
        Function2<ItemView, TaggedData<? extends Genre_Aggregation>, Unit> {
    public static final GenreItemBinder INSTANCE = new GenreItemBinder();

    public GenreItemBinder() {
        super(2);
    }

    @Override
    public Unit invoke(ItemView view, TaggedData<? extends Genre_Aggregation> item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        // The source is replaced on every call, so a reused item view takes the new item's genre
        // in place of the one it showed before.
        view.getController().state.setSource(item
                .flatMapData(GenreFromAggregation.INSTANCE));
        return Unit.INSTANCE;
    }
}
