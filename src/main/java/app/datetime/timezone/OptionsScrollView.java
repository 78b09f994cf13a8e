/*
 * Provides a horizontally scrolling strip that holds one EntityPickerView, built in the
 * constructor, and leaves the choice of item views to subclasses. The picker's two view hooks are
 * forwarded to createController for entity items and createItemView for the extra action item. The
 * strip exposes its scroll position as a fraction of the scrollable range and passes selection
 * reset and the selection callback on to the picker. A single "more" drawable is loaded when the
 * class is initialized and is shared by every strip.
 */
package app.datetime.timezone;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.syvorix.android.femaentities.entities.User;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.entity.display2.EntityView;
import app.entity.Entity;
import app.core.DrawableIds;
import app.ui.util.Dimens;
import app.base2.BaseApplication;

import kotlin.math.MathKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class OptionsScrollView<E extends Entity> extends HorizontalScrollView {
    /**
     * Loaded once in the static initializer from the application's resources, so BaseApplication
     * must have an instance before this class is first used. All strips share this one Drawable
     * object.
     */
    public static final Drawable moreIcon;
    public final boolean tintIcons;
    public final EntityPickerView<E> optionsLayout;

    /**
     * Supplies the entity view the picker uses for each option, with the tint flag passed through
     * from the picker.
     */
    public abstract EntityView<E> createController(boolean tint);

    /**
     * Supplies the view the picker uses for its extra action item.
     */
    public abstract View createItemView();

    static {
        Application application = BaseApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
        Drawable drawable = application.getResources().getDrawable(DrawableIds.ic_more_horiz_black_24dp);
        Intrinsics.checkNotNullExpressionValue(drawable, "BaseApplication.get().re…ic_more_horiz_black_24dp)");
        moreIcon = drawable;
    }

    public final float getScrollPercent() {
        // The scrollable range is the picker's width minus the visible width. For example, content
        // 1000px wide in a 400px strip gives 600.
        int scrollableWidth = this.optionsLayout.getWidth() - getWidth();
        // When the content fits, or before layout when both widths are 0, the fraction is 0
        // instead of a division by zero or a negative range.
        if (scrollableWidth <= 0) {
            return 0.0f;
        }
        // For example, scrollX 150 over a 600px range gives 0.25.
        return ((float) getScrollX()) / ((float) scrollableWidth);
    }

    public final void setScrollPercent(float f) {
        int scrollableWidth = this.optionsLayout.getWidth() - getWidth();
        // The inverse of getScrollPercent: 0.25 over a 600px range rounds to scrollX 150. f is not
        // clamped here.
        setScrollX(scrollableWidth <= 0 ? 0 : MathKt.roundToInt((float) scrollableWidth * f));
    }

    public final void resetSelection() {
        this.optionsLayout.entityAdapter.reset();
    }

    public final void setOnOptionSelected(Function1<? super E, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "onOptionSelected");
        this.optionsLayout.setOnOptionSelected(function1);
    }

    public OptionsScrollView(Context context, User user, Field2<? extends List<? extends E>> field2, MutableField<E> mutableField, Function0<Unit> function0, boolean tintIcons) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(field2, "items");
        Intrinsics.checkNotNullParameter(mutableField, "selectedEntity");
        this.tintIcons = tintIcons;
        int dp8 = Dimens.DP8;
        int dp16 = Dimens.DP16;
        // The scroll bar is hidden; instead, 16dp fading edges show that more items lie
        // off-screen.
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength(dp16);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        // The anonymous subclass forwards the picker's view-creation hooks to this strip's
        // abstract methods, so each subclass decides the item views.
        this.optionsLayout = new EntityPickerView<E>(context2, user, field2, mutableField, function0, this.tintIcons) {
            @Override
            public EntityView<E> createContainer(boolean tint) {
                return OptionsScrollView.this.createController(tint);
            }

            @Override
            public View createActionView() {
                return OptionsScrollView.this.createItemView();
            }
        };
        // Items get a uniform width, are spread evenly and centered, and have 8dp of horizontal
        // padding at each end.
        this.optionsLayout.setUniformWidth(true);
        this.optionsLayout.setPadding(dp8, 0, dp8, 0);
        this.optionsLayout.setDistributeChildEvenly(true);
        this.optionsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(this.optionsLayout);
    }
}
