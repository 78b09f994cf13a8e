/*
 * Gives, for each reason, an observable saying whether it can be chosen for an entity. Each
 * constant carries an index that picks a case in invoke. ReportReason stores these as
 * flagProviders, and ReasonEnabledFilter applies them.
 */
package app.report;

import com.syvorix.android.femaentities.entities.Post;

import app.entity.Entity;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReasonFlag extends Lambda<Observable<? extends Boolean>> implements Function1<Entity, Observable<? extends Boolean>> {
    public static final ReasonFlag WRONG_LANGUAGE = new ReasonFlag(0);
    public static final ReasonFlag OTHER = new ReasonFlag(1);
    public static final ReasonFlag SPOILER = new ReasonFlag(2);
    public static final ReasonFlag DUPLICATE = new ReasonFlag(3);
    public static final ReasonFlag SPAM = new ReasonFlag(4);
    public static final ReasonFlag COPYRIGHT = new ReasonFlag(5);
    public final int index;

    public ReasonFlag(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Observable<? extends Boolean> invoke(final Entity entity) {
        // The index order here is not the same as in ReasonLabel. For example, index 0 is
        // WRONG_LANGUAGE here but OTHER there.
        switch (this.index) {
            case 0:
                // WRONG_LANGUAGE and SPAM (case 4) apply only to Post entities. OTHER and
                // DUPLICATE apply to any entity.
                return FlowKt.attributeOfValue(entity instanceof Post ? Boolean.TRUE : Boolean.FALSE);
            case 1:
                return FlowKt.attributeOfValue(Boolean.TRUE);
            case 2:
                return entity instanceof Post ? FlowOpsKt.not(((Post) entity).isSpoiler()) : FlowKt.attributeOfValue(Boolean.FALSE);
            case 3:
                return FlowKt.attributeOfValue(Boolean.TRUE);
            case 4:
                return FlowKt.attributeOfValue(entity instanceof Post ? Boolean.TRUE : Boolean.FALSE);
            case 5:
                return entity instanceof Post ? ((Post) entity).isSpoiler().mapTo(NegateFlag.NEGATE) : FlowKt.attributeOfValue(Boolean.FALSE);
            default:
                throw null;
        }
    }
}
