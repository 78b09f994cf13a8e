/*
 * Given a ready billing client, requests in-app details for the stored SKU list and hands the
 * reply to PriceUpdateListener, which fills in tier prices.
 */
package f.a.a.a.tips.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class QueryInAppSkus extends Lambda<Unit> implements Function1<BillingClient, Unit> {
    public final ArrayList $skuList;

    public QueryInAppSkus(ArrayList arrayList) {
        super(1);
        this.$skuList = arrayList;
    }

    @Override
    public final Unit invoke(BillingClient billingClient) {
        BillingClient billingClient2 = billingClient;
        SkuDetailsParams.Builder newBuilder = SkuDetailsParams.newBuilder();
        newBuilder.setSkusList(this.$skuList).setType(BillingClient.SkuType.INAPP);
        // The query is asynchronous, so tier prices change only when the response arrives, not
        // when invoke returns.
        billingClient2.querySkuDetailsAsync(newBuilder.build(), PriceUpdateListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
