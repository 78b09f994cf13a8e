/*
 * An immutable value that pairs an entity chain with the entity it is sorted by and the sort slot
 * it falls in. SortedSlotsMapper builds one for each pair it receives. Equality, hash code and
 * text form all cover all three fields.
 */
package app.filter.display;

import app.entity.Entity;
import app.filter.rating.SortSlot;
import kotlin.jvm.internal.Intrinsics;

public final class EntityWithSlot<E extends Entity> {
    public final EntityChain<E> multiEntityHolder;
    public final Entity sortByEntity;
    public final SortSlot sortSlot;

    /**
     * The chain and the slot must not be null. The sort entity may be null, as it is for chains
     * the sorter found no entity for.
     */
    public EntityWithSlot(EntityChain<? extends E> multiEntityHolder, Entity sortByEntity, SortSlot sortSlot) {
        Intrinsics.checkNotNullParameter(multiEntityHolder, "multiEntityHolder");
        Intrinsics.checkNotNullParameter(sortSlot, "sortSlot");
        this.multiEntityHolder = (EntityChain<E>) multiEntityHolder;
        this.sortByEntity = sortByEntity;
        this.sortSlot = sortSlot;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EntityWithSlot) {
                EntityWithSlot other = (EntityWithSlot) o;
                if (Intrinsics.areEqual((Object)this.multiEntityHolder, (Object)other.multiEntityHolder) && Intrinsics.areEqual((Object)this.sortByEntity, (Object)other.sortByEntity) && Intrinsics.areEqual(this.sortSlot, other.sortSlot)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        EntityChain<E> holder = this.multiEntityHolder;
        int hashCode = holder != null ? holder.hashCode() : 0;
        Entity entity = this.sortByEntity;
        int hashCode2 = entity != null ? entity.hashCode() : 0;
        SortSlot slot = this.sortSlot;
        // This is the usual 31-multiplier combination. With hashes 1, 2 and 3 the result is
        // (1*31+2)*31+3 = 1026.
        return (((hashCode * 31) + hashCode2) * 31) + (slot != null ? slot.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EntityWithSlot(multiEntityHolder=" + this.multiEntityHolder + ", sortByEntity=" + this.sortByEntity + ", sortSlot=" + this.sortSlot + ")";
    }
}
