/*
 * Success callback of the purchase flow. With a connected billing client, it asks for the details
 * of the application's unlock key SKU. It passes the answer to a response handler, which launches
 * the billing flow on the activity kept here.
 */
package app.unlock.billing;

import android.app.Activity;

import app.base2.BaseApplication;
import app.premium.PremiumApplication;
import app.premium.PremiumLog;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.BillingClient;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SkuDetailsQueryAction extends Lambda<Unit> implements Function1<BillingClient, Unit> {
    public final Activity activity;

    @Override
    public Unit invoke(BillingClient billingClient) {
        PremiumLog.logger.debug("Querying for SKU details...");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        PremiumApplication application = PremiumApplication.instance;
        if (application == null) {
            throw new BaseApplication.NotInitializedException(PremiumApplication.class);
        }
        // Query the managed in-app product of the unlock key
        paramsBuilder.setSkusList(CollectionsKt.listOf(application.appUnlockKeySku));
        paramsBuilder.setType("inapp");
        // The call returns immediately. The handler receives this action to reach the activity and
        // the same client to launch the flow later.
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), new SkuDetailsResponseHandler(this, billingClient));
        return Unit.INSTANCE;
    }

    public SkuDetailsQueryAction(Activity activity) {
        super(1);
        this.activity = activity;
    }
}
