package app.unlock.billing;

import android.app.Activity;
import android.widget.Toast;

import app.premium.PremiumLog;
import app.premium.ResourceIds;

import p3.m;
import p3.u.c.k;

public final class BillingUnavailableAction extends k implements p3.u.b.a<m> {
    public final Activity activity;

    @Override
    public m invoke() {
        PremiumLog.logger.debug("Unable to connect to billing client: so buy dialog cannot be shown");
        Toast.makeText(activity, ResourceIds.utils_common_error, Toast.LENGTH_SHORT).show();
        return m.a;
    }

    public BillingUnavailableAction(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
