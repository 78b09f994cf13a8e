/*
 * Fills an item view for one creator by storing the tagged person in the view's controller state;
 * ShowDetailView uses the shared instance for its creators row.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Person;

import app.core2.TaggedData;
import app.ui.card2.ItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreatorViewSetupper extends Lambda<Unit> implements Function2<ItemView, TaggedData<? extends Person>, Unit> {
    public static final CreatorViewSetupper creatorViewSetupper = new CreatorViewSetupper();

    public CreatorViewSetupper() {
        super(2);
    }

    @Override
    public Unit invoke(ItemView view, TaggedData<? extends Person> item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        // The person is set as a plain value, where the other setuppers here set a derived source.
        view.getController().state.setValue((TaggedData) item);
        return Unit.INSTANCE;
    }
}
