/*
 * Lays out a single-line title on an elevated, tinted background drawable, with an optional logo
 * image that is created on first use. It serves as an EntityView whose property binding goes
 * through a PropertyBinder built in the constructor. Measuring hands the title whatever width the
 * logo leaves. Layout places each visible child at the left padding, vertically centered, and
 * shifts the title right by the logo's width. Of the per-property getters, only name and logo
 * return a displayer; the rest return null. setFlatStyle swaps the default look for a smaller,
 * flat one, and the static wrappers reach it through a bit-mask default.
 */
package app.ui.card2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import app.actions.performable.PerformableActionSet;
import app.core2.TaggedData;
import app.data.async.Signal;
import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.ui.gallery.SelectionCheckView;
import app.resources.SelectableEntity;
import app.image.request.Image2;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.resources.FontIds;
import app.resources.SingleInstanceApp;
import app.ui.binding.display.ViewDisplayer;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.TypefaceCache;
import app.ui.util.ColorScheme;
import app.base2.BaseApplication.MissingApplicationException;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;
import app.ui.util.ViewStyles;
import app.util.ViewUtils;

import org.threeten.bp.Instant;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

/**
 * Generic view that implements {@link EntityView}.
 */
public class ItemView
        extends ViewGroup
        implements EntityView<Object> {

    /**
     * When true, the title gets no left padding. Only the constructor and setFlatStyle read it, so
     * a later change takes effect on the next setFlatStyle call.
     */
    public boolean compact;
    /**
     * Read once, when the lazy logo view is first created; changing it afterwards does not retint
     * an existing logo.
     */
    public boolean rippleLogo;
    /**
     * Starts null and is set only through setLogoDisplayer; getLogoDisplayer casts it back to
     * Displayer<Image2>.
     */
    public Displayer<? super Image2> logoDisplayer;
    public final TextView titleView;
    public final ItemBackgroundDrawable background;
    public final ViewDisplayer actionPerformer;
    /**
     * Layout and measure check isInitialized rather than reading the value, so measuring never
     * creates the logo. The first getValue call both creates the logo and adds it to this view.
     */
    public Lazy<? extends ImageView> logoView;
    public final PropertyBinder<Object> controller;
    public final Displayer<CharSequence> nameDisplayer;
    /**
     * Holds the same instance as actionPerformer.
     */
    public final ViewDisplayer openActionPerformer;

    public ItemView(Context context) {
        super(context);

        ViewFactory textRequest = ViewFactoryKt.getOrCreateFactory(this).newTextView();
        ViewFactoryProvider textScope = textRequest.viewCreator;
        TextView textView = (TextView) textRequest.creator.invoke(textScope.context);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(TypefaceCache.getTypeface(context, FontIds.roboto_medium));
        textScope.action.invoke(textView);
        titleView = textView;

        background = ViewUtils.applyItemBackground(this);
        actionPerformer = new ViewDisplayer(this);

        // The logo view is only created and added when it is first needed
        logoView = LazyKt.lazy(new Function0<ImageView>() {

            @Override
            public ImageView invoke() {
                ViewFactory imageRequest = ViewFactoryKt.fromView(ItemView.this).newImageView();
                ViewFactoryProvider imageScope = imageRequest.viewCreator;
                ImageView v = (ImageView) imageRequest.creator.invoke(imageScope.context);
                v.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 4 dp of padding inside a 28 dp square leaves a 20 dp area for the FIT_CENTER
                // image.
                int padding = ViewUtils.dpToPx(v, 4);
                v.setPadding(padding, padding, padding, padding);
                ItemView.this.addView(v, ViewUtils.dpToPx(v, 28), ViewUtils.dpToPx(v, 28));
                // Starts GONE, so onLayout skips it until something makes it visible.
                v.setVisibility(View.GONE);
                if (rippleLogo) {
                    ViewStyles.applyImageTint(v);
                }
                imageScope.action.invoke(v);

                return v;
            }
        });

        (this.titleView).setTextSize(14.0F);
        (this.titleView).setMinimumHeight(Dimens.dpToPx(36));
        (this.titleView).setMinimumWidth(Dimens.DP48);
        // Left padding is 0 when compact and 8 dp otherwise. Right padding is always 8 dp, and
        // vertical padding is 0.
        int padding = Dimens.DP8;
        (this.titleView).setPadding(this.compact ? 0 : padding, 0, padding, 0);

        ItemBackgroundDrawable bgDrawable = background;
        // The field is written before updateElevation is called, so that call sees the 2 dp value.
        bgDrawable.elevation = Dimens.dpToPxFloat(2.0F);
        bgDrawable.updateElevation();

        // Binds the background color to a field holding the theme accent color rather than setting
        // a fixed int.
        setColor(ParcelUtil.findOrCreateField(Integer.valueOf(ColorUtils.getAccentColor(getContext()))));
        // -1 as an ARGB int is opaque white.
        this.titleView.setTextColor(-1);
        this.titleView.setAllCaps(true);

        // The PropertyBinder needs a store from the application, so building this view before
        // SingleInstanceApp.instance is set throws MissingApplicationException.
        SingleInstanceApp app = SingleInstanceApp.instance;
        if (app == null) {
            throw new MissingApplicationException(SingleInstanceApp.class);
        }
        controller = new PropertyBinder<>(this, app.createStore(), null, 4);
        nameDisplayer = ViewUtils.textDisplayer(titleView, false, 1);

        openActionPerformer = actionPerformer;
    }

    /**
     * Ignores the given signal; nothing in this class reads it.
     */
    @Override
    public void bindSource(Signal<? extends TaggedData<? extends Object>> data) {

    }

    public final void setColorStateList(Field2<? extends ColorStateList> color) {
        this.background.tintValue.bindTo(color);
    }

    /**
     * Shrinks the title to 12 sp text, a 28 dp minimum height and 4 dp horizontal padding, removes
     * the background elevation and turns off all caps. Only when ripple is true does it also
     * switch to the default scheme's primary color and restyle the text; otherwise the current
     * color stays.
     */
    public final void setFlatStyle(boolean ripple) {
        int padding = Dimens.DP4;
        titleView.setPadding(compact ? 0 : padding, 0, padding, 0);
        titleView.setTextSize(12.0F);
        titleView.setMinimumHeight(Dimens.dpToPx(28));
        titleView.setMinimumWidth(Dimens.DP48);

        ItemBackgroundDrawable bgDrawable = background;
        bgDrawable.elevation = 0.0F;
        bgDrawable.updateElevation();

        if (ripple) {
            setColor(ColorScheme.DefaultColorScheme.INSTANCE.primary());
            ViewStyles.applyTextStyle(titleView);
        }

        titleView.setAllCaps(false);
    }

    // Calls setFlatStyle with true when bit 0 of the mask is set
    public static void setFlatStyle$default(ItemView view, boolean ripple, int mask, Object unused) {
        // For example, mask 0 or 2 leaves bit 0 clear, so ripple passes through unchanged. The
        // last argument is never read.
        view.setFlatStyle((mask & 1) != 0 ? true : ripple);
    }

    /** setFlatStyle$default under the names other callers use. */
    public static void initDefault(ItemView view, boolean ripple, int mask, Object unused) {
        setFlatStyle$default(view, ripple, mask, unused);
    }

    /**
     * configure, applyStyle and setup$default all forward their arguments unchanged to
     * setFlatStyle$default.
     */
    public static void configure(ItemView view, boolean ripple, int mask, Object unused) {
        setFlatStyle$default(view, ripple, mask, unused);
    }

    public static void applyStyle(ItemView view, boolean ripple, int mask, Object unused) {
        setFlatStyle$default(view, ripple, mask, unused);
    }

    public static void setup$default(ItemView view, boolean ripple, int mask, Object unused) {
        setFlatStyle$default(view, ripple, mask, unused);
    }

    @Override
    public void refresh() {
        ViewUtils.refreshView(this);
    }

    @Override
    public Displayer<PerformableActionSet> getActionsDisplayer() {
        return null;
    }

    @Override
    public Displayer<Instant> getAddTimeDisplayer() {
        return null;
    }

    @Override
    public Displayer<Image2> getBackdropDisplayer() {
        return null;
    }

    @Override
    public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
        return null;
    }

    @Override
    public Displayer<Integer> getColorDisplayer() {
        return null;
    }

    @Override
    public Displayer<Temporal> getConsumptionDateDisplayer() {
        return null;
    }

    @Override
    public View getContainer() {
        return this;
    }

    @Override
    public PropertyBinder<Object> getController() {
        return this.controller;
    }

    @Override
    public Displayer<Image2> getLogoDisplayer() {
        return (Displayer<Image2>) this.logoDisplayer;
    }

    @Override
    public Displayer<CharSequence> getNameDisplayer() {
        return this.nameDisplayer;
    }

    @Override
    public ViewDisplayer getOpenActionPerformer() {
        return this.openActionPerformer;
    }

    @Override
    public Displayer<CharSequence> getOverviewDisplayer() {
        return null;
    }

    @Override
    public SelectionCheckView getPlaceholder() {
        return null;
    }

    @Override
    public Displayer<Image2> getPosterDisplayer() {
        return null;
    }

    @Override
    public Displayer<RatingGroup> getRatingDisplayer() {
        return null;
    }

    @Override
    public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
        return null;
    }

    @Override
    public Displayer<TimeInterval> getRuntimeDisplayer() {
        return null;
    }

    @Override
    public Displayer<SelectableEntity> getSelectionDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getStatusDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getSubtitleDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getTaglineDisplayer() {
        return null;
    }

    public final TextView getTextView() {
        return this.titleView;
    }

    @Override
    public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
        return null;
    }

    @Override
    public <T> Displayer<T> getDisplayer(PropertyKey property) {
        // Resolves the displayer for any property key through ViewUtils.getDisplayer with this
        // view.
        return ViewUtils.getDisplayer(this, property);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every visible child starts at the padding origin, so children overlap unless shifted;
        // only the title is shifted, by the logo's measured width.
        int x = this.getPaddingLeft();
        int y = this.getPaddingTop();
        int innerHeight = b - t - this.getPaddingTop() - this.getPaddingBottom();

        int xOff;
        int childCount = this.getChildCount();
        for (int k = 0; k < childCount; k++) {
            View v = this.getChildAt(k);
            if (v.getVisibility() != View.GONE) {
                // The title is placed to the right of the logo, once the logo exists
                if (Intrinsics.areEqual(v, this.titleView) && this.logoView.isInitialized()) {
                    xOff = (this.logoView.getValue()).getMeasuredWidth() + x;
                } else {
                    xOff = x;
                }
                // Centers the child in the inner height. With t=0, b=50 and 4 px top and bottom
                // padding, the inner height is 42, so a 36 px title gets dstY = (42-36)/2 + 4 = 7.
                // Integer division puts any odd leftover pixel below the child.
                int dstY = (innerHeight - v.getMeasuredHeight()) / 2 + y;
                v.layout(xOff, dstY, v.getMeasuredWidth() + xOff, v.getMeasuredHeight() + dstY);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int logoWidth;
        int logoHeight;

        // The logo is measured only once the lazy view exists; until then it adds 0 to both width
        // and height.
        if (this.logoView.isInitialized()) {
            ImageView logo = this.logoView.getValue();
            measureChild(logo, widthMeasureSpec, heightMeasureSpec);
            logoWidth = logo.getMeasuredWidth();
            logoHeight = logo.getMeasuredHeight();
        } else {
            logoHeight = 0;
            logoWidth = 0;
        }

        // The title gets the width left over by the logo
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST. For AT_MOST and EXACTLY,
        // the title keeps the parent's mode with the logo width subtracted and floored at 0. An
        // UNSPECIFIED spec is passed on unchanged. Example: EXACTLY 300 with an 84 px logo gives
        // the title EXACTLY 216, while AT_MOST 60 gives AT_MOST 0.
        int specMode = Integer.MIN_VALUE;

        if (mode != Integer.MIN_VALUE) {
            specMode = MeasureSpec.EXACTLY;
            if (mode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - logoWidth), specMode);
            }
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - logoWidth), specMode);
        }

        measureChild(this.titleView, widthMeasureSpec, heightMeasureSpec);
        // Height is the taller of title and logo plus vertical padding, never below the suggested
        // minimum. Width adds title, logo and horizontal padding: a 216 px title, an 84 px logo
        // and 8 px side padding give 316.
        int measuredHeight = Math.max(this.getSuggestedMinimumHeight(), Math.max(this.titleView.getMeasuredHeight(), logoHeight) + this.getPaddingTop() + this.getPaddingBottom());
        int measuredWidth = Math.max(this.getSuggestedMinimumWidth(), this.titleView.getMeasuredWidth() + this.getPaddingLeft() + this.getPaddingRight() + logoWidth);
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Sets a fixed color on the background drawable, unlike the overload below, which hands a
     * Field2 to bindColor.
     */
    public final void setColor(int value) {
        this.background.setColor(value);
    }

    public final void setColor(Field2<Integer> colorSignal) {
        this.background.bindColor(colorSignal);
    }

    /**
     * Only stores the displayer; no logo view is created here.
     */
    public void setLogoDisplayer(Displayer<? super Image2> logoDisplayer) {
        this.logoDisplayer = logoDisplayer;
    }
}
