/*
 * Styles the item view behind the status button; ShowDetailView hands the shared instance, with
 * the status observable, to a ControllerSetup for the status row.
 */
package app.show.detail;

import app.ui.util.ViewStyles;
import app.ui.card2.ItemView;
import app.ui.card2.ViewFactory;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusButtonSetupper extends Lambda<Unit> implements Function1<ItemView, Unit> {
    public static final StatusButtonSetupper statusButtonSetupper = new StatusButtonSetupper();

    public StatusButtonSetupper() {
        super(1);
    }

    @Override
    public Unit invoke(ItemView itemView) {
        Intrinsics.checkNotNullParameter(itemView, "$receiver");
        // The logo displayer is built from the item view, its lazily held logo view and
        // ViewFactory.INSTANCE; compact mode and the logo ripple are switched on around it.
        itemView.compact = true;
        itemView.setLogoDisplayer(ViewUtils.createDisplayer(itemView, itemView.logoView, ViewFactory.INSTANCE));
        itemView.rippleLogo = true;
        // Only touch the logo view if it has already been created
        if (itemView.logoView.isInitialized()) {
            ViewStyles.applyImageBackgroundTintWithDefaults(itemView.logoView.getValue(), null, 2);
        }
        ViewUtils.configureText(itemView.titleView, 0);
        return Unit.INSTANCE;
    }
}
