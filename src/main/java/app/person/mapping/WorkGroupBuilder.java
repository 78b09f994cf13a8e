/*
 * Final step of building a person's works: it turns the ordered list of subject groups into a
 * WorksInfo. It keeps the incoming order in a linked map and counts the distinct subjects across
 * every entry, including groups the ordering step may have dropped. The user and person come from
 * the combiner that created it.
 */
package app.person.mapping;

import app.data.async.WorkContext;
import app.entity.Entity;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class WorkGroupBuilder extends Lambda<WorksInfo>
        implements Function2<
            WorkContext,
                List<? extends Map.Entry<? extends Entity, ? extends List<? extends WorkEntry<?>>>>,
                            WorksInfo>
{
    /**
     * This is the full flat list of entries the combiner built, not only the groups that remain
     * after filtering.
     */
    public final ArrayList works;
    /**
     * The combiner is read only for its user and person.
     */
    public final WorkGroupCombiner builder;

    public WorkGroupBuilder(ArrayList works, WorkGroupCombiner builder) {
        super(2);
        this.works = works;
        this.builder = builder;
    }

    @NotNull
    @Override
    public WorksInfo invoke(WorkContext $receiver, List<? extends Map.Entry<? extends Entity, ? extends List<? extends WorkEntry<?>>>> s) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(s, "s");
        User user = this.builder.user;
        Person person = this.builder.person;

        // Copy the entries into an ordered map
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(s, 10));
        // A linked map keeps the release-date order produced by the sort step.
        HashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Map.Entry entry : s) {
            // Keys come from grouping by subject, so they are distinct and no entry is
            // overwritten.
            map.put(entry.getKey(), entry.getValue());
        }

        // Count the distinct subjects of all works
        HashSet subjects = new LinkedHashSet<>();
        // Counting over works rather than the map means a truncated list still reports every
        // subject. For example, 20 subjects cut to 15 groups still report 20.
        for (Object work : this.works) {
            subjects.add(((WorkEntry) work).subject);
        }

        // The map holds the groups shown, and the number is the total count of distinct subjects.
        return new WorksInfo(user, person, map, subjects.size());
    }
}
