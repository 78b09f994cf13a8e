/*
 * Handles a view click with one of three Activity actions picked by variant: attaching the
 * activity to the app unlock key, showing a report dialog, or opening the tips screen through the
 * design application. $context must be an Activity in every variant, since each case casts it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import app.ui.theme.DesignApplication;
import app.premium.ReportDialogBuilder;
import app.premium.UnlockKey;
import app.base2.BaseApplication.NotInitializedException;
import com.syvorix.android.everyfad.screen.tipsAndGifts.TipsStackItem;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Held as Object and cast to Activity only when a click arrives, so a value of another type
     * fails with ClassCastException at click time, not at construction.
     */
    public final Object $context;
    // selects which of the merged behaviours runs
    public final int variant;

    public ClickActionHandler(int i, Object obj) {
        this.variant = i;
        this.$context = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                UnlockKey.APP_UNLOCK_KEY.attachActivity((Activity) this.$context);
                return;
            case 1:
                new ReportDialogBuilder((Activity) this.$context).show();
                return;
            case 2:
                Activity activity = (Activity) this.$context;
                Intrinsics.checkNotNullParameter(activity, "context");
                DesignApplication app = DesignApplication.instance;
                // The application singleton must be set before this click, or the click throws
                // NotInitializedException instead of opening the screen.
                if (app == null) {
                    throw new NotInitializedException(DesignApplication.class);
                }
                DesignApplication.startItemOn$default(app, activity, TipsStackItem.class, null, 0, null, 28);
                return;
            default:
                throw null;
        }
    }
}
