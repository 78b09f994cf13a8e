/*
 * Turns the hide-unconsumed-reviews setting into a boolean field. When the setting is on, the
 * result is the negated consumed state of the subject, with false as the fallback consumed value.
 * When it is off, the result is the constant false state.
 */
package app.review.ui;

import app.dataflow.Field2;
import app.view.binding.FlowOpsKt;
import app.dataflow.field.ConstantState;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConsumedRatingLoader extends Lambda<Field2<? extends Boolean>> implements Function1<Boolean, Field2<? extends Boolean>> {
    public final Observable source;

    public ConsumedRatingLoader(Observable source) {
        super(1);
        this.source = source;
    }

    @Override
    public Field2<? extends Boolean> invoke(Boolean loadRatings) {
        // The inner flatMap reads the consumed flag for the tagged subject. valueOr supplies FALSE
        // as the consumed value, so the negation yields true for that fallback.
        return loadRatings ? FlowKt.negate(FlowOpsKt.valueOr(source.flatMap(ConsumedStateMapper.instance), Boolean.FALSE)) : ConstantState.FALSE_STATE;
    }
}
