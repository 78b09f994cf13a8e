/*
 * Horizontal row view for one credit with three single-line text views. Each text view is created
 * through the shared view factory, styled, padded, then passed to the creator's action. The
 * constructor needs the application instance to be available, because it takes its property model
 * from there.
 */
package app.person.mapping;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.entity.display2.PropertyModel;
import app.ui.explore.BaseApplication;
import app.ui.util.Dimens;
import app.base2.BaseApplication.MissingApplicationException;
import kotlin.jvm.internal.Intrinsics;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;

public final class WorkRowView extends LinearLayout {
    /**
     * The first text view is centered and has a minimum width, but it has no ellipsis setting.
     */
    public final TextView primaryView;
    /**
     * The second text view uses a text style instead of a text appearance, and it truncates at the
     * end.
     */
    public final TextView secondaryView;
    /**
     * The third text view is styled like the first but is truncated at the end like the second.
     */
    public final TextView tertiaryView;
    /**
     * The property model is taken from the application instance when the view is built.
     */
    public final PropertyModel<Object> binding;

    public WorkRowView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Building the view before the application instance exists throws
        // MissingApplicationException.
        BaseApplication instance = BaseApplication.instance;
        if (instance == null)
            throw new MissingApplicationException(BaseApplication.class);

        this.binding = instance.getPropertyModel();
        // The row is at least 24 dp tall, and its children are centered vertically.
        this.setMinimumHeight(ViewUtils.dpToPx(this, 24));
        this.setGravity(Gravity.CENTER_VERTICAL);
        // The same 4 dp horizontal padding is used for the row and for each of the three text
        // views.
        final int padding = ViewUtils.dpToPx(this, 4);
        ViewUtils.setHorizontalPadding(this, padding);

        // Each text view is built by the factory's creator and afterwards handed to the creator's action
        PrefetchViewFactory primaryFactory = ViewFactoryKt.getOrCreateFactory(this).newTextView();
        ViewFactoryProvider primaryCreator = primaryFactory.viewCreator;
        // Each view is produced by invoking the factory's creator with the creator's context, then
        // cast to TextView.
        View primaryCreated = (View) primaryFactory.creator.invoke(primaryCreator.context);
        TextView primary = (TextView) primaryCreated;
        ViewStyles.applyTextAppearanceWithDefaults(primary, null, 2);
        primary.setSingleLine();
        ViewUtils.setHorizontalPadding(primary, padding);
        // The minimum width is given in sp, so it scales with the user's font size, unlike the 32
        // dp widths of the other two views.
        primary.setMinWidth(Dimens.spToPxInt(40));
        primary.setGravity(Gravity.CENTER);
        // The action runs only after styling, padding and sizing have all been applied.
        primaryCreator.action.invoke(primaryCreated);
        this.primaryView = primary;

        PrefetchViewFactory secondaryFactory = ViewFactoryKt.getOrCreateFactory(this).newTextView();
        ViewFactoryProvider secondaryCreator = secondaryFactory.viewCreator;
        // The secondary view is built through a fresh factory lookup, following the same pattern
        // as the primary view.
        View secondaryCreated = (View) secondaryFactory.creator.invoke(secondaryCreator.context);
        TextView secondary = (TextView) secondaryCreated;
        ViewStyles.applyTextStyleWithDefaults(secondary, null, 2);
        secondary.setSingleLine();
        ViewUtils.setHorizontalPadding(secondary, padding);
        // Truncating at the end keeps a long text within a single line.
        secondary.setEllipsize(TextUtils.TruncateAt.END);
        secondary.setMinWidth(ViewUtils.dpToPx(secondary, 32));
        // As with the primary view, the action receives the fully configured view.
        secondaryCreator.action.invoke(secondaryCreated);
        this.secondaryView = secondary;

        PrefetchViewFactory tertiaryFactory = ViewFactoryKt.getOrCreateFactory(this).newTextView();
        ViewFactoryProvider tertiaryCreator = tertiaryFactory.viewCreator;
        View tertiaryCreated = (View) tertiaryFactory.creator.invoke(tertiaryCreator.context);
        TextView tertiary = (TextView) tertiaryCreated;
        // The tertiary view shares the primary view's text appearance but keeps the secondary
        // view's truncation and minimum width.
        ViewStyles.applyTextAppearanceWithDefaults(tertiary, null, 2);
        tertiary.setSingleLine();
        ViewUtils.setHorizontalPadding(tertiary, padding);
        tertiary.setEllipsize(TextUtils.TruncateAt.END);
        tertiary.setMinWidth(ViewUtils.dpToPx(tertiary, 32));
        // The tertiary view is the last one configured and handed to the creator's action.
        tertiaryCreator.action.invoke(tertiaryCreated);
        this.tertiaryView = tertiary;

    }
}
