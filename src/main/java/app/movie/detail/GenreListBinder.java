/*
 * Binds a tagged genre-aggregation item to an item view by flat-mapping the item's data through
 * GenreAggregationMapper and setting the result as the source of the view controller's state.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Genre_Aggregation;

import app.core2.TaggedData;
import app.ui.card2.ItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GenreListBinder extends Lambda implements Function2 {
    public static final GenreListBinder INSTANCE = new GenreListBinder();

    public GenreListBinder() {
        // An arity of two matches Function2, the view and the item.
        super(2);
    }

    @Override
    public Unit invoke(Object obj, Object obj2) {
        ItemView view = (ItemView) obj;
        TaggedData item = (TaggedData) obj2;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        // The view gets an observable source rather than a finished value, so it follows the genre
        // observable.
        view.getController().state.setSource(item.flatMapData(GenreAggregationMapper.INSTANCE));
        return Unit.INSTANCE;
    }
}
