/*
 * Handles the report request's result. It always closes the progress dialog first. It then reads
 * the response: on success it runs the given action, which closes the form, and shows a "report
 * sent" toast. On an ApiException it shows the API's error message, or a generic error string when
 * there is none.
 */
package app.report;

import app.util.ViewUtils;
import android.app.ProgressDialog;
import android.content.Context;

import fema.response.error.ApiError;
import fema.response.exception.ApiException;
import app.core.StringResources2;
import app.report2.ReportPostRequest;
import app.ui.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendCallback extends Lambda<Unit> implements Function1<ReportPostRequest.ReportResponse, Unit> {
    public final ProgressDialog dialog;
    public final Function0 onSuccess;
    public final Context context;

    public SendCallback(final ProgressDialog dialog, final Function0 onSuccess, final Context context) {
        super(1);
        this.dialog = dialog;
        this.onSuccess = onSuccess;
        this.context = context;
    }

    @Override
    public final Unit invoke(final ReportPostRequest.ReportResponse reportResponse) {
        // The progress dialog is closed before the outcome is known, so it never stays up after
        // either success or failure.
        this.dialog.dismiss();
        try {
            // getResponse throws ApiException on a failed request, which skips the success action
            // and the confirmation toast.
            reportResponse.getResponse();
            this.onSuccess.invoke();
            ToastUtils.showToastResource(this.context, StringResources2.everyfad_report_report_sent, 0);
        } catch (ApiException ex) {
            final Context context = this.context;
            final ApiError apiError = ex.optFemaError();
            String message;
            // The generic error text is used when the exception has no ApiError or the error has
            // no message.
            if (apiError == null || (message = apiError.message) == null) {
                message = ViewUtils.getString(StringResources2.utils_common_error);
            }
            ToastUtils.showToast(context, message, 0);
        }
        return Unit.INSTANCE;
    }
}
