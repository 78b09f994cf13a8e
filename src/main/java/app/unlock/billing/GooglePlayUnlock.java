/*
 * Reports premium status and starts purchases through the billing library. The status query turns
 * asynchronous billing callbacks into a blocking call: a purchase query action and an error action
 * share one semaphore and one result holder, and either of them releases the semaphore to wake the
 * caller. Starting a purchase hands a SKU details query to the application's billing connection
 * and returns at once.
 */
package app.unlock.billing;

import android.app.Activity;

import app.base2.BaseApplication;
import app.premium.PremiumApplication;
import app.premium.PremiumHost;
import app.premium.PremiumLog;
import app.premium.PremiumStatus;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class GooglePlayUnlock implements PremiumHost {
    public static final GooglePlayUnlock instance = new GooglePlayUnlock();

    @Override
    public PremiumStatus getPremiumState() {
        try {
            // The semaphore starts with zero permits, so the caller blocks until one of the two
            // callbacks releases it.
            Semaphore semaphore = new Semaphore(0);
            ObjectRef<PremiumStatus> result = new ObjectRef<>();
            // ERROR is preset so that the connection-failure path, which only releases the
            // semaphore, reports ERROR.
            result.element = PremiumStatus.ERROR;
            PremiumApplication application = PremiumApplication.instance;
            if (application == null) {
                throw new BaseApplication.NotInitializedException(PremiumApplication.class);
            }
            // The first action runs with a connected client and the second runs when no connection
            // can be made.
            application.whenBillingReady(new PurchaseQueryAction(result, semaphore), new BillingErrorAction(semaphore));
            PremiumStatus status;
            // Wait for the billing callbacks to report a status
            if (semaphore.tryAcquire(20L, TimeUnit.SECONDS)) {
                status = result.element;
            } else {
                PremiumLog.logger.debug("Waited 20 seconds, no response was given");
                status = PremiumStatus.ERROR;
            }
            return status;
        } catch (Throwable e) {
            // Any throwable is rethrown unchanged, including the InterruptedException that
            // tryAcquire may throw. Throwing the returned value only satisfies the compiler,
            // because sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        PremiumLog.logger.debug("Starting purchase flow for app unlock key...");
        PremiumApplication application = PremiumApplication.instance;
        if (application == null) {
            throw new BaseApplication.NotInitializedException(PremiumApplication.class);
        }
        // Unlike the status query, this does not wait; the billing flow is launched later from the
        // details response.
        application.whenBillingReady(new SkuDetailsQueryAction(activity), new BillingUnavailableAction(activity));
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
