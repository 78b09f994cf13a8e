package app.unlock.billing;

import android.text.TextUtils;

import app.base2.BaseApplication;
import app.premium.PremiumApplication;
import app.premium.PremiumLog;
import app.premium.PremiumStatus;
import f.c.a.a.d;
import f.c.a.a.p;
import f.c.a.a.u;
import f.c.a.a.x;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

// Sets the result to OK if a purchased unlock key is found (acknowledging it when needed),
// to NOT_PRESENT otherwise, then releases the semaphore
public final class PurchaseQueryAction extends Lambda implements Function1<d, Unit> {
    public final ObjectRef<PremiumStatus> result;
    public final Semaphore semaphore;

    @Override
    public Unit invoke(d billingClient) {
        PremiumLog.logger.debug("Billing client obtained, now querying purchases");
        f.c.a.a.f_2 clientImpl = (f.c.a.a.f_2) billingClient;
        x.a purchasesResult;
        if (!clientImpl.f()) {
            purchasesResult = new x.a(u.m, null);
        } else if (TextUtils.isEmpty("inapp")) {
            f.c.a.b.a.i("BillingClient", "Please provide a valid SKU type.");
            purchasesResult = new x.a(u.f_4, null);
        } else {
            // Query the in-app purchases with a 5 second timeout
            Future future = clientImpl.d(new p(clientImpl, "inapp"), 5000L, null);
            try {
                purchasesResult = (x.a) future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                purchasesResult = new x.a(u.n, null);
            } catch (Exception e) {
                purchasesResult = new x.a(u.i, null);
            }
        }
        result.element = PremiumStatus.NOT_PRESENT;
        PremiumApplication application = PremiumApplication.instance;
        if (application == null) {
            throw new BaseApplication.NotInitializedException(PremiumApplication.class);
        }
        String unlockKeySku = application.appUnlockKeySku;
        List<x> purchases = purchasesResult.a;
        if (purchases != null) {
            for (x purchase : purchases) {
                // Only purchases in the purchased state count
                if (purchase.a() != 1) {
                    PremiumLog.logger.debug("Found purchase " + purchase.c() + " with state: " + purchase.a());
                    continue;
                }
                PremiumLog.logger.debug("Found purchase: " + purchase.c());
                if (Intrinsics.areEqual(purchase.c(), unlockKeySku)) {
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        PremiumLog.logger.debug("Purchase not acknowledged. Acknowledging token " + purchase.b());
                        String purchaseToken = purchase.b();
                        f.c.a.a.a acknowledgeParams = new f.c.a.a.a(null);
                        acknowledgeParams.a = null;
                        acknowledgeParams.b = purchaseToken;
                        AcknowledgeCallback listener = AcknowledgeCallback.INSTANCE;
                        if (!clientImpl.f()) {
                            listener.a(u.m);
                        } else if (TextUtils.isEmpty(acknowledgeParams.b)) {
                            f.c.a.b.a.i("BillingClient", "Please provide a valid purchase token.");
                            listener.a(u.h);
                        } else if (!clientImpl.n) {
                            listener.a(u.b);
                        } else if ((Future) clientImpl.d(new f.c.a.a.k(clientImpl, acknowledgeParams, listener), 30000L,
                                new f.c.a.a.l(clientImpl, listener)) == null) {
                            listener.a(clientImpl.e());
                        }
                    }
                    PremiumLog.logger.debug("Found in-app unlock key purchase with id " + unlockKeySku + ", orderId="
                            + purchase.c.optString("orderId") + ", purchaseTime=" + purchase.c.optLong("purchaseTime")
                            + ", purchaseToken=" + purchase.b() + ", thus status=OK");
                    result.element = PremiumStatus.OK;
                    break;
                }
            }
        }
        if (result.element == PremiumStatus.NOT_PRESENT) {
            PremiumLog.logger.debug("No purchases with id " + unlockKeySku + ", thus status=NOT_PRESENT");
        }
        semaphore.release();
        return Unit.INSTANCE;
    }

    public PurchaseQueryAction(ObjectRef<PremiumStatus> result, Semaphore semaphore) {
        super(1);
        this.result = result;
        this.semaphore = semaphore;
    }
}
