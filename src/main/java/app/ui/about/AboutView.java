/*
 * Builds a centred vertical About column. It shows the app's name from RelatedApp, then the
 * installed version name read from PackageManager, then an AboutListPanel, in that order.
 */
package app.ui.about;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewUtils;
import app.ui.explore.RelatedApp;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;

import org.jetbrains.annotations.NotNull;

/**
 * A view which shows the info about the app
 */
public final class AboutView extends LinearLayout {

    public AboutView(@NotNull Activity activity) {
        super(activity);
        RelatedApp relatedApp = RelatedApp.Companion.get();
        int padding = Dimens.DP8;
        // The top inset is far larger than the 8dp used on the sides and bottom, so the name
        // starts well below the top edge.
        int topPadding = Dimens.dpToPx(100);
        ViewUtils.setupView(this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(padding, topPadding, padding, padding);

        TextView nameView = new TextView(activity, null, android.R.attr.textAppearanceLarge);
        ViewStyles.applyTextStyle(nameView, null, 2);
        nameView.setText(relatedApp.getName());
        nameView.setGravity(Gravity.CENTER);
        addView(nameView);

        TextView versionView = new TextView(activity, null, android.R.attr.textAppearanceMedium);
        ViewStyles.applyTextAppearance(versionView, null, 2);
        String version;
        try {
            // Looks up this app's own package name with flags 0 and takes its versionName as the
            // second line of text.
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so callers of the constructor need
            // not handle it.
            throw new IllegalStateException(e);
        }
        versionView.setText(version);
        versionView.setGravity(Gravity.CENTER);
        addView(versionView);

        addView(new AboutListPanel(activity));

    }
}
