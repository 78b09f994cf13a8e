/*
 * Callback run when a device rename request finishes. It clears the owning overlay's saving flag,
 * then reads the response. On success it closes name editing on the overlay's device view, if that
 * view exists. On an ApiException it shows a short toast and passes catastrophic errors on for
 * further handling.
 */
package app.ui.account;

import android.content.Context;
import android.widget.Toast;

import com.syvorix.android.cloud.screen.UserDeviceAggregationOverlayStackItem;

import app.account.StringResources;
import app.accounts.DeviceItemView;
import app.net.crash.CatastrophicExceptionHandler;
import fema.response.exception.ApiException;
import app.ui.util.ErrorMessage;
import app.ui.util.ToastUtils;
import app.user.device.ChangeDeviceName;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AggregationResultHandler extends Lambda<Unit> implements Function1<ChangeDeviceName.Response, Unit> {

    public final UserDeviceAggregationOverlayStackItem item;

    public AggregationResultHandler(UserDeviceAggregationOverlayStackItem item) {
        super(1);
        this.item = item;
    }

    @Override
    public Unit invoke(ChangeDeviceName.Response response) {
        // The flag is cleared before the response is read, so it resets whether the request
        // succeeded or threw.
        item.saving.setValue(false);
        try {
            Intrinsics.checkNotNullExpressionValue(response, "result");
            // Reading the response is what raises a failed request as an ApiException, which sends
            // control to the catch block below.
            response.getResponse();
            // The overlay view may be absent, so leaving edit mode with the entered name is
            // skipped in that case.
            if (item.overlayView2 != null) {
                DeviceItemView view = item.overlayView2;
                Intrinsics.checkNotNull(view);
                view.setEditing(false, item.nameField);
            }
        } catch (ApiException e) {
            String message;
            // Errors that can describe themselves supply their own text, and any other
            // ApiException falls back to the generic error string.
            if (e instanceof ErrorMessage) {
                message = ((ErrorMessage) e).toErrorString(item.getHostContext());
            } else {
                message = item.getHostContext().getString(StringResources.utils_common_error);
            }
            Context context = item.getHostContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullExpressionValue(message, "message");
            ToastUtils.showToast(context, message, Toast.LENGTH_SHORT);
            // Errors of this kind still get the toast first, then extra handling with the host
            // context.
            if (e instanceof CatastrophicExceptionHandler) {
                ((CatastrophicExceptionHandler) e).handleCatastrophicException(item.getHostContext(), true, false);
            }
        }
        return Unit.INSTANCE;
    }
}
