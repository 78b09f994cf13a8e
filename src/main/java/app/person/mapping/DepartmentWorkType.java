/*
 * Work type bound to a single job department. Its label is the department's name observable, and
 * its identity is the department, so entries from the same department compare equal.
 */
package app.person.mapping;

import app.util.CommonHelpers;
import com.syvorix.android.femaentities.entities.JobDepartment;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DepartmentWorkType extends WorkType {
    /**
     * This is the only state that equals, hashCode and toString look at.
     */
    public final JobDepartment department;

    public DepartmentWorkType(@NotNull JobDepartment jobDepartment) {
        // The label passed to the base type is the department's name observable, not a fixed
        // string.
        super(jobDepartment.getName(), null);
        Intrinsics.checkNotNullParameter(jobDepartment, "jobDepartment");
        this.department = jobDepartment;
    }

    /**
     * Two instances are equal exactly when their departments are equal, so two separately built
     * instances for one department still match.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof DepartmentWorkType) {
                DepartmentWorkType that = (DepartmentWorkType)other;
                if (Intrinsics.areEqual(this.department, that.department)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        JobDepartment department = this.department;

        // The hash comes from the department alone, which keeps it consistent with equals.
        return department != null ? department.hashCode() : 0;
    }

    @NotNull
    public String toString() {
        // The output has the form "WorkedOnType(jobDepartment=<department>)".
        StringBuilder builder = CommonHelpers.newBuilderWith("WorkedOnType(jobDepartment=");
        builder.append(this.department);
        builder.append(")");
        return builder.toString();
    }
}
