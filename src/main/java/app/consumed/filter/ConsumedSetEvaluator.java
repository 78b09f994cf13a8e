package app.consumed.filter;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

/**
 * Feeds a user's consumed set to transformPair with the time mapper, the window filter and
 * EndingSoonChecker. The mapper and filter are both built for the tagged user.
 */
public final class ConsumedSetEvaluator extends Lambda<Observable<? extends Boolean>>
        implements Function2<WorkContext, TaggedData<? extends Set<? extends ConsumedMovie>>,
        Observable<? extends Boolean>> {

    public static final ConsumedSetEvaluator INSTANCE = new ConsumedSetEvaluator();

    public ConsumedSetEvaluator() {
        super(2);
    }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext ctx, TaggedData<? extends Set<? extends ConsumedMovie>> taggedSet) {

        User user = taggedSet.user;

        // The raw Set cast only drops the wildcard so attributeOfValue accepts the set.
        return FlowOpsKt.transformPair(FlowKt.attributeOfValue((Set) taggedSet.data),
                new ConsumedEntityTimeMapper(user), new ConsumedWithinWindowFilter(user), (kotlin.jvm.functions.Function4) EndingSoonChecker.INSTANCE);
    }
}
