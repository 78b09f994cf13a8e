/*
 * A zero-argument callback that does nothing and returns Unit; AdsConsentScreen passes its shared
 * INSTANCE as the second callback of whenBillingReady.
 */
package app.privacy.consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyCallback extends Lambda<Unit> implements Function0<Unit> {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
