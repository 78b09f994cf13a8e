/*
 * Error callback for the premium status query. When the billing client cannot connect, it releases
 * the waiting thread's semaphore, so the shared result keeps its preset ERROR.
 */
package app.unlock.billing;

import app.premium.PremiumLog;

import java.util.concurrent.Semaphore;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class BillingErrorAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final Semaphore semaphore;

    @Override
    public Unit invoke() {
        PremiumLog.logger.debug("Unable to connect to billing client, thus status=ERROR");
        semaphore.release();
        return Unit.INSTANCE;
    }

    public BillingErrorAction(Semaphore semaphore) {
        super(0);
        this.semaphore = semaphore;
    }
}
