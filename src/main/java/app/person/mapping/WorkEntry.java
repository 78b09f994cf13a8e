/*
 * Models one credit of a person: the aggregation that records it, the subject entity it concerns,
 * and the work type it is grouped under. Two kinds exist, acting credits with a fixed section type
 * and worked-on credits whose type comes from an optional department. Equality is class-sensitive,
 * and hashing relies on the entity and subject only.
 */
package app.person.mapping;

import app.entity.Entity;
import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.JobDepartment;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public abstract class WorkEntry<E extends Entity> {
    public final E entity;
    /**
     * The subject is the key used later to group entries, so entries that share a subject end up
     * in one group.
     */
    public final Entity subject;
    /**
     * Acting entries always carry ActorSection.INSTANCE. Worked-on entries carry a department type
     * or the default type.
     */
    public final WorkType department;

    // The marker is unused; subclasses pass null
    public WorkEntry(Entity entity, Entity subject, WorkType department, DefaultConstructorMarker marker) {
        // The cast is unchecked. Each subclass passes the aggregation type matching its type
        // argument.
        this.entity = (E) entity;
        this.subject = subject;
        this.department = department;
    }

    public boolean equals(@Nullable Object other) {
        if (other != null && other instanceof WorkEntry) {
            // Runtime classes must match exactly, so an acting entry never equals a worked-on
            // entry, even with the same fields.
            if (Intrinsics.areEqual((Object)other.getClass(), this.getClass())) {
                WorkEntry that = (WorkEntry)other;
                return Intrinsics.areEqual(that.entity, entity) && Intrinsics.areEqual(that.subject, subject) && Intrinsics.areEqual(that.department, department);
            }
        }

        return false;
    }

    /**
     * The department is left out of the hash, which still agrees with equals. For example, entity
     * hash 7 and subject hash 2 give 2 * 31 + 7 = 69.
     */
    public int hashCode() {
        int step1 = this.entity.hashCode();
        return this.subject.hashCode() * 31 + step1;
    }

    public static final class ActedInEntry extends WorkEntry<ActedIn_Aggregation> {
        public ActedInEntry(ActedIn_Aggregation actedInAggregation, Entity subject) {
            // Every acting credit falls under the same section type.
            super(actedInAggregation, subject, ActorSection.INSTANCE, null);
            Intrinsics.checkNotNullParameter(actedInAggregation, "actedInAggregation");
            Intrinsics.checkNotNullParameter(subject, "subject");
        }
    }

    public static final class WorkedOnEntry extends WorkEntry<WorkedOn_Aggregation> {
        public WorkedOnEntry(WorkedOn_Aggregation workedOnAggregation, Entity subject, JobDepartment department) {
            // A missing department maps to the shared default type. Otherwise a new department
            // type is built, and it equals any other one built for the same department.
            super(workedOnAggregation, subject, department == null ? DefaultWorkType.INSTANCE : new DepartmentWorkType(department), null);
            Intrinsics.checkNotNullParameter(workedOnAggregation, "workedOnAggregation");
            Intrinsics.checkNotNullParameter(subject, "subject");
        }
    }
}
