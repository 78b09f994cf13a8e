/*
 * Pushes an error signal for a tagged entity list onto an ErrorStatusView. One shared, stateless
 * instance serves all calls.
 */
package app.screen.entityselect;

import app.core2.TaggedData;
import app.data.async.Error;
import app.data.async.Signal;
import app.entity.Entity;
import app.ui.widget2.ErrorStatusView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ErrorStatusSetter extends Lambda<Unit> implements Function2<ErrorStatusView, Signal<? extends TaggedData<? extends List<? extends Entity>>>, Unit> {

    public static final ErrorStatusSetter INSTANCE = new ErrorStatusSetter();

    public ErrorStatusSetter() {
        super(2);
    }

    public final Unit invoke(ErrorStatusView receiver, Signal<? extends TaggedData<? extends List<? extends Entity>>> signal) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(signal, "it");
        // Signals that are not Error set nothing, so an error status shown earlier stays on the
        // view until other code changes it.
        if (signal instanceof Error) {
            receiver.setErrorStatus((Error) signal);
        }
        return Unit.INSTANCE;
    }
}
