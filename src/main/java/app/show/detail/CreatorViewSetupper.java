package app.show.detail;

import com.syvorix.android.femaentities.entities.Person;

import app.core2.TaggedData;
import app.ui.card2.ItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills one creator row. The list elements are already TaggedData<Person>, so no extra lookup is
 * needed.
 */
public final class CreatorViewSetupper extends Lambda<Unit> implements Function2<ItemView, TaggedData<? extends Person>, Unit> {
    public static final CreatorViewSetupper creatorViewSetupper = new CreatorViewSetupper();

    public CreatorViewSetupper() {
        super(2);
    }

    @Override
    public Unit invoke(ItemView view, TaggedData<? extends Person> item) {
        ItemView p1 = view;
        Intrinsics.checkNotNullParameter(p1, "view");
        TaggedData<? extends Person> p2 = item;
        Intrinsics.checkNotNullParameter(p2, "item");
        // Set once rather than bound. The row changes only when the setupper runs again with a new
        // item.
        p1.getController().state.setValue((TaggedData) p2);
        return Unit.INSTANCE;
    }
}
