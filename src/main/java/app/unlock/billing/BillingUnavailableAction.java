/*
 * Error callback for the purchase flow. When the billing client cannot connect, it logs the
 * failure and shows a short error toast on the given activity instead of the buy dialog.
 */
package app.unlock.billing;

import android.app.Activity;
import android.widget.Toast;

import app.premium.PremiumLog;
import app.premium.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class BillingUnavailableAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final Activity activity;

    @Override
    public Unit invoke() {
        PremiumLog.logger.debug("Unable to connect to billing client: so buy dialog cannot be shown");
        // The toast needs the activity as its context, which is why the constructor keeps it.
        Toast.makeText(activity, ResourceIds.utils_common_error, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    public BillingUnavailableAction(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
