/*
 * For one person and its user, builds an observable of WorksInfo from the person's two work lists.
 * The acted-in list becomes a snapshot observable through ActedInEntityGetter and the worked-on
 * list through WorkedOnMapper. The two are reduced together under the default flow strategy by a
 * WorkGroupCombiner, which also receives this combiner with its enabled flag.
 */
package app.person.mapping;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonCombiner extends Lambda<Observable<? extends WorksInfo>> implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends WorksInfo>> {
    public final boolean enabled;

    public PersonCombiner(boolean enabled) {
        // Arity 2 matches the two invoke parameters, the work context receiver and the tagged
        // person.
        super(2);
        this.enabled = enabled;
    }

    @Override
    public Observable<? extends WorksInfo> invoke(WorkContext workContext, TaggedData<? extends Person> taggedData) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "<name for destructuring parameter 0>");
        // The tagged pair is split by field, the user from taggedData.user and the person from
        // taggedData.data, and both are cast without checks.
        User user = (User) taggedData.user;
        Person person = (Person) taggedData.data;
        return FlowKt.reduceAttributes(new Observable[]{FlowOpsKt.snapshot(person.getActedIn(), ActedInEntityGetter.INSTANCE), FlowOpsKt.snapshot(person.getWorkedOn(), WorkedOnMapper.INSTANCE)}, FlowStrategies.DEFAULT, new WorkGroupCombiner(this, user, person));
    }
}
