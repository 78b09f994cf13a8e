/*
 * Shows or hides a small progress spinner inside a device row's action container. The spinner is
 * created lazily on first use and kept on the row for reuse, so later calls only toggle its
 * visibility.
 */
package app.accounts;

import app.util.ViewUtils;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The first true call builds a 24dp bar in actionContainer and stores it; later true calls show it again. false
 * only hides the bar, and does nothing if no bar was created.
 */
public final class ProgressIndicatorUpdater
extends Lambda<Unit> implements Function2<UserDeviceListView.DeviceItemView, Boolean, Unit> {
    public static final ProgressIndicatorUpdater INSTANCE = new ProgressIndicatorUpdater();

    @Override
    public Unit invoke(UserDeviceListView.DeviceItemView deviceItemView, Boolean enabled) {
        boolean bl = enabled;
        if (bl) {
            if (deviceItemView.progressBar != null) {
                deviceItemView.progressBar.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }
            ProgressBar progressBar = new ProgressBar(deviceItemView.getContext(), null, android.R.attr.progressBarStyleSmall);
            // setIndeterminateTintList exists only from API 21, so on older versions the spinner
            // keeps its default tint and is not bound to the theme flag.
            if (Build.VERSION.SDK_INT >= 21) {
                ViewUtils.bind(progressBar, ViewStyles.darkThemeEnabled, new ProgressBarTintUpdater(progressBar));
            }
            progressBar.setVisibility(View.GONE);
            FrameLayout actionContainer = deviceItemView.actionContainer;
            int size = Dimens.DP24;
            // The bar is added as a 24dp by 24dp child and then stored on the row, so the next
            // true call finds it and only makes it visible.
            actionContainer.addView(progressBar, size, size);
            deviceItemView.progressBar = progressBar;
            progressBar.setVisibility(View.VISIBLE);
        } else {
            ProgressBar progressBar = deviceItemView.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
        return Unit.INSTANCE;
    }

    public ProgressIndicatorUpdater() {
        super(2);
    }
}
