package unnamed;

import app.menu.icons.ClickHandler;
import app.list.actions2.ListRowModel;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Picks a click handler from a nullable list row. Id 0 uses performer and id 1 uses
 * fallbackPerformer.
 */
public final class OptionalItemLambda extends Lambda<Observable<? extends ClickHandler>> implements Function2<WorkContext, ListRowModel, Observable<? extends ClickHandler>> {
    public final int variant;

    public OptionalItemLambda(int id) {
        super(2);
        this.variant = id;
    }

    @Override
    public final Observable<? extends ClickHandler> invoke(WorkContext $this$then, ListRowModel listRowModel) {
        Observable observable;
        switch (this.variant) {
            case 0:
                Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
                // A null row and a null handler both give NULL_VALUE. There is no fallback here
                // from performer to fallbackPerformer.
                if (listRowModel == null || (observable = listRowModel.performer) == null) {
                    observable = ConstantValueState.NULL_VALUE;
                }
                return observable;
            case 1:
                Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
                if (listRowModel == null || (observable = listRowModel.fallbackPerformer) == null) {
                    observable = ConstantValueState.NULL_VALUE;
                }
                return observable;
            default:
                throw null;
        }
    }
}
