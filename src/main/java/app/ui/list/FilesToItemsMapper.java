/*
 * Builds the displayed item list from a list of fields. It first reads each field's current signal
 * with peek, then scans those signals in order. The loading item comes from the ItemsMapper given
 * to the constructor, so both mappers show the same placeholder item.
 */
package app.ui.list;

import kotlin.collections.CollectionsKt;
import app.data.async.Error;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.Signal;
import app.dataflow.Field2;
import app.recycler.fields.ModelItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class FilesToItemsMapper extends Lambda implements Function1 {
	public final ItemsMapper itemsMapper;

	public FilesToItemsMapper(ItemsMapper itemsMapper) {
		super(1);
		this.itemsMapper = itemsMapper;
	}

	@Override
	public Object invoke(Object o) {
		Iterable files = (List) o;
		// The list is presized to the input's size when it is a Collection, otherwise to 10.
		ArrayList signals = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
		for (Field2 field : (Iterable<Field2>) files) {
			signals.add(field.peek());
		}
		// Loaded values are collected until the first loading or error signal, whose item ends the list
		ArrayList items = new ArrayList();
		// Example: Loaded(a), Loaded(null), Error(e), Loaded(b) gives [a, error item]; b is never
		// reached.
		for (Signal signal : (ArrayList<Signal>) signals) {
			ModelItem item;
			if (signal instanceof Loading) {
				item = itemsMapper.loadingItem;
			} else {
				if (!(signal instanceof Error)) {
					if (signal instanceof Loaded) {
						Object value = ((Loaded) signal).value;
						// A loaded null adds nothing and does not end the list.
						if (value != null) {
							items.add(value);
						}
					}
					// Signals that are neither Loading, Error nor Loaded are skipped without
					// ending the list.
					continue;
				}
				// The error item carries the signal itself, id -1 and ErrorStatusViewType.
				item = new ModelItem(signal, -1L, ErrorStatusViewType.instance);
			}
			items.add(item);
			break;
		}
		return items;
	}
}
