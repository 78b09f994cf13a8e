/*
 * Feeds an Android ArrayAdapter of text rows from an observable list field, turning each element
 * into a CharSequence with toText. The adapter registers itself as a listener on the field and
 * fills its rows in the constructor. Each later change posts refresh to the main thread, or runs
 * it there directly, and refresh rebuilds every row from the field's current list.
 */
package app.ui.list;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;

import kotlin.collections.CollectionsKt;
import app.dataflow.Field2;
import f.a.c.observer.ChangeListener;
import app.view.main.MainThread;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ItemListAdapter<T> extends ArrayAdapter<CharSequence> implements ChangeListener<Object> {

	public final Field2<List<T>> items;
	public List<? extends T> currentItems;
	public final Function1<T, CharSequence> toText;

	public ItemListAdapter(Field2<? extends List<? extends T>> items, Context context, @LayoutRes int rowLayoutResId, Function1<? super T, ? extends CharSequence> toText) {
		super(context, rowLayoutResId);
		this.items = (Field2<List<T>>) (Field2) items;
		this.toText = (Function1<T, CharSequence>) toText;
		currentItems = items.getValue();
		// Automatic notification is off so that clear and addAll in refresh do not each notify;
		// refresh notifies once after both.
		setNotifyOnChange(false);
		this.items.getListeners().addListener(this);
		refresh();
	}

	@Override
	public void onChanged(Field2<?> source, Object oldValue) {
		MainThread.postOrRun(false, () -> {
			refresh();
			return Unit.INSTANCE;
		});
	}

	public final void refresh() {
		// currentItems keeps a read-only view of the list that the rows were last built from.
		List list = (List<? extends T>)Collections.unmodifiableList(items.getValue());
		currentItems = list;
		clear();
		Iterable v = (Iterable) list;
		Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(v, 10));
		for (Object o : v)
			collection.add(toText.invoke((T)o));
		addAll((Collection<? extends CharSequence>) collection);
		notifyDataSetChanged();
	}
}
