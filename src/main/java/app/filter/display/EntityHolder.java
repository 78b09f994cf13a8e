/*
 * A value type that pairs an entity with an integer index, with equality, hash code and text form
 * built from both fields.
 */
package app.filter.display;

import app.entity.Entity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a single entity together with its index.
 */
public final class EntityHolder<E extends Entity> extends Holder<E> {
    public final E entity;
    public final int index;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EntityHolder) {
                EntityHolder other = (EntityHolder) o;
                // Two holders are equal only when their entities are equal (null-safe) and their
                // indexes match.
                if (Intrinsics.areEqual(this.entity, other.entity) && this.index == other.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public EntityHolder(E entity, int index) {
        this.entity = entity;
        this.index = index;
    }

    @Override
    public int hashCode() {
        E entity = this.entity;
        // The hash is the entity's hash times 31 plus the index, using 0 for a null entity. For
        // example, entity hash 2 and index 3 give 65.
        return ((entity != null ? entity.hashCode() : 0) * 31 + this.index);
    }

    @Override
    public String toString() {
        return "EntityHolder(entity=" + this.entity + ", index=" + this.index + ")";
    }
}
