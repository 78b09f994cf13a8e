package app.ui.list;

import app.data.async.Error;
import app.recycler.fields.ViewType;
import app.ui.widget2.ErrorStatusView;

/* A ViewType that shows Error items in an ErrorStatusView.
 */
public final class ErrorStatusViewType extends ViewType<Error<?>, ErrorStatusView> {

    /**
     * Shared instance that error ModelItems reference so they render as an ErrorStatusView.
     */
    public static final ErrorStatusViewType instance = new ErrorStatusViewType();

    public ErrorStatusViewType() {
        // The creator builds the view and the binder shows the Error in it.
        super(ErrorStatusViewCreator.INSTANCE, ErrorStatusBinder.INSTANCE);
    }
}
