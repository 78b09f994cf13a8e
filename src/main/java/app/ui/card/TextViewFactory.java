/*
 * Creates the row TextViews for the sorted entity list. Each call builds a text view with the
 * factory taken from the recycler view, applies 16dp horizontal and 8dp vertical padding and the
 * shared text style, then runs the provider's action. The view is built in the provider's context,
 * not in the context passed in. The file also holds VisibilityProperties, a zero-argument function
 * that supplies the visible-state view property.
 */
package app.ui.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import kotlin.jvm.internal.Lambda;
import app.ui.util.ViewStyles;
import app.util.ViewUtils;

public final class TextViewFactory extends Lambda<TextView> implements Function1<Context, TextView> {
    public final RecyclerView recyclerView;

    public final TextView invoke(Context it) {
        PrefetchViewFactory factory = ViewFactoryKt.fromView(this.recyclerView).newTextView();
        ViewFactoryProvider provider = factory.viewCreator;
        View created = (View) factory.creator.invoke(provider.context);
        TextView textView = (TextView) created;
        // If 1dp is 3px, the sides get 48px and the top and bottom get 24px.
        int px = ViewUtils.dpToPx(textView, 16);
        ViewUtils.setHorizontalPadding(textView, px);
        px = ViewUtils.dpToPx(textView, 8);
        ViewUtils.setVerticalPadding(textView, px);
        ViewStyles.applyTextStyle(textView);
        // The action runs last, after padding and style, so it sees the finished view.
        provider.action.invoke(created);
        return textView;
    }

    public TextViewFactory(RecyclerView recyclerView) {
        super(1);
        this.recyclerView = recyclerView;
    }

    public static final VisibilityProperties INSTANCE = new VisibilityProperties();

    /**
     * Each invoke calls visibleState() again, and nothing is cached here.
     */
    public static final class VisibilityProperties extends Lambda<ViewProperty<android.view.View>> implements Function0<ViewProperty<android.view.View>> {
        public VisibilityProperties() {
            super(0);
        }

        @Override
        public ViewProperty<android.view.View> invoke() {
            return ViewBindingsKt.visibleState();
        }
    }
}
