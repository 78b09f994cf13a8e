/*
 * Factory for a row's title text view, created through the view factory of the row's content
 * layout. The text is held to one line and ellipsized at the end. Its color comes from the row's
 * style color, selected and enabled fields, combined by ColorCombiner. The provider's action runs
 * on the view only after all of this.
 */
package app.ui.entity.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import view.binding.ViewBindingsKt;

public final class TitleTextFactory extends Lambda<TextView> implements Function0<TextView> {
    public final ListRowView item;

    public TitleTextFactory(ListRowView item) {
        super(0);
        this.item = item;
    }

    @Override
    public TextView invoke() {
        PrefetchViewFactory factory = ViewFactoryKt.getOrCreateFactory(this.item.contentLayout).newTextView();
        ViewFactoryProvider provider = factory.viewCreator;
        View view = (View) factory.creator.invoke(provider.context);
        TextView v = (TextView) view;
        v.setMaxLines(1);
        v.setEllipsize(TextUtils.TruncateAt.END);
        // The list order must match what ColorCombiner reads: color, then selected, then enabled.
        // If selected or enabled is true the alpha is 189, and if neither is true it is 102.
        ViewBindingsKt.setTextColor(v, ParcelUtil.combineFields((java.util.List) kotlin.collections.CollectionsKt.listOf(new Field2[]{item.styleColor, item.getSelected(), item.enabledField}), (kotlin.jvm.functions.Function1) new ColorCombiner()));
        // Runs after the styling, so the action sees the finished view.
        provider.action.invoke(view);

        return v;
    }
}
