/*
 * Boolean filter whose value lives in a mutable field: select stores TRUE, deselect stores null,
 * and stateFlow is that field mapped through TrueToEmptyMapper. Its view is an IconItem showing
 * the icon and message, with a close button from CloseButtonFactory whose CloseClickListener calls
 * deselect. Because readOnly is false, enabledState follows whether the value is set. Selecting
 * and closing therefore switch one of the two conditions ViewCache uses for the view's visibility.
 */
package app.filter.ui;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fema.moviesfad.R;
import app.data.async.Observable;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import app.explore.creator.IconItem;
import app.filter.display.SearchFilters;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PopularFilter extends Filter2<Boolean> {
    public final String message;
    /**
     * Same object passed to Filter2 as value, kept here with its mutable type so that select and
     * deselect can write it.
     */
    public final MutableField<Boolean> valueHolder;
    public final Field2<app.filter.Filter2> stateFlow;

    // A fresh empty state is created in place of the passed value when bit 8 of the defaults mask is set.
    private static MutableState<Boolean> defaultValue(final int defaults) {
        MutableState<Boolean> mutableState = null;
        // Only the 0x8 bit is tested and other bits are ignored, so 8 and 9 both give a fresh
        // state while 0 or 1 give null here.
        if ((defaults & 0x8) != 0x0) {
            mutableState = new MutableState<>(null);
        }
        return mutableState;
    }

    // Checks the arguments in declaration order before anything else is built.
    private static MutableState<Boolean> checkArguments(final Object forUser, final Object filterContext, final String message, final MutableState<Boolean> value) {
        Intrinsics.checkNotNullParameter(forUser, "forUser");
        Intrinsics.checkNotNullParameter(filterContext, "filterContext");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(value, "value");
        return value;
    }

    /**
     * Example: n = 9 gives 9 & 8 = 8, so mutableField is ignored and a new state holding null is
     * used. With n = 1, mutableField is used after a cast to MutableState, which throws
     * ClassCastException for any other MutableField.
     */
    public PopularFilter(final Observable forUser, final SearchFilters searchFilters, final String s, final MutableField mutableField, final int n) {
        // The mutableField argument is used unless the defaults mask asks for defaultValue(n).
        this(forUser, searchFilters, s, checkArguments(forUser, searchFilters, s, (n & 0x8) != 0x0 ? defaultValue(n) : (MutableState<Boolean>) mutableField));
    }

    private PopularFilter(final Observable forUser, final SearchFilters searchFilters, final String s, final MutableState<Boolean> value) {
        // readOnly is false, so enabledState follows value.isNotNull(). The title is read from
        // resources on every construction.
        super(forUser, searchFilters, false, popularIcon(), ViewUtils.getString(R.string.everyfad_filter_popular_title), value, ParcelUtil.findOrCreateField(Boolean.FALSE), ParcelUtil.findOrCreateField(Boolean.TRUE));
        this.message = s;
        this.valueHolder = value;
        // This line must follow the valueHolder assignment, since map is called on that field;
        // stateFlow is built once here and then returned by getStateFlow.
        this.stateFlow = this.valueHolder.map(TrueToEmptyMapper.INSTANCE);
    }

    @Override
    public IconItem<View> createView(final Context context, final FilterAggregator filterAggregator) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filterAggregator, "parent");
        // A new IconItem with a new CloseButtonFactory is built on each call; ViewCache keeps one
        // of them per filter.
        return new IconItem<View>(context, false, new CloseButtonFactory(this, context), this.icon, this.message, false, 32);
    }

    @Override
    public Field2<app.filter.Filter2> getStateFlow() {
        return this.stateFlow;
    }

    @Override
    public void select(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.valueHolder.setValue(Boolean.TRUE);
    }

    @Override
    public void deselect() {
        this.valueHolder.setValue(null);
    }

    private static Drawable popularIcon() {
        final Application application = BaseApplication.get();
        Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
        // The drawable comes from the application's resources rather than from a view context, and
        // is stored once in the final icon field.
        final Drawable drawable = application.getResources().getDrawable(R.drawable.ic_trending_up_black_24dp);
        Intrinsics.checkNotNullExpressionValue(drawable, "BaseApplication.get().re\u2026c_trending_up_black_24dp)");
        return drawable;
    }

    static final class CloseButtonFactory extends Lambda<View> implements Function0<View> {
        final PopularFilter outer;
        private final Context receiver;

        CloseButtonFactory(final PopularFilter outer, final Context receiver) {
            super(0);
            this.outer = outer;
            this.receiver = receiver;
        }

        @Override
        public final View invoke() {
            // New views are made on every invoke, using the context captured with the factory; the
            // full-width row with END gravity puts the button at the end edge.
            final LinearLayout linearLayout = new LinearLayout(this.receiver);
            linearLayout.setGravity(Gravity.END);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final ImageButton imageButton = new ImageButton(this.receiver);
            ViewStyles.applyImageBackgroundTintWithDefaults(imageButton, null, 2);
            imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageButton.setImageResource(R.drawable.ic_close_black_24dp);
            ViewStyles.applyImageTintWithDefaults(imageButton, null, 2);
            imageButton.setOnClickListener(new CloseClickListener(this));
            final int size = Dimens.ICON_BUTTON_SIZE;
            // The button is added with ICON_BUTTON_SIZE as both its width and its height.
            linearLayout.addView(imageButton, size, size);
            return linearLayout;
        }
    }
}
