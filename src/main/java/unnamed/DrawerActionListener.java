package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvorix.android.everyfad.screen.about.AboutThisAppStackItem;
import com.syvorix.android.moviesfad.settings.SettingsActivity;

import app.base2.BaseApplication.MissingApplicationException;
import app.premium.UnlockKey;
import app.ui.theme.DesignApplication;

/**
 * The drawer's footer entries, chosen by index: 0 starts the premium purchase on the activity, 1
 * opens the settings and 2 the about screen. activity must be an Activity. Other indexes throw
 * NullPointerException.
 */
public final class DrawerActionListener implements View.OnClickListener {
    public final int index;
    public final Object activity;

    public DrawerActionListener(int index, Object activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) this.activity;
        switch (index) {
            case 0:
                UnlockKey.APP_UNLOCK_KEY.attachActivity(activity);
                return;
            case 1:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 2:
                DesignApplication application = DesignApplication.instance;
                // The about screen is a stack item, so the application instance is needed to start it.
                if (application == null) {
                    throw new MissingApplicationException(DesignApplication.class);
                }
                DesignApplication.startItemOn$default(application, activity, AboutThisAppStackItem.class, null, 0, null, 28);
                return;
            default:
                throw null;
        }
    }
}
