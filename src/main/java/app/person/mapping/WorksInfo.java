/*
 * Holds the works of one person for an optional user, keyed by subject, together with the total
 * entity count. Two lazy views are derived from the map: allWorks flattens all entry lists in map
 * order, and groupedWorks regroups that flat list by department and then by subject. groupedWorks
 * reads allWorks, so asking for it computes both. Equality, hash code and text form use only the
 * four constructor fields, never the lazy views.
 */
package app.person.mapping;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.entity.Entity;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import app.util.CommonHelpers;

/**
 * Holds the works of a [person] for a given [forUser]
 */
public final class WorksInfo {
    /**
     * Empty companion object; it holds no state.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Flat list of every WorkEntry, computed on first use by AllWorksLazy.
     */
    public final Lazy allWorks;
    /**
     * Department → subject → entries map, computed on first use by GroupedWorksLazy from allWorks.
     */
    public final Lazy groupedWorks;
    /**
     * The user the [works] are for
     */
    public final User forUser;
    /**
     * The person the [works] belong to
     */
    public final Person person;
    /**
     * The works of [person], by subject
     */
    public final Map<Entity, List<WorkEntry<?>>> works;
    /**
     * The total amount of entities for [person]
     */
    public final int totalEntityCount;

    /**
     * person and works must be non-null, while forUser may be null; the map is stored by reference
     * through an unchecked cast.
     */
    public WorksInfo(User forUser, Person person, Map<Entity, ? extends List<? extends WorkEntry<?>>> works, int totalEntityCount) {
        super();
        Intrinsics.checkNotNullParameter(person, "person");
        Intrinsics.checkNotNullParameter(works, "works");
        this.forUser = forUser;
        this.person = person;
        this.works = (Map<Entity, List<WorkEntry<?>>>) works;
        this.totalEntityCount = totalEntityCount;
        // The lazies are created after works is assigned because both read it.
        this.allWorks = LazyKt.lazy(new AllWorksLazy());
        this.groupedWorks = LazyKt.lazy(new GroupedWorksLazy());
    }

    private final class AllWorksLazy extends Lambda<List<? extends WorkEntry<?>>> implements Function0<List<? extends WorkEntry<?>>> {
        AllWorksLazy() {
            super(0);
        }

        @Override
        public List<? extends WorkEntry<?>> invoke() {
            // Concatenates the lists in the map's iteration order, so entries keep their
            // per-subject order.
            Iterable lists = works.values();
            Intrinsics.checkNotNullParameter(lists, "$this$flatten");
            ArrayList result = new ArrayList<>();
            for (Iterable list : (Iterable<Iterable>) lists) {
                CollectionsKt.addAll(result, list);
            }
            return result;
        }
    }

    private final class GroupedWorksLazy extends Lambda<Map<WorkType, ? extends Map<Entity, ? extends List<? extends WorkEntry<?>>>>> implements Function0<Map<WorkType, ? extends Map<Entity, ? extends List<? extends WorkEntry<?>>>>> {
        GroupedWorksLazy() {
            super(0);
        }

        @Override
        public Map<WorkType, ? extends Map<Entity, ? extends List<? extends WorkEntry<?>>>> invoke() {
            // Example: entries A(Acting, X), B(Directing, X), C(Acting, Y), D(Acting, X) give
            // Acting: [A, C, D] and Directing: [B].
            Iterable entries = (List) allWorks.getValue();
            // LinkedHashMap keeps departments in the order they first appear.
            LinkedHashMap byDepartment = new LinkedHashMap<>();
            for (Object element : entries) {
                WorkType department = ((WorkEntry) element).department;
                Object group = byDepartment.get(department);
                if (group == null) {
                    group = new ArrayList<>();
                    byDepartment.put(department, group);
                }
                ((List) group).add(element);
            }
            // Declared as HashMap but built as LinkedHashMap, so department order survives; its
            // capacity is sized from the department count.
            HashMap result = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(byDepartment.size()));
            for (Map.Entry entry : (Set<Map.Entry>) byDepartment.entrySet()) {
                Object key = entry.getKey();
                Iterable departmentEntries = (List) entry.getValue();
                // Regroups each department's entries by subject in first-seen order; with the
                // example above, Acting becomes X: [A, D], Y: [C].
                LinkedHashMap bySubject = new LinkedHashMap<>();
                for (Object element : departmentEntries) {
                    Entity subject = ((WorkEntry) element).subject;
                    Object group = bySubject.get(subject);
                    if (group == null) {
                        group = new ArrayList<>();
                        bySubject.put(subject, group);
                    }
                    ((List) group).add(element);
                }
                result.put(key, bySubject);
            }
            return result;
        }
    }

    @NonNull
    public final Map<WorkType, Map<Entity, List<WorkEntry<?>>>> getGroupedWorks() {
        // The first call computes allWorks and then the grouping; later calls return the cached
        // map.
        return (Map) groupedWorks.getValue();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Same instance, or a WorksInfo whose user, person, works map and total count all match.
        if (this != o) {
            if (o instanceof WorksInfo) {
                WorksInfo worksInfo = (WorksInfo) o;
                if (Objects.equals(forUser, worksInfo.forUser) && Objects.equals(person, worksInfo.person) && Objects.equals(works, worksInfo.works) && totalEntityCount == worksInfo.totalEntityCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null forUser contributes 0; each further field is mixed in with the usual 31
        // multiplier.
        int result = forUser != null ? forUser.hashCode() : 0;
        result = 31 * result + (person != null ? person.hashCode() : 0);
        result = 31 * result + (works != null ? works.hashCode() : 0);
        result = 31 * result + totalEntityCount;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Produces text such as WorksInfo(forUser=…, person=…, works=…, totalEntityCount=3) and
        // uses CommonHelpers for the final count and parenthesis.
        return CommonHelpers.appendIntAndString(CommonHelpers.newBuilder("WorksInfo(forUser=").append(forUser).append(", person=").append(person).append(", works=").append(works).append(", totalEntityCount="), totalEntityCount, ")");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
