package app.unlock.billing;

import android.app.Activity;

import app.base2.BaseApplication;
import app.premium.PremiumApplication;
import app.premium.PremiumLog;
import f.c.a.a.a0;
import f.c.a.a.d;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SkuDetailsQueryAction extends Lambda implements Function1<d, Unit> {
    public final Activity activity;

    @Override
    public Unit invoke(d billingClient) {
        PremiumLog.logger.debug("Querying for SKU details...");
        a0.b paramsBuilder = a0.a();
        PremiumApplication application = PremiumApplication.instance;
        if (application == null) {
            throw new BaseApplication.NotInitializedException(PremiumApplication.class);
        }
        // Query the managed in-app product of the unlock key
        paramsBuilder.b(CollectionsKt.listOf(application.appUnlockKeySku));
        paramsBuilder.a = "inapp";
        billingClient.b(paramsBuilder.a(), new SkuDetailsResponseHandler(this, billingClient));
        return Unit.INSTANCE;
    }

    public SkuDetailsQueryAction(Activity activity) {
        super(1);
        this.activity = activity;
    }
}
