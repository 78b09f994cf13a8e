/*
 * Shows a list of observable text values as plain rows, binding each row's TextView to the item at
 * its position. Rows take the theme's small list-item text appearance, the platform's preferred
 * list padding and its small item height, falling back to Dimens values where the theme has none.
 * createTextView builds such a row for callers outside the adapter, while getView repeats the same
 * steps inline for new rows and reuses convertView otherwise.
 */
package app.menu.icons;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.data.async.Observable;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Adapter that shows the values of {@link Attribute}s as elements in a list.
 */
public final class AttributeArrayAdapter<T extends CharSequence> extends ArrayAdapter<Observable<? extends T>> {
    public static final TextView createTextView(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        TextView view = new TextView(context);
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs true follows references, so value.resourceId holds the
        // style that the text appearance attribute points to.
        context.getTheme().resolveAttribute(android.R.attr.textAppearanceListItemSmall, value, true);
        view.setTextAppearance(context, value.resourceId);
        ViewStyles.applyTextStyleWithDefaults(view, null, 2);
        ViewStyles.applyBackgroundStyleWithDefaults(view, null, 2);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Dimens.listItemPadding;
        // Only start and end padding come from the theme; top and bottom stay 0, so row height
        // comes from the minimum height and the centered gravity. Relative padding keeps start and
        // end correct in right-to-left layouts.
        view.setPaddingRelative(ViewUtils.getDimensionPixelSize(context, android.R.attr.listPreferredItemPaddingStart, padding), 0,
                ViewUtils.getDimensionPixelSize(context, android.R.attr.listPreferredItemPaddingEnd, padding), 0);
        view.setMinHeight(ViewUtils.getDimensionPixelSize(context, android.R.attr.listPreferredItemHeightSmall, Dimens.listItemHeight));
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        TextView textView;
        // A new row is built only when there is no recycled view; otherwise convertView is cast to
        // TextView, which holds only for rows this adapter made.
        if (convertView == null) {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(context, "context");
            textView = new TextView(context);
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.textAppearanceListItemSmall, value, true);
            textView.setTextAppearance(context, value.resourceId);
            ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
            ViewStyles.applyBackgroundStyleWithDefaults(textView, null, 2);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            int padding = Dimens.listItemPadding;
            textView.setPaddingRelative(ViewUtils.getDimensionPixelSize(context, android.R.attr.listPreferredItemPaddingStart, padding), 0,
                    ViewUtils.getDimensionPixelSize(context, android.R.attr.listPreferredItemPaddingEnd, padding), 0);
            textView.setMinHeight(ViewUtils.getDimensionPixelSize(context, android.R.attr.listPreferredItemHeightSmall, Dimens.listItemHeight));
        } else {
            textView = (TextView) convertView;
        }
        // Binding runs on both paths, so a recycled row is rebound to the item now at this
        // position instead of keeping its old text.
        ImageBindings.setTextWithDefaults(textView, FlowOpsKt.orDefaultFlow(getItem(position)), false, 2);
        return textView;
    }

    public AttributeArrayAdapter(Context context, List<? extends Observable<? extends T>> objects) {
        // Resource id 0 is passed because getView builds rows itself and never inflates a layout;
        // the raw List cast only widens the element type to fit ArrayAdapter's parameter.
        super(context, 0, (List<Observable<? extends T>>) (List) objects);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(objects, "objects");
    }

    @SafeVarargs
    public AttributeArrayAdapter(Context context, Observable<? extends T>... objects) {
        super(context, 0, objects);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(objects, "objects");
    }
}
