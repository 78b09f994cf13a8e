package app.screen.entityselect;

import app.ext.lib.base.compare.Combinator;
import app.core2.TaggedData;
import app.ui.util.Either;
import app.data.async.WorkContext;

import com.syvorix.android.femaentities.entities.JobDepartment;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import extensions.common.ui.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Builds the crew list shown on screen. A department header (Left) comes before the rows (Right)
 * that follow it.
 */
public final class CrewGroupBuilder extends p3.u.c.k implements p3.u.b.s<WorkContext, Collection<? extends WorkedOn_Aggregation>, p3.u.b.l<? super WorkedOn_Aggregation, ? extends String>, p3.u.b.l<? super WorkedOn_Aggregation, ? extends String>, p3.u.b.l<? super WorkedOn_Aggregation, ? extends JobDepartment>, TaggedData<? extends ArrayList<Either<? extends JobDepartment, ? extends WorkedOn_Aggregation>>>> {
    public final User user;

    public CrewGroupBuilder(User user) {
        super(5);
        this.user = user;
    }

    @Override // p3.u.b.s
    public TaggedData<? extends ArrayList<Either<? extends JobDepartment, ? extends WorkedOn_Aggregation>>> c(WorkContext workContext, Collection<? extends WorkedOn_Aggregation> collection, p3.u.b.l<? super WorkedOn_Aggregation, ? extends String> personNameSnapshot, p3.u.b.l<? super WorkedOn_Aggregation, ? extends String> departmentNameSnapshot, p3.u.b.l<? super WorkedOn_Aggregation, ? extends JobDepartment> departmentSnapshot) {
        WorkContext workContext2 = workContext;
        Collection<? extends WorkedOn_Aggregation> crew = collection;
        p3.u.b.l<? super WorkedOn_Aggregation, ? extends String> personNames = personNameSnapshot;
        p3.u.b.l<? super WorkedOn_Aggregation, ? extends String> departmentNames = departmentNameSnapshot;
        p3.u.b.l<? super WorkedOn_Aggregation, ? extends JobDepartment> departments = departmentSnapshot;
        p3.u.c.j.e(workContext2, "$receiver");
        p3.u.c.j.e(crew, "crew");
        p3.u.c.j.e(personNames, "personNameSnapshot");
        p3.u.c.j.e(departmentNames, "departmentNameSnapshot");
        p3.u.c.j.e(departments, "departmentSnapshot");
        // The result is empty when the crew is empty. It is still tagged with the user.
        ArrayList arrayList = new ArrayList();
        // Crew is sorted by department name, then person name; a department header precedes each group
        for (Iterator iterator = p3.o.h.F(crew, Combinator.compareBy(departmentNames, personNames)).iterator(); iterator.hasNext(); ) {
            WorkedOn_Aggregation workedOn_Aggregation = (WorkedOn_Aggregation) iterator.next();
            p3.u.c.j.e(arrayList, "$this$lastOrNull");
            Either lastOrNull = (Either) (arrayList.isEmpty() ? null : arrayList.get(arrayList.size() - 1));
            // The last element is always a Right, because every pass ends by adding one, so the
            // cast is sound. A header is added whenever the department differs from the previous
            // row's. A department gets one header only if its rows are adjacent. For example, rows
            // B(Camera), A(Sound), C(Sound) give [Camera, B, Sound, A, C].
            if (lastOrNull == null || !p3.u.c.j.a((JobDepartment) departments.invoke((WorkedOn_Aggregation) ((Either.Right) lastOrNull).value), (JobDepartment) departments.invoke(workedOn_Aggregation))) {
                arrayList.add(new Either.Left(departments.invoke(workedOn_Aggregation)));
            }
            arrayList.add(new Either.Right(workedOn_Aggregation));
        }
        return ViewUtils.tagWithUser(arrayList, this.user);
    }
}
