/*
 * Singleton function that turns a PremiumStatus into display text by reading the status's
 * messageRes through the application context, so each status update yields its current message
 * string.
 */
package app.ui.about;

import app.premium.PremiumStatus;
import app.base2.BaseApplication;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Maps a PremiumStatus to the text of its message resource.
public final class ResStringMapper extends Lambda<String> implements Function1<PremiumStatus, String> {
    public static final ResStringMapper INSTANCE;

    @Override
    public String invoke(PremiumStatus premiumStatus) {
        String message = BaseApplication.get().getString(premiumStatus.messageRes);
        return message;
    }

    static {
        INSTANCE = new ResStringMapper();
    }

    public ResStringMapper() {
        super(1);
    }
}
