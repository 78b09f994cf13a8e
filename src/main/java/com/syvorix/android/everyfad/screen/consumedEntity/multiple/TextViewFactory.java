/*
 * Builds the TextView for a header row of the overlay's list through the view factory for the
 * given context. It applies the default text style and padding before handing the view back.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;




import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextViewFactory extends Lambda<TextView> implements Function1<Context, TextView> {
    public static final TextViewFactory INSTANCE = new TextViewFactory();

    public TextViewFactory() {
        super(1);
    }

    @Override
    public TextView invoke(Context c) {
        PrefetchViewFactory pending = ViewFactoryKt.fromContext(c).textView();
        ViewFactoryProvider scope = pending.scope;
        View view = (View) pending.factory.invoke(scope.context);
        TextView v1 = (TextView) view;
        ViewStyles.applyTextStyleWithDefaults(v1, null, 2);
        int padding = ViewUtils.dpToPx(v1, 8);
        // Padding is first set to 8dp on every side, then the top alone is raised to 16dp, which
        // sets each header apart from the row above.
        v1.setPadding(padding, padding, padding, padding);
        ViewUtils.setPaddingTop(v1, ViewUtils.dpToPx(v1, 16));
        scope.adder.invoke(view);
        return v1;
    }
}
