/*
 * Full-width status panel: a vertical, centered LinearLayout holding an icon, a message and a row
 * of up to three action slots. setStatus changes the background color and icon together, and the
 * message setters accept a string, a resource id or an observable. The add*Action and add*Runnable
 * methods place one borderless button in the primary, secondary or tertiary slot. Slots start
 * hidden, adding a button shows its slot, and clearActions empties and hides all three. Every
 * action path ends in addButton, with runnables wrapped as RunnableAction and clicks delivered
 * through ActionClickListener.
 */
package app.accounts;

import app.util.ViewUtils;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.Colors;
import app.core.DrawableIds;
import app.ui.binding.ImageBindings;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.data.async.Observable;
import app.dataflow.operators.ParcelUtil;
import view.binding.ViewBindingsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@TargetApi(14)
public final class StatusView
extends LinearLayout {
    /**
     * A color filter is applied at construction, so any drawable set later is drawn in that single
     * color.
     */
    public final ImageView icon;
    public final TextView message;
    /**
     * Each slot is a zero-width FrameLayout with weight 1 in actionRow, so visible slots split the
     * row width equally and a GONE slot takes no space.
     */
    public final LinearLayout actionRow;
    public final FrameLayout primaryActions;
    public final FrameLayout secondaryActions;
    public final FrameLayout tertiaryActions;

    /**
     * Resolves the resource id to a string and wraps the runnable, so it goes through the same
     * button path as function actions.
     */
    public final void addRunnableButton(ViewGroup frameLayout, int n, Runnable runnable) {
        String string2 = this.getResources().getString(n);
        this.addButton(frameLayout, string2, new RunnableAction(runnable));
    }

    public final void setIconDrawable(Drawable drawable) {
        ImageView imageView = this.icon;
        imageView.setImageDrawable(drawable);
    }

    public final void addButton(ViewGroup viewGroup, String string2, Function0<Unit> a) {
        // Clears the slot first, so each call replaces any earlier button there and the slot holds
        // at most one button from this method.
        viewGroup.removeAllViews();
        viewGroup.setVisibility(View.VISIBLE);
        Context context = this.getContext();
        // Built with the platform borderless button style and centered in the slot at wrap-content
        // size.
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setTextColor(-1);
        button.setText(string2);
        button.setOnClickListener(new ActionClickListener(a));
        viewGroup.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public final void addPrimaryRunnable(int n, Runnable object) {
        FrameLayout frameLayout = this.primaryActions;
        this.addRunnableButton(frameLayout, n, object);
    }

    public final void setMessageText(String string2) {
        // The string goes through ParcelUtil.findOrCreateField before binding; the resource-id
        // overload resolves to this method.
        ViewBindingsKt.setText(this.message, ParcelUtil.findOrCreateField(string2));
    }

    public final void setStatus(StatusLevel statusLevel) {
        int n;
        ImageView imageView;
        // Ordinals follow StatusLevel's order: SUCCESS gets green with the done icon, WARNING
        // orange with the warning icon, and ERROR red with the error icon. All three declared
        // levels are handled by the cases; the default branch returns without changing anything.
        switch (statusLevel.ordinal()) {
            default: {
                return;
            }
            case 2: {
                Context context = this.getContext();
                this.setBackgroundColor(ColorUtils.resolveColor(context, Colors.md_red_700));
                imageView = this.icon;
                n = DrawableIds.ic_error_black_72dp;
                break;
            }
            case 1: {
                Context context = this.getContext();
                this.setBackgroundColor(ColorUtils.resolveColor(context, Colors.md_orange_500));
                imageView = this.icon;
                n = DrawableIds.ic_warning_black_72dp;
                break;
            }
            case 0: {
                Context context = this.getContext();
                this.setBackgroundColor(ColorUtils.resolveColor(context, Colors.md_green_500));
                imageView = this.icon;
                n = DrawableIds.ic_done_black_72dp;
            }
        }
        // Only reached from the three cases, each of which assigns imageView and n.
        imageView.setImageResource(n);
    }

    public final void addSecondaryRunnable(int n, Runnable object) {
        this.addRunnableButton(this.secondaryActions, n, object);
    }

    public final void addTertiaryRunnable(int n, Runnable object) {
        FrameLayout frameLayout = this.tertiaryActions;
        this.addRunnableButton(frameLayout, n, object);
    }

    public final void addSecondaryAction(int n, Function0<Unit> a) {
        this.addActionButton(this.secondaryActions, n, a);
    }

    public final void addTertiaryAction(int n, Function0<Unit> a) {
        FrameLayout frameLayout = this.tertiaryActions;
        this.addActionButton(frameLayout, n, a);
    }

    public final void setMessageText(Observable<? extends CharSequence> observable) {
        ImageBindings.setTextWithDefaults(this.message, observable, false, 2);
    }

    /**
     * Each slot loses its buttons and is hidden, so the row shows nothing until an add method runs
     * again.
     */
    public final void clearActions() {
        FrameLayout frameLayout = this.tertiaryActions;
        frameLayout.removeAllViews();
        frameLayout = this.tertiaryActions;
        frameLayout.setVisibility(View.GONE);
        frameLayout = this.secondaryActions;
        frameLayout.removeAllViews();
        frameLayout = this.secondaryActions;
        frameLayout.setVisibility(View.GONE);
        frameLayout = this.primaryActions;
        frameLayout.removeAllViews();
        frameLayout = this.primaryActions;
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * messageText may be null, in which case the message view starts without text. The initial
     * look matches setStatus(SUCCESS): green background and the done icon.
     */
    public StatusView(Context context, String messageText) {
        super(context);
        // 32dp is used for the panel's top and bottom padding and for the message's padding on all
        // sides.
        int n = Dimens.DP32;
        this.setPadding(0, n, 0, n);
        this.setClickable(true);
        Context ownContext = this.getContext();
        this.setBackgroundColor(ColorUtils.resolveColor(ownContext, Colors.md_green_500));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.icon = new ImageView(this.getContext());
        this.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.icon.setImageResource(DrawableIds.ic_done_black_72dp);
        this.icon.setColorFilter(-1);
        this.addView(this.icon);
        // The message view is created through the shared view factory, which is notified once it is set up
        PrefetchViewFactory factory = ViewFactoryKt.getOrCreateFactory(this).newTextView();
        ViewFactoryProvider provider = factory.viewCreator;
        View view = (View) factory.creator.invoke(provider.context);
        TextView textView = (TextView) view;
        textView.setTextColor(-1);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(n, n, n, n);
        if (messageText != null) {
            ViewBindingsKt.setText(textView, ParcelUtil.findOrCreateField(messageText));
        }
        provider.action.invoke(view);
        // message keeps the view produced by the factory, so later setMessageText calls update
        // that same view.
        this.message = textView;
        // The three slots are created hidden and added in primary, secondary, tertiary order,
        // which is their order in the row.
        this.actionRow = new LinearLayout(this.getContext());
        this.addView(this.actionRow);
        this.primaryActions = new FrameLayout(this.getContext());
        this.primaryActions.setVisibility(View.GONE);
        this.actionRow.addView(this.primaryActions, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        this.secondaryActions = new FrameLayout(this.getContext());
        this.secondaryActions.setVisibility(View.GONE);
        this.actionRow.addView(this.secondaryActions, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        this.tertiaryActions = new FrameLayout(this.getContext());
        this.tertiaryActions.setVisibility(View.GONE);
        this.actionRow.addView(this.tertiaryActions, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
    }

    /**
     * Shared by the three add*Action methods: it resolves the label resource and then delegates to
     * addButton.
     */
    public final void addActionButton(ViewGroup viewGroup, int n, Function0<Unit> a) {
        String string2 = this.getResources().getString(n);
        this.addButton(viewGroup, string2, a);
    }

    public final void addPrimaryAction(int n, Function0<Unit> a) {
        FrameLayout frameLayout = this.primaryActions;
        this.addActionButton(frameLayout, n, a);
    }

    public final void setMessageText(int n) {
        this.setMessageText(ViewUtils.getString(n));
    }

    /**
     * Sets both dimensions to n pixels and requests layout. This relies on the icon already having
     * layout params, which it gets when it is added in the constructor.
     */
    public final void setIconSize(int n) {
        this.icon.getLayoutParams().height = n;
        this.icon.getLayoutParams().width = n;
        this.icon.requestLayout();
    }

    public final void setIconResource(int n) {
        ImageView imageView = this.icon;
        imageView.setImageResource(n);
    }

    /**
     * Declaration order matters because setStatus switches on the ordinal.
     */
    public static enum StatusLevel {
        SUCCESS,
        WARNING,
        ERROR
    }
}
