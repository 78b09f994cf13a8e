/*
 * Holds a fixed set of entity types, indexes them by name with case ignored, and lists them parent
 * before child. The constructor rejects a name clash, findByName reads that index, and flatten
 * walks each root type's children depth first through collectDescendants, then checks that every
 * registered type was reached.
 */
package app.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class EntityTypeRegistry {
    /**
     * Case-insensitive order makes "Task" and "task" the same key, so the constructor throws for
     * such a pair and findByName matches either spelling.
     */
    public TreeMap<String, EntityTypeMetadata> entityTypesByName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public Set<EntityTypeMetadata> entityTypes;

    public static class EntityTypeNotFoundException extends RuntimeException {
        public EntityTypeNotFoundException(String name) {
            super("The EntityTypeMetadata with name '" + name + "' couldn't be found!");
        }
    }

    public EntityTypeRegistry(Set<EntityTypeMetadata> entityTypes) {
        for (EntityTypeMetadata entityType : entityTypes) {
            if (this.entityTypesByName.containsKey(entityType.getName())) {
                throw new IllegalArgumentException(new StringBuilder("The name '")
                        .append(entityType.getName())
                        .append("' is used for more than one entity type")
                        .toString());
            }

            this.entityTypesByName.put(entityType.getName(), entityType);
        }

        this.entityTypes = Collections.unmodifiableSet(entityTypes);
    }


    /**
     * Returns null when no type has the name.
     */
    public EntityTypeMetadata findByName(String name) throws EntityTypeRegistry.EntityTypeNotFoundException {
        return this.entityTypesByName.get(name);
    }

    /**
     * Pre-order: a root A with children B and C, where B has child D, yields A, B, D, C.
     */
    public List<EntityTypeMetadata> flatten() {
        List<EntityTypeMetadata> allEntityTypes = new ArrayList<>(this.entityTypes.size());
        for (EntityTypeMetadata et : this.entityTypes) {
            if (et.getParent() == null) {
                allEntityTypes.add(et);
                this.collectDescendants(et, allEntityTypes);
            }
        }

        // every registered type has to be reachable from a root type
        if (allEntityTypes.size() != this.entityTypes.size()) {
            // For example, a set {A, B} where B's parent is a type outside the set yields a list
            // of 1 against a set of 2, and this throws.
            throw new IllegalStateException();
        }

        return allEntityTypes;
    }

    public final void collectDescendants(EntityTypeMetadata et, List<EntityTypeMetadata> result) {
        for (EntityTypeMetadata child : et.getChildren()) {
            result.add(child);
            this.collectDescendants(child, result);
        }
    }
}
