/*
 * Shows a related app as a row on the app's color: the app's icon, a column holding the app's name
 * and a hint text, and a launch icon. Each child is made the same way: a ViewFactoryProvider with
 * an attach callback creates the view, the view is configured, and only then does the attach
 * callback add it with its layout params. The order of the attach calls sets the child order, so
 * the text column is attached after the icon and before the launch icon.
 */
package app.ui.card;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.explore.RelatedApp;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;
import app.util.ViewUtils;

public final class OpenOnAppRow extends LinearLayout {
    public final RelatedApp app;

    public OpenOnAppRow(Context context, RelatedApp app) {
        super(context);
        this.app = app;
        // The background takes the app's color, and the two texts and the launch icon filter below
        // use -1, which as an ARGB int is opaque white.
        ViewUtils.applyItemBackground(this).setColor(this.app.colorValue);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.dpToPx(this, 8);
        setPadding(padding, padding, padding, padding);
        // IconLayoutAdder overwrites this width with 48dp when attaching.
        int iconWidth = ViewUtils.isVertical(this) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        Context iconContext = getContext();
        IconLayoutAdder iconAdder = new IconLayoutAdder(0, this, iconParams, this);
        ViewFactory pendingIcon = new ViewFactoryProvider(iconContext, iconAdder).imageView();
        ViewFactoryProvider iconBuilder = pendingIcon.viewCreator;
        // The factory creates the view without attaching it, so the image is set before
        // iconBuilder.attach adds the view to the row.
        View iconView = (View) pendingIcon.factory.invoke(iconBuilder.context);
        ImageView icon = (ImageView) iconView;
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(this.app.imageResId);
        iconBuilder.attach.invoke(iconView);
        int textsWidth = ViewUtils.isVertical(this) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(textsWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        Context textsContext = getContext();
        // WeightedLayoutAdder gives the text column width 0 and weight 1, so the column takes the
        // space between the two 48dp icons.
        WeightedLayoutAdder textsAdder = new WeightedLayoutAdder(this, textsParams);
        ViewFactory pendingTexts = new ViewFactoryProvider(textsContext, textsAdder).newLinearLayout();
        ViewFactoryProvider textsBuilder = pendingTexts.viewCreator;
        View textsView = (View) pendingTexts.factory.invoke(textsBuilder.context);
        LinearLayout texts = (LinearLayout) textsView;
        ViewUtils.setVertical(texts, true);
        texts.setGravity(Gravity.CENTER_VERTICAL);
        ViewFactoryProvider nameBuilder = ViewFactoryKt.add(texts);
        // The name is built directly with the medium text appearance attribute and limited to one
        // line, then attached through the column's builder.
        TextView name = new TextView(context, null, android.R.attr.textAppearanceMedium);
        name.setText(this.app.getName());
        name.setTextColor(-1);
        name.setMaxLines(1);
        nameBuilder.attach.invoke(name);
        ViewFactory pendingHint = ViewFactoryKt.add(texts).textView();
        ViewFactoryProvider hintBuilder = pendingHint.viewCreator;
        View hintView = (View) pendingHint.factory.invoke(hintBuilder.context);
        TextView hint = (TextView) hintView;
        hint.setTextColor(-1);
        // The hint is the formatted string resource, with the app's name as its argument.
        hint.setText(ViewUtils.getString(StringResources2.everyfad_open_on_x, this.app.getName()));
        hintBuilder.attach.invoke(hintView);
        textsBuilder.attach.invoke(textsView);
        int launchWidth = ViewUtils.isVertical(this) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams launchParams = new LinearLayout.LayoutParams(launchWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        Context launchContext = getContext();
        IconLayoutAdder launchAdder = new IconLayoutAdder(1, this, launchParams, this);
        ViewFactory pendingLaunch = new ViewFactoryProvider(launchContext, launchAdder).imageView();
        ViewFactoryProvider launchBuilder = pendingLaunch.viewCreator;
        View launchView = (View) pendingLaunch.factory.invoke(launchBuilder.context);
        ImageView launch = (ImageView) launchView;
        // CENTER_INSIDE only scales the launch drawable down, never up, unlike the app icon's
        // FIT_CENTER.
        launch.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        launch.setImageResource(DrawableIds.ic_launch_black_24dp);
        launch.setColorFilter(-1);
        launchBuilder.attach.invoke(launchView);
    }

    public final RelatedApp getApp() {
        return app;
    }
}
