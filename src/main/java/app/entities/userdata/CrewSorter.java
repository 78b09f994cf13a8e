package app.entities.userdata;

import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import java.util.Collection;
import java.util.List;

import app.data.async.WorkContext;
import p3.u.b.Function1;
import p3.u.b.Function4;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class CrewSorter extends Lambda implements Function4<WorkContext, Collection<? extends WorkedOn_Aggregation>, Function1<? super WorkedOn_Aggregation, ? extends String>, Function1<? super WorkedOn_Aggregation, ? extends String>, List<? extends WorkedOn_Aggregation>> {
    public static final CrewSorter INSTANCE = new CrewSorter();

    public CrewSorter() {
        super(4);
    }

    @Override
    public final List<? extends WorkedOn_Aggregation> invoke(WorkContext workContext, Collection<? extends WorkedOn_Aggregation> collection, Function1<? super WorkedOn_Aggregation, ? extends String> function1, Function1<? super WorkedOn_Aggregation, ? extends String> function12) {
        Intrinsics.e(workContext, "$receiver");
        Intrinsics.e(collection, "c");
        Intrinsics.e(function1, "name");
        Intrinsics.e(function12, "departmentName");
        // The department name selector is passed before the name selector. Their order decides
        // which key is compared first. The result is a new list and the input collection is left
        // unchanged.
        return p3.o.h.F(collection, f.f.b.d.d0.h.v(function12, function1));
    }
}
