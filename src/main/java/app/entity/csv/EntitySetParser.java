package app.entity.csv;

import app.entity.Entity;
import app.entity.EntityBuilder;
import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A set of entities parsed from a json array; like {@link EntityListJsonParser}
 * except for the type of the collection, which in this case is a set.
 */
public final class EntitySetParser<T extends Entity> extends EntityListCsvParser<T, Set<T>, Set<EntityBuilder<T>>> {

    @Override
    public Set<EntityBuilder<T>> newCollection() {
        // Both factories return a HashSet, so entities that are equal are stored once.
        return new HashSet<>();
    }

    @Override
    public Set<T> createCollection() {
        return new HashSet<>();
    }

    /**
     * Set is the collection class here, where EntityListJsonParser passes List.
     */
    public EntitySetParser(EntityType2<T> mainEntityType, Set<? extends EntityTypeMetadata> possibleEntityTypes) {
        this(mainEntityType, possibleEntityTypes, null);
    }

    /**
     * Entities of the given type only.
     */
    public EntitySetParser(EntityType2<T> mainEntityType) {
        this(mainEntityType, java.util.Collections.singleton(mainEntityType), null);
    }

    /**
     * Entities of any of the given types, with no main type.
     */
    public EntitySetParser(Set<? extends EntityTypeMetadata> possibleEntityTypes) {
        this(null, possibleEntityTypes, null);
    }

    public EntitySetParser(EntityType2<T> mainEntityType, Set<? extends EntityTypeMetadata> possibleEntityTypes, DefaultConstructorMarker marker) {
        super((Class<Set<T>>)(Class)Set.class, mainEntityType, possibleEntityTypes);
    }
}
