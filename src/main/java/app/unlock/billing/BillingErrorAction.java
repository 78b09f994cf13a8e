package app.unlock.billing;

import app.premium.PremiumLog;

import java.util.concurrent.Semaphore;

import p3.m;
import p3.u.c.k;

public final class BillingErrorAction extends k implements p3.u.b.a<m> {
    public final Semaphore semaphore;

    @Override
    public m invoke() {
        PremiumLog.logger.debug("Unable to connect to billing client, thus status=ERROR");
        semaphore.release();
        return m.a;
    }

    public BillingErrorAction(Semaphore semaphore) {
        super(0);
        this.semaphore = semaphore;
    }
}
