/*
 * Set-backed variant of the key collection parser: the parsed entity keys go into a HashSet, so
 * repeated keys collapse to one.
 */
package app.entity.csv;

import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Parses a set of entity keys from a json array of entities
 */
public final class CsvSetParser extends CsvCollectionParser<Set<Entity.EntityKey>> {

	@Override
	public Set<Entity.EntityKey> createCollection() {
		return new HashSet<>();
	}

	public CsvSetParser(EntityTypeMetadata entityType, Set<? extends EntityTypeMetadata> possibleEntityTypes) {
		this(entityType, possibleEntityTypes, null);
	}

	public CsvSetParser(EntityTypeMetadata entityType, Set<? extends EntityTypeMetadata> possibleEntityTypes, DefaultConstructorMarker marker) {
		// The raw Class cast is needed because a class literal cannot carry type arguments; the
		// marker argument is ignored.
		super((Class<Set<Entity.EntityKey>>)(Class)Set.class, entityType, possibleEntityTypes);
	}
}
