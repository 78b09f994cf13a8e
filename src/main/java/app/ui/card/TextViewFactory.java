package app.ui.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import support.text.TextStyles;
import app.util.ViewUtils;

/**
 * Builds one list row from the recycler's view factory. The Context argument is ignored.
 */
public final class TextViewFactory extends Lambda<TextView> implements Function1<Context, TextView> {
    public final RecyclerView recyclerView;

    public final TextView invoke(Context it) {
        PrefetchViewFactory factory = ViewFactoryKt.fromView(this.recyclerView).newTextView();
        ViewFactoryProvider provider = factory.provider;
        View created = (View) factory.supplier.invoke(provider.context);
        TextView textView = (TextView) created;
        // Padding is 16dp horizontally and 8dp vertically, converted to pixels for this view's
        // display density.
        int px = ViewUtils.dpToPx(textView, 16);
        ViewUtils.setHorizontalPadding(textView, px);
        px = ViewUtils.dpToPx(textView, 8);
        ViewUtils.setVerticalPadding(textView, px);
        TextStyles.applyStyle$default(textView, null, 1);
        provider.action.invoke(created);
        return textView;
    }

    public TextViewFactory(RecyclerView recyclerView) {
        super(1);
        this.recyclerView = recyclerView;
    }
}
