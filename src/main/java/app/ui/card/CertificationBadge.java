/*
 * A small badge view bound to an observable certification. It shows the certification's icon when
 * one resolves to an image; otherwise it shows a grey box with the certification's value as text.
 * The constructor derives two observables from the certification field: the icon through
 * CertificationIconLookup and the text through CertificationValueLookup. It binds visibility so
 * that exactly one of the text container and the icon view is visible at a time. Setting a value
 * on certification updates visibility, icon and text together; pooled instances come from CREATOR.
 */
package app.ui.card;

import app.util.ViewUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;

import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.view.pool.ViewPool;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import data.result.transform.NotNullCheck;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.operators.ParcelUtil;
import app.menu.icons.ImageAttributesKt;
import app.ui.binding.ImageBindings;
import fema.moviesfad.R;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CertificationBadge extends FrameLayout {

    public final MutableObservable<Certification> certification;

    public final MutableObservable<Certification> getCertification() {
        return this.certification;
    }

    public static final CertificationBadge NONE = null;

    /**
     * Badges are reused through this pool, which builds new ones with CertificationBadgeFactory.
     */
    public static final ViewPool<CertificationBadge> CREATOR = new ViewPool<>(5, CertificationBadgeFactory.INSTANCE);

    public CertificationBadge(Context context, DefaultConstructorMarker marker) {
        super(context);
        // Starts empty; every binding below derives from this one observable.
        this.certification = FlowKt.emptyState();
        // The whole badge is visible when the certification is non-null, and valueOr supplies TRUE
        // while the mapped flow has no value.
        ViewBindingsKt.setVisible(this, FlowOpsKt.valueOr(this.certification.mapTo(NotNullCheck.INSTANCE), Boolean.TRUE));
        Observable iconSource = this.certification;
        LoadState iconStrategy = FlowStrategies.SYNC;
        Observable certificationImage;
        // A null observable or a null flatMap result falls back to the constant NULL state, so the
        // image bindings below always have a source.
        if (iconSource == null || (certificationImage = iconSource.flatMapWithStrategy(iconStrategy, new CertificationIconLookup())) == null) {
            certificationImage = ConstantValueState.NULL;
        }
        // Shared by both visibility bindings: the text container uses its negation and the icon
        // uses it directly.
        Field2 imageHasDrawable = certificationImage.asFlow().map(HasImagePredicate.INSTANCE);
        // Text fallback, shown when the certification has no icon
        FrameLayout textContainer = new FrameLayout(context);
        ViewBindingsKt.setVisible(textContainer, FlowKt.negate(imageHasDrawable));
        textContainer.setBackgroundColor(ColorUtils.resolveColor(context, R.color.md_grey_700));
        PrefetchViewFactory textFactory = ViewFactoryKt.fromView(textContainer).newTextView();
        ViewFactoryProvider textProvider = textFactory.viewCreator;
        View textView = (View) textFactory.creator.invoke(textProvider.parent);
        TextView valueView = (TextView) textView;
        // Keeps the grey box at least 20dp wide, even for a one-character value.
        int minWidth = Dimens.dpToPx(20);
        int itemHorizontalPadding = Dimens.padding;
        valueView.setSingleLine(true);
        valueView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // -1 is the ARGB int for opaque white, which contrasts with the grey background.
        valueView.setTextColor(-1);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinWidth(minWidth);
        valueView.setPadding(itemHorizontalPadding, 0, itemHorizontalPadding, 0);
        Observable valueSource = this.certification;
        LoadState valueStrategy = FlowStrategies.SYNC;
        Observable certificationValue;
        // Same null fallback as for the icon, so the text binding always has a source.
        if (valueSource == null || (certificationValue = valueSource.flatMapWithStrategy(valueStrategy, new CertificationValueLookup())) == null) {
            certificationValue = ConstantValueState.NULL;
        }
        ImageBindings.setTextWithDefaults(valueView, certificationValue, false, 2);
        // Each view made by a factory is styled and bound first, then passed to its provider's
        // initializer, and only then added to a parent.
        textProvider.initializer.invoke(textView);
        textContainer.addView(textView);
        // Added before the icon, so in this FrameLayout the icon is drawn above the text box.
        this.addView(textContainer);
        int imageHeight = ViewUtils.dpToPx(this, 20);
        PrefetchViewFactory imageFactory = ViewFactoryKt.fromView(this).newImageView();
        ViewFactoryProvider imageProvider = imageFactory.viewCreator;
        View imageView = (View) imageFactory.creator.invoke(imageProvider.parent);
        ImageView iconView = (ImageView) imageView;
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setAdjustViewBounds(true);
        ViewBindingsKt.setVisible(iconView, imageHasDrawable);
        // The requested width and height fields are 128dp and 20dp; the height matches
        // imageHeight, which the icon is also laid out with below.
        ImageBindings.setCustomResolutionImageWithDefaults(iconView,
                ImageAttributesKt.toImageAttribute(certificationImage),
                null,
                ParcelUtil.findOrCreateField(ViewUtils.dpToPx(iconView, 128)),
                ParcelUtil.findOrCreateField(imageHeight),
                2);
        imageProvider.initializer.invoke(imageView);
        // Width wraps the image's scaled width, which adjustViewBounds derives from the fixed 20dp
        // height.
        this.addView(imageView, LayoutParams.WRAP_CONTENT, imageHeight);
    }
}
