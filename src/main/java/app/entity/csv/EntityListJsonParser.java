/*
 * List-backed entity parser: the builder collection and the result collection are both ArrayLists,
 * so entities keep their array order and duplicates are kept.
 */
package app.entity.csv;

import app.entity.Entity;
import app.entity.EntityBuilder;
import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * A list of entities parsed from a json array.
 *
 */
public final class EntityListJsonParser<T extends Entity> extends EntityListCsvParser<T, List<T>, List<EntityBuilder<T>>> {

	@Override
	public List<EntityBuilder<T>> newCollection() {
		return new ArrayList<>();
	}

	@Override
	public List<T> createCollection() {
		return new ArrayList<>();
	}

	public EntityListJsonParser(EntityType2<T> mainEntityType, Set<? extends EntityTypeMetadata> possibleEntityTypes) {
		this(mainEntityType, possibleEntityTypes, null);
	}

	public EntityListJsonParser(EntityType2<T> mainEntityType, Set<? extends EntityTypeMetadata> possibleEntityTypes, DefaultConstructorMarker marker) {
		// The raw Class cast is needed since List.class has no type arguments; the marker is
		// ignored, and the two-argument constructor passes null for it.
		super((Class<List<T>>) (Class) List.class, mainEntityType, possibleEntityTypes);
	}
}
