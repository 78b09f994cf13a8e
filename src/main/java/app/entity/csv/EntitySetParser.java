package app.entity.csv;

import app.entity.Entity;
import app.entity.EntityType2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A set of entities parsed from a json array; like {@link EntityListJsonParser}
 * except for the type of the collection, which in this case is a set.
 */
public final class EntitySetParser<T extends Entity> extends EntityListCsvParser {

    @Override
    public Collection<T> newCollection() {
        // Both factories return a HashSet, so entities that are equal are stored once.
        return new HashSet<>();
    }

    @Override
    public Collection<T> createCollection() {
        return new HashSet<>();
    }

    /**
     * Set is the collection class here, where EntityListJsonParser passes List.
     */
    public EntitySetParser(EntityType2 mainEntityType, Set possibleEntityTypes, DefaultConstructorMarker marker) {
        super((Class<Set<? extends T>>)(Class)Set.class, mainEntityType, possibleEntityTypes);
    }
}
