/*
 * Lists the premium states, each with an error flag and a ResourceIds message id; the shared
 * lookup instance returns the status field held by PremiumApplication.instance.
 */
package app.premium;

import app.base2.BaseApplication;
import app.dataflow.Field2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PremiumStatus {

    OK(false, ResourceIds.premium_status_ok),
    LOADING(false, ResourceIds.utils_common_loading___),
    /**
     * ERROR, INVALID and NOT_PRESENT set isError; OK and LOADING do not.
     */
    ERROR(true, ResourceIds.premium_status_error),
    INVALID(true, ResourceIds.premium_status_invalid),
    NOT_PRESENT(true, ResourceIds.premium_status_not_present);

    PremiumStatus(boolean isError, int message) {
        this.isError = isError;
        this.messageRes = message;
    }

    public final boolean isError;
    public final int messageRes;

    ////////////////////////////////////////////////////////////////////////////////////////////

    public final static StatusLookup lookup = new StatusLookup(null);

    public static final class StatusLookup {

        public StatusLookup(DefaultConstructorMarker marker) {
        }

        public final Field2<PremiumStatus> getState() {
            // All three getters come through here, so each throws MissingApplicationException
            // while PremiumApplication.instance is null, and otherwise returns globalStatus as it
            // stands at call time.
            PremiumApplication app = PremiumApplication.instance;
            if(app == null) throw new BaseApplication.MissingApplicationException(PremiumApplication.class);
            return app.globalStatus;
        }

        public final Field2<PremiumStatus> getCurrentStatus() {
            return getState();
        }

        /** The same shared field, for callers that follow its changes. */
        public final Field2<PremiumStatus> observe() {
            return getState();
        }
    }
}
