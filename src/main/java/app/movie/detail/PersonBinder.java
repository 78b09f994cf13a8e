/*
 * Binds a tagged person to an item view by setting it directly as the value of the controller
 * state, without deriving a source from it.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.ui.card2.ItemView;
import com.syvorix.android.femaentities.entities.Person;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonBinder extends Lambda<Unit> implements Function2<ItemView, TaggedData<? extends Person>, Unit> {

	public static final PersonBinder INSTANCE = new PersonBinder();

	public PersonBinder() {
		super(2);
	}

	@Override
	public Unit invoke(ItemView view, TaggedData<? extends Person> item) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(item, "item");
		// The raw cast drops the wildcard so the item fits the state's declared value type.
		view.getController().state.setValue((TaggedData) item);
		return Unit.INSTANCE;
	}
}
