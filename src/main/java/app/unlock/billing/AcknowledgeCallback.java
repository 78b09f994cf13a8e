package app.unlock.billing;

import app.log2.Logger;
import app.premium.PremiumLog;
import f.c.a.a.t;

public final class AcknowledgeCallback implements f.c.a.a.b {
    public static final AcknowledgeCallback INSTANCE = new AcknowledgeCallback();

    @Override
    public final void a(t billingResult) {
        Logger logger = PremiumLog.logger;
        logger.log("Acknowledge response = " + billingResult.a + "; message = " + billingResult.b);
    }
}
