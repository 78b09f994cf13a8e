/*
 * Value pair that binds one entity-or-slot holder to the list display info it is shown in.
 * Equality, hashing and the string form all cover both fields, so two instances are equal exactly
 * when both fields are equal.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.entity.Entity;
import app.filter.display.EntityHolder;
import app.filter.display.ListDisplayInfo;

public final class EntityViewStyleInfo {
    public final EntityHolder<Entity> entityOrSlot;
    public final ListDisplayInfo<ConsumedEntity> listDisplayInfo;

    public EntityViewStyleInfo(EntityHolder<? extends Entity> entityOrSlot, ListDisplayInfo<? extends ConsumedEntity> listDisplayInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityOrSlot, "entityOrSlot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listDisplayInfo, "listDisplayInfo");
        // These unchecked casts change only the static type; the holder and info are stored as
        // passed.
        this.entityOrSlot = (EntityHolder<Entity>) entityOrSlot;
        this.listDisplayInfo = (ListDisplayInfo<ConsumedEntity>) listDisplayInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof EntityViewStyleInfo) {
            EntityViewStyleInfo entityViewStyleInfo = (EntityViewStyleInfo) other;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.entityOrSlot, entityViewStyleInfo.entityOrSlot) && kotlin.jvm.internal.Intrinsics.areEqual(this.listDisplayInfo, entityViewStyleInfo.listDisplayInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // The hash is 31 * hash(entityOrSlot) + hash(listDisplayInfo), with null counted as 0. For
        // example, field hashes of 2 and 5 give 31 * 2 + 5 = 67. This matches equals, which
        // compares the same two fields.
        int hashCode = (this.entityOrSlot != null ? this.entityOrSlot.hashCode() : 0) * 31;
        if (this.listDisplayInfo != null) {
            i = this.listDisplayInfo.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "EntityViewStyleInfo(entityOrSlot=" + this.entityOrSlot + ", listDisplayInfo=" + this.listDisplayInfo + ")";
    }
}
