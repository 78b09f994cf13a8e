/*
 * Frame task queued by PremiumStateListener when the premium state changes off the main thread.
 * When FrameScheduler runs it at normal priority, it advances the parent's activity if the status
 * captured at scheduling time was OK; the current state is not read again.
 */
package app.privacy.consent;

import androidx.annotation.NonNull;

import app.premium.PremiumStatus;
import app.kit.android.setup.SetupActivity2;
import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;

public final class PremiumStatusCallback implements TimedTask {

    public final AdsConsentScreen.PremiumStateListener parent;
    public final PremiumStatus status;

    public PremiumStatusCallback(AdsConsentScreen.PremiumStateListener parent, PremiumStatus status) {
        this.parent = parent;
        this.status = status;
    }

    @NonNull
    @Override
    public FrameScheduler.Priority getPriority() {
        return FrameScheduler.Priority.PRIORITY_NORMAL;
    }

    @Override
    public void run(@NonNull TimeController timeController) {
        PremiumStatus current = status;
        SetupActivity2 activity = parent.activity;
        if (current == PremiumStatus.OK) {
            activity.showNext();
        }
    }
}
