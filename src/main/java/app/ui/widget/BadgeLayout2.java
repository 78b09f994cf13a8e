/*
 * Adds a count badge to BadgeLayout. The nullable badgeCount field decides whether the inherited
 * badge is visible, and it also supplies the text of a TextView that is built on first access.
 * That view's text and color stay bound to badgeCount and badgeTextColor. inflateBadgeView builds
 * it once and hands it to the parent through super.setBadge, and any outside call to setBadge is
 * rejected.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.dataflow.WritableField;
import view.binding.ViewBindingsKt;
import ui.view.factory.TextViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.dataflow.field.ObservableField;
import data.result.transform.FlowKt;
import app.util.ViewUtils;

public class BadgeLayout2 extends BadgeLayout {

    public TextView badgeView;
    /**
     * Null means no badge; any non-null count, including 0, makes the badge visible.
     */
    public final WritableField<Integer> badgeCount = new ObservableField<>(null);
    public final WritableField<Integer> badgeTextColor = new ObservableField<Integer>(Color.WHITE);

    public BadgeLayout2(Context context) {
        super(context);

        // badgeVisible is inherited; binding it to isNotNull shows the badge exactly while a count
        // is set.
        badgeVisible.bindTo(badgeCount.isNotNull());

        ViewUtils.bind(this, badgeVisible, BadgeVisibilityUpdater.INSTANCE);
    }

    public final TextView getBadgeView() {
        return inflateBadgeView();
    }

    public static TextView obtainBadgeView(BadgeLayout2 badgeLayout2) {
        return badgeLayout2.inflateBadgeView();
    }

    /**
     * Builds the view only on the first call and returns the cached one afterwards, so
     * getBadgeView and obtainBadgeView always hand back the same instance.
     */
    public final TextView inflateBadgeView() {
        if (badgeView == null) {
            TextViewFactory<TextView> spec = ViewFactoryKt.fromContext(getContext()).newTextView();
            ViewFactoryProvider scope = spec.viewCreator;
            View view = (View) spec.creator.invoke(scope.context);
            TextView badgeView = (TextView) view;
            // Falls back to transparent text when badgeTextColor holds null.
            ViewBindingsKt.setTextColor(badgeView, FlowKt.orElseValue(badgeTextColor, Color.TRANSPARENT));
            // For example, a count of 12 shows "12", and a null count gives null text.
            ViewBindingsKt.setText(badgeView, badgeCount.map(BadgeTextFormatter.INSTANCE));
            scope.action.invoke(view);

            // Cached before setupBadgeView runs, so an override that calls getBadgeView gets this
            // view instead of building a second one.
            this.badgeView = badgeView;

            setupBadgeView(badgeView);

            super.setBadge(this.badgeView);
        }
        return badgeView;
    }

    /**
     * Styling hook called once, when the badge is first built; the default is 13sp text centered
     * in the view.
     */
    public void setupBadgeView(TextView badgeView) {
        badgeView.setTextSize(13);
        badgeView.setGravity(Gravity.CENTER);
    }

    @Override
    public void setBadge(View view) {
        // The only badge is the one inflateBadgeView passes to super.setBadge, so attaching a view
        // directly always throws.
        throw new UnsupportedOperationException();
    }
}
