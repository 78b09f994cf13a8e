/*
 * Creates one styled TextView for a row of the reason list. It builds the view through the
 * RecyclerView's view factory, then applies the text style, padding and background.
 */
package app.report;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.Dimens;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReasonViewFactory extends Lambda<TextView> implements Function1<Context, TextView> {
    public final RecyclerView recyclerView;

    @Override
    public final TextView invoke(final Context context) {
        // newTextView returns a factory whose creator builds the view from the provider's context.
        final PrefetchViewFactory factory = ViewFactoryKt.fromView(this.recyclerView).newTextView();
        final ViewFactoryProvider viewFactory = factory.viewCreator;
        final View view = (View) factory.creator.invoke(viewFactory.context);
        final TextView textView = (TextView) view;
        ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
        ViewUtils.setVerticalPadding(textView, Dimens.SPACING);
        ViewUtils.setHorizontalPadding(textView, Dimens.padding);
        ViewStyles.applyBackgroundStyleWithDefaults(textView, null, 2);
        // The provider's post-creation action runs last, after styling, so it sees the fully
        // configured view.
        viewFactory.action.invoke(view);
        return textView;
    }

    public ReasonViewFactory(final RecyclerView recyclerView) {
        super(1);
        this.recyclerView = recyclerView;
    }
}
