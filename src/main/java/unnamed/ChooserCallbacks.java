/*
 * Two shared Function1 callbacks that accept a FlowResult, reject a null one and return Unit, with
 * the index field picking the branch.
 */
package unnamed;

import app.consumption.creator.FlowResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Both instances accept a FlowResult and return Unit without using the value further. Indexes
 * other than 0 and 1 throw NullPointerException.
 */
public final class ChooserCallbacks extends Lambda<Unit> implements Function1<FlowResult, Unit> {
    /**
     * Both instances run identical branches, and only their index differs.
     */
    public static final ChooserCallbacks LIST_PICKED = new ChooserCallbacks(0);
    public static final ChooserCallbacks NOTE_LIST_PICKED = new ChooserCallbacks(1);
    public final int index;

    public ChooserCallbacks(int index) {
        // Arity 1, matching Function1.
        super(1);
        this.index = index;
    }

    @Override
    public final Unit invoke(FlowResult flowResult) {
        switch (index) {
            case 0:
                // Throws when a caller passes null, which Kotlin callers cannot do.
                Intrinsics.checkNotNullParameter(flowResult, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(flowResult, "it");
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
