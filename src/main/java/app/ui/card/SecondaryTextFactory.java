/*
 * Zero-argument function that builds the secondary text line for a CardViews owner and returns it.
 * The line is a small text view themed from the card's colour scheme and placed in the owner's
 * vertical container just before its date view.
 */
package app.ui.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.theme.ItemBackgroundDrawable;
import app.ui.theme.ViewFactories;
import app.ui.util.ColorScheme;
import app.ui.util.ViewStyles;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SecondaryTextFactory extends Lambda<TextView> implements Function0<TextView> {
    public final CardViews owner;

    public SecondaryTextFactory(CardViews owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public TextView invoke() {
        ViewFactory factory = ViewFactories.smallText(ViewFactoryKt.fromView(this.owner));
        ViewFactoryProvider target = factory.target;
        View view = (View) factory.creator.invoke(target.context);
        TextView textView = (TextView) view;
        textView.setTypeface(null, 1);
        // The text appearance comes from the card's colorSource, so getCard must already return a
        // card.
        ItemBackgroundDrawable card = this.owner.getCard();
        Intrinsics.checkNotNullExpressionValue(card, "card");
        ColorScheme contentStyle = card.colorSource;
        Intrinsics.checkNotNullExpressionValue(contentStyle, "card.contentStyle");
        Intrinsics.checkParameterIsNotNull(textView, "$this$applySecondaryTheme");
        Intrinsics.checkParameterIsNotNull(contentStyle, "style");
        ViewStyles.applyTextAppearance(textView, contentStyle);
        textView.setTextSize(14.0F);
        // Shows one line only, truncated with an ellipsis at the end when the text is too long.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Starts hidden, so it takes no space until a caller makes it visible.
        textView.setVisibility(View.GONE);
        // Inserted at the date view's index, which pushes the date view down by one. If the date
        // view is not a child of the container, indexOfChild returns -1 and addView appends at the
        // end.
        this.owner.getVertical().addView(textView,
                this.owner.getVertical().indexOfChild(this.owner.getDateView()), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        target.action.invoke(view);
        return textView;
    }
}
