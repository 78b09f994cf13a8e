/*
 * Holds the builders parsed by a CsvCollectionParser. When create is called, it builds each one
 * and returns the set of their keys.
 */
package app.entity.csv;

import app.entity.EntityBuilder;
import app.entity.ValueFactory;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;

/**
 * Creates the set of keys of the parsed entities.
 *
 */
public final class KeySetAccessor<T> implements ValueFactory {

	public final CsvCollectionParser<?> owner;

	public final List items;

	public KeySetAccessor(CsvCollectionParser<?> owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public Object create(String tag, boolean secure) {
		Intrinsics.checkNotNullParameter(tag, "tag");
		CsvCollectionParser<?> csvCollectionParser = this.owner;
		if (csvCollectionParser == null)
			throw null;
		HashSet keys = new HashSet<>();
		// Each builder is created with the same tag and secure flag; equal keys collapse in the
		// HashSet.
		for (EntityBuilder item : (List<EntityBuilder>) this.items)
			keys.add(item.create(tag, secure).getKey());
		return keys;
	}
}
