/*
 * Builds an ordered view of the source depending on an active flag. When active, the source is
 * sorted in descending order of the key from ResultFieldMapper index 0. When inactive,
 * transformPair pairs keys from ResultFieldMapper index 1 and ValueSelector and sorts them through
 * StatsCombiner. ValueSelector reads the stored mapper back.
 */
package app.usage.series;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.view.binding.FlowOpsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ResultFieldMapper;

public final class ToggleSelector extends Lambda implements Function2 {

    public ToggleSelector(Observable source, Function1 mapper) {
        super(2);
        this.source = source;
        this.mapper = mapper;
    }

    public final Observable source;
    public final Function1 mapper;

    public Object invoke(Object receiver, Object value) {
        WorkContext context = (WorkContext) receiver;
        // A null flag fails on unboxing here.
        boolean active = (Boolean) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Observable source = this.source;
        Object countsComposition;
        if(active) {
            countsComposition = FlowOpsKt.sortedByDescending(source, (Function1)(new ResultFieldMapper(0, this)));
        } else {
            countsComposition = FlowOpsKt.transformPair(source, (Function1)(new ResultFieldMapper(1, this)), (Function1)(new ValueSelector(this)), StatsCombiner.instance);
        }

        return countsComposition;
    }
}
