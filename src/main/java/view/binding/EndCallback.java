/*
 * A two-argument callback that StateBinding.unbind passes to ViewUtils.bindValue. Called with a
 * view, it runs the restore action it was built with and ignores its second argument.
 */
package view.binding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EndCallback extends Lambda implements Function2 {
    public final Function0 getPreviousCallback;

    @Override
    public Object invoke(Object v, Object v1) {
        View view =  (View)v;
        invoke(view, (Void) v1);
        return Unit.INSTANCE;
    }

    public void invoke(View view, Void ignored) {
        Intrinsics.checkNotNullParameter(view, "$receiver");
        Function0 pendingCallback = getPreviousCallback;

        // The action is null when StateBinding.states had no entry for the view, and then nothing
        // runs.
        if (pendingCallback != null) {
            pendingCallback.invoke();
        }
    }

    public EndCallback(Function0 getPending) {
        super(2);
        this.getPreviousCallback = getPending;
    }
}
