/*
 * Turns a collection of crew credits into one flat list for display, with each department's people
 * grouped under a header entry. The caller passes in three lookups: person name, department name
 * and department. Crew is sorted by department name and then by person name. Each time the
 * department changes from the previous entry, an Either.Left holding that department is inserted
 * before the person's Either.Right. The finished list is tagged with the user held by the
 * instance.
 */
package app.screen.entityselect;

import kotlin.comparisons.ComparisonsKt;
import app.core2.TaggedData;
import app.ui.util.Either;
import app.data.async.WorkContext;

import com.syvorix.android.femaentities.entities.JobDepartment;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CrewGroupBuilder extends kotlin.jvm.internal.Lambda<TaggedData<? extends ArrayList<Either<? extends JobDepartment, ? extends WorkedOn_Aggregation>>>> implements kotlin.jvm.functions.Function5<WorkContext, Collection<? extends WorkedOn_Aggregation>, kotlin.jvm.functions.Function1<? super WorkedOn_Aggregation, ? extends String>, kotlin.jvm.functions.Function1<? super WorkedOn_Aggregation, ? extends String>, kotlin.jvm.functions.Function1<? super WorkedOn_Aggregation, ? extends JobDepartment>, TaggedData<? extends ArrayList<Either<? extends JobDepartment, ? extends WorkedOn_Aggregation>>>> {
    /**
     * User attached to every list this builder returns, through ViewUtils.tagWithUser.
     */
    public final User user;

    public CrewGroupBuilder(User user) {
        super(5);
        this.user = user;
    }

    @Override // kotlin.jvm.functions.Function5
    public TaggedData<? extends ArrayList<Either<? extends JobDepartment, ? extends WorkedOn_Aggregation>>> invoke(WorkContext workContext, Collection<? extends WorkedOn_Aggregation> crew, kotlin.jvm.functions.Function1<? super WorkedOn_Aggregation, ? extends String> personNameSnapshot, kotlin.jvm.functions.Function1<? super WorkedOn_Aggregation, ? extends String> departmentNameSnapshot, kotlin.jvm.functions.Function1<? super WorkedOn_Aggregation, ? extends JobDepartment> departmentSnapshot) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workContext, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crew, "crew");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(personNameSnapshot, "personNameSnapshot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(departmentNameSnapshot, "departmentNameSnapshot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(departmentSnapshot, "departmentSnapshot");
        // Empty crew leaves this list empty, so the result is an empty list tagged with the user.
        ArrayList arrayList = new ArrayList();
        // Crew is sorted by department name, then person name; a department header precedes each group
        for (Iterator iterator = kotlin.collections.CollectionsKt.sortedWith(crew, ComparisonsKt.compareBy(departmentNameSnapshot, personNameSnapshot)).iterator(); iterator.hasNext(); ) {
            WorkedOn_Aggregation workedOn_Aggregation = (WorkedOn_Aggregation) iterator.next();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "$this$lastOrNull");
            // Whenever the list is non-empty, its last element is an Either.Right, because every
            // loop pass ends by adding one. That is why the cast to Either.Right on the next line
            // holds.
            Either lastOrNull = (Either) (arrayList.isEmpty() ? null : arrayList.get(arrayList.size() - 1));
            // Departments are compared with equals on the looked-up objects, not by name. For
            // example, sorted input (Camera, Ann), (Camera, Bob), (Sound, Cy) yields Left(Camera),
            // Right(Ann), Right(Bob), Left(Sound), Right(Cy).
            if (lastOrNull == null || !kotlin.jvm.internal.Intrinsics.areEqual((JobDepartment) departmentSnapshot.invoke((WorkedOn_Aggregation) ((Either.Right) lastOrNull).value), (JobDepartment) departmentSnapshot.invoke(workedOn_Aggregation))) {
                arrayList.add(new Either.Left(departmentSnapshot.invoke(workedOn_Aggregation)));
            }
            arrayList.add(new Either.Right(workedOn_Aggregation));
        }
        // The list is returned wrapped with this.user, as TaggedData.
        return ViewUtils.tagWithUser(arrayList, this.user);
    }
}
