/*
 * Builds a person's credit groups from two loaded snapshots, acting credits first and worked-on
 * credits second. It turns both into a flat list of work entries, groups them by subject in order
 * of first appearance, then optionally keeps the 15 most popular groups. It orders the remaining
 * groups by release date, and WorkGroupBuilder turns the result into WorksInfo. PopularityMapper,
 * ReleaseDateMapper and WorkGroupBuilder all read this combiner's user and person.
 */
package app.person.mapping;

import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.Entity;
import app.util.CommonHelpers;
import app.view.binding.FlowOpsKt;
import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.JobDepartment;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;
import data.result.transform.FlowKt;
import iterable.snapshot.IterableSnapshot;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class WorkGroupCombiner extends Lambda<Observable<? extends WorksInfo>> implements Function2<WorkContext, List<? extends Loaded<?>>, Observable<? extends WorksInfo>> {
    /**
     * Only its enabled flag is read, and that flag switches on the top-15 popularity cut.
     */
    public final PersonCombiner options;
    public final User user;
    public final Person person;


    public WorkGroupCombiner(PersonCombiner options, User user, Person person) {
        super(2);
        this.options = options;
        this.user = user;
        this.person = person;
    }


    @NotNull
    @Override
    public Observable<WorksInfo> invoke(WorkContext $receiver, List<? extends Loaded<?>> list) {
        // The list order is fixed: index 0 must hold the loaded acting snapshot and index 1 the
        // worked-on snapshot.
        IterableSnapshot actedIn = (IterableSnapshot)((Loaded)CommonHelpers.getItemAt($receiver, "$this$rawThen", list, "list", 0)).value;
        IterableSnapshot workedOn = (IterableSnapshot)((Loaded)list.get(1)).value;
        // Both underlying iterables must be Sets, because their sizes are read through that cast.
        int actedInCount = ((Set) actedIn.originalIterable).size();
        int workedOnCount = ((Set) workedOn.originalIterable).size();
        // Presized to the combined count, since each element of either set becomes exactly one
        // entry.
        ArrayList works = new ArrayList(workedOnCount + actedInCount);
        Iterator iterator = actedIn.originalIterable.iterator();

        while(iterator.hasNext()) {
            ActedIn_Aggregation element = (ActedIn_Aggregation)iterator.next();
            // For acting credits, the snapshot of an element is its subject entity.
            Entity it = (Entity)actedIn.getSnapshot(element);
            works.add(new WorkEntry.ActedInEntry(element, it));
        }

        iterator = workedOn.originalIterable.iterator();
        while(iterator.hasNext()) {
            WorkedOn_Aggregation element = (WorkedOn_Aggregation)iterator.next();
            // For worked-on credits, the snapshot is a pair of the subject and an optional
            // department.
            Entity it = (Entity) ((Pair)workedOn.getSnapshot(element)).getFirst();
            JobDepartment department = (JobDepartment)((Pair)workedOn.getSnapshot(element)).getSecond();
            // A null department here produces the default work type.
            works.add(new WorkEntry.WorkedOnEntry(element, it, department));
        }

        // Group the works by their subject, keeping insertion order
        LinkedHashMap worksBySubject = new LinkedHashMap();
        // For example, acting in A plus work on A and B gives {A: [acted, worked], B: [worked]},
        // with acting entries ahead of worked-on ones inside a group.
        for (Object work : works) {
            Entity subject = ((WorkEntry) work).subject;
            Object group = worksBySubject.get(subject);
            if (group == null) {
                group = new ArrayList();
                worksBySubject.put(subject, group);
            }
            ((List) group).add(work);
        }

        boolean enabled = options.enabled;
        Set entries = worksBySubject.entrySet();
        // When enabled, the entries are first reduced to 15 by popularity; all are then ordered by release date
        return ((Observable) FlowOpsKt.sortedBy((Observable) (enabled ? FlowOpsKt.take(FlowOpsKt.sortedByDescendingOf(entries, new PopularityMapper(this)), 15) : FlowKt.attributeOfValue(entries)), new ReleaseDateMapper(this))).mapSafe(new WorkGroupBuilder(works, this));
    }
}
