/*
 * Click listener for the drawer's navigation entries. By index, it closes the drawers of
 * mainActivity and then asks the DesignApplication instance to start a stack screen in the context
 * of contextHolder: 0 for the home screen, 1 for the movie finder and 2 for the movie statistics.
 * The three cases run the same steps and differ only in the screen class. Any other index throws
 * NullPointerException. Both holders are cast on every click, so contextHolder must be a
 * TintableIcon and mainActivity a MainActivity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.base2.BaseApplication.MissingApplicationException;
import app.ui.entity.view.TintableIcon;
import app.ui.theme.DesignApplication;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.MovieStatsStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerNavigationListener implements View.OnClickListener {
    public final int index;
    public final Object contextHolder;
    public final Object mainActivity;
    public final Object extra;

    public DrawerNavigationListener(int index, Object contextHolder, Object mainActivity, Object extra) {
        this.index = index;
        this.contextHolder = contextHolder;
        this.mainActivity = mainActivity;
        this.extra = extra;
    }

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0: {
                ((MainActivity) mainActivity).layoutManager.closeDrawers();
                // The drawers are closed before this check, so they stay closed even when
                // MissingApplicationException is thrown.
                DesignApplication v = DesignApplication.instance;
                if (v == null) {
                    throw new MissingApplicationException(DesignApplication.class);
                }
                // The screen opens in the icon's context; the activity is used here only for its
                // drawer layout.
                Context context = ((TintableIcon) contextHolder).getContext();
                // Rejects a null context before it reaches startItemOn$default.
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The values 3 and 16 are passed unchanged in every case; only the screen class
                // differs between indexes.
                DesignApplication.startItemOn$default(v, context, MoviesFadHomeStackItem.class, null, 3, null, 16);
                return;
            }
            case 1: {
                ((MainActivity) mainActivity).layoutManager.closeDrawers();
                DesignApplication v = DesignApplication.instance;
                if (v == null) {
                    throw new MissingApplicationException(DesignApplication.class);
                }
                Context context = ((TintableIcon) contextHolder).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                DesignApplication.startItemOn$default(v, context, MovieFinderStackItem.class, null, 3, null, 16);
                return;
            }
            case 2: {
                ((MainActivity) mainActivity).layoutManager.closeDrawers();
                DesignApplication v = DesignApplication.instance;
                if (v == null) {
                    throw new MissingApplicationException(DesignApplication.class);
                }
                Context context = ((TintableIcon) contextHolder).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                DesignApplication.startItemOn$default(v, context, MovieStatsStackItem.class, null, 3, null, 16);
                return;
            }
            default:
                throw null;
        }
    }
}
