/*
 * Value object for a custom explore setup: an optional filter, a required sorter and the entity
 * type uids they apply to. ExploreViewModel keeps one as its block's extra settings. Equality,
 * hash and toString cover all three fields. The constructor rejects invalid uids with the same
 * message CustomExploreBuilder uses.
 */
package app.explore;

import app.entity.Entity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class GenericExploreCustom {
    public final GenericFilter filter;
    public final Set<String> entityTypes;
    public final GenericSorter sorter;

    @Override
    public String toString() {
        return "GenericExploreCustom(filter=" + this.filter + ", sorter=" + this.sorter + ", entityTypes=" + this.entityTypes + ")";
    }

    @Override
    public int hashCode() {
        GenericFilter genericFilter = this.filter;
        int i = 0;
        // Combines filter, sorter and types with multiplier 31, with a null filter counted as 0.
        int hashCode = (genericFilter != null ? genericFilter.hashCode() : 0) * 31;
        GenericSorter genericSorter = this.sorter;
        int hashCode2 = (hashCode + (genericSorter != null ? genericSorter.hashCode() : 0)) * 31;
        Set<String> set = this.entityTypes;
        if (set != null) {
            i = set.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GenericExploreCustom) {
                GenericExploreCustom genericExploreCustom = (GenericExploreCustom) obj;
                if (!Intrinsics.areEqual(this.filter, genericExploreCustom.filter) || !Intrinsics.areEqual(this.sorter, genericExploreCustom.sorter) || !Intrinsics.areEqual(this.entityTypes, genericExploreCustom.entityTypes)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * The sorter and the set are required, and the filter may be null. Uids are checked after
     * assignment, and the first invalid one in the set's iteration order is named in the
     * IllegalStateException. An empty set passes.
     */
    public GenericExploreCustom(GenericFilter genericFilter, GenericSorter genericSorter, Set<String> set) {
        Intrinsics.checkNotNullParameter(genericSorter, "sorter");
        Intrinsics.checkNotNullParameter(set, "entityTypes");
        this.filter = genericFilter;
        this.sorter = genericSorter;
        this.entityTypes = set;
        for (String str : set) {
            if (!Entity.Companion.isValidUid(str)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Entity type must be an uid, ");
                sb.append(str);
                sb.append(" given for explore custom");
                throw new IllegalStateException(sb.toString());
            }
        }
    }
}
