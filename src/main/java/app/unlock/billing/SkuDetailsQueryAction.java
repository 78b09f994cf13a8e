package app.unlock.billing;

import android.app.Activity;

import app.base2.BaseApplication;
import app.premium.PremiumApplication;
import app.premium.PremiumLog;
import f.c.a.a.a0;
import f.c.a.a.d;

import k3.h.e.g;

import p3.m;
import p3.u.b.l;
import p3.u.c.k;

public final class SkuDetailsQueryAction extends k implements l<d, m> {
    public final Activity activity;

    @Override
    public m invoke(d billingClient) {
        PremiumLog.logger.debug("Querying for SKU details...");
        a0.b paramsBuilder = a0.a();
        PremiumApplication application = PremiumApplication.instance;
        if (application == null) {
            throw new BaseApplication.NotInitializedException(PremiumApplication.class);
        }
        // Query the managed in-app product of the unlock key
        paramsBuilder.b(g.B(application.appUnlockKeySku));
        paramsBuilder.a = "inapp";
        billingClient.b(paramsBuilder.a(), new SkuDetailsResponseHandler(this, billingClient));
        return m.a;
    }

    public SkuDetailsQueryAction(Activity activity) {
        super(1);
        this.activity = activity;
    }
}
