/*
 * Two-argument binder that copies the consumed list view's placeholder message into a status view
 * captured at construction, writing an empty string when the message is null.
 */
package app.ui.card;

import app.ui.widget2.StatusView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderMessageBinder extends Lambda<Unit> implements Function2<StatusView, String, Unit> {
    public final ConsumedListView viewModel;
    public final StatusView target;

    public PlaceholderMessageBinder(ConsumedListView consumedListView, StatusView statusView) {
        super(2);
        this.viewModel = consumedListView;
        this.target = statusView;
    }

    @Override
    public Unit invoke(StatusView host, String message) {
        Intrinsics.checkNotNullParameter(host, "$receiver");
        // The host receiver is only checked for null; the text is read from the view model's field
        // when called and goes to the captured target.
        StatusView target = this.target;
        String value = (String) this.viewModel.getPlaceholderMessage().getValue();
        target.setMessage(value == null ? "" : value);
        return Unit.INSTANCE;
    }
}
