/*
 * Writes each emitted message into the StatusView held at construction; PlaceholderFactory
 * subscribes it to the message flow of that same view.
 */
package app.ui.userlist;

import app.ui.widget2.StatusView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageSetter extends Lambda<Unit> implements Function2<StatusView, String, Unit> {
    public final StatusView view;

    public MessageSetter(StatusView statusView) {
        super(2);
        this.view = statusView;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(StatusView statusView, String str) {
        Intrinsics.checkNotNullParameter(statusView, "$receiver");
        // The StatusView argument is only null-checked; the text always goes to the stored view.
        this.view.setMessage(str);
        return Unit.INSTANCE;
    }
}
