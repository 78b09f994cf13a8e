package app.entity.csv;

import app.entity.Entity;
import app.entity.EntityType2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * A list of entities parsed from a json array.
 *
 */
public final class EntityListJsonParser<T extends Entity> extends EntityListCsvParser {

	@Override
	public Collection<T> newCollection() {
		// Both factories return a new ArrayList, so order and duplicate entities are kept.
		return new ArrayList<>();
	}

	@Override
	public Collection<T> createCollection() {
		return new ArrayList<>();
	}

	/**
	 * List is passed as the collection class, matching the ArrayList factories.
	 */
	public EntityListJsonParser(EntityType2 mainEntityType, Set possibleEntityTypes, DefaultConstructorMarker marker) {
		super((Class<List<? extends T>>) (Class) List.class, mainEntityType, possibleEntityTypes);
	}
}
