/*
 * Builds a compact horizontal card row from four parts: a single-line title, a small image frame
 * with a centre-cropped cover, and a vertical column holding an ellipsized subtitle above a flow
 * of text labels. Most children are created through a ViewFactoryProvider's creator, styled, and
 * then handed to that provider's action. The image frame and the column are added through
 * AddImageFrameAction and AddChildAction, which carry the target parent and layout params. A 4dp
 * padding value is shared by the card, the title, the frame, the subtitle and every label. Label
 * strings are bound through labelViews, which recycles TextViews inside flowLayout.
 */
package app.person.mapping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.entity.display2.PropertyModel;
import app.ui.gallery.SelectionCheckView;
import app.menu.icons.RecyclingViewBinder;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.ui.widget.BulletDividerLayout;
import app.ui.widget2.FlowLayout;
import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

@SuppressLint("ViewConstructor")
public final class WorkCardView extends LinearLayout {

    /**
     * Centre-cropped image inside imageContainer; it is also registered as the frame's thumbnail.
     */
    public final ImageView coverView;
    public final SelectionCheckView imageContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final FlowLayout flowLayout;
    /**
     * Binds a list of strings to TextViews in flowLayout; new views come from CreateLabelView and
     * each one gets its text from SetTextAction.
     */
    public final RecyclingViewBinder<String, TextView> labelViews;
    /**
     * Property model taken from the BaseApplication singleton when the card is built.
     */
    public final PropertyModel<Object> imageLoader;

    public WorkCardView(@NonNull Context context) {
        super(context);

        // The card needs an initialized BaseApplication; without one the constructor throws
        // NotInitializedException before any child view exists.
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new NotInitializedException(BaseApplication.class);
        }
        imageLoader = application.getPropertyModel();

        setMinimumHeight(ViewUtils.dpToPx(this, 24));
        setGravity(Gravity.CENTER_VERTICAL);

        // Shared 4dp padding in pixels; it is also passed to AddImageFrameAction and captured by
        // CreateLabelView for each label.
        int pixels = ViewUtils.dpToPx(this, 4);
        ViewUtils.setPaddingAll(this, pixels);

        // The title is styled while detached (single line, centred, min 40dp wide) and only then
        // passed to the provider's action.
        PrefetchViewFactory titleCreator = ViewFactoryKt.getOrCreateFactory(this).newTextView();
        ViewFactoryProvider titleViewProvider = titleCreator.viewCreator;
        TextView t = (TextView) titleCreator.creator.invoke(titleViewProvider.context);
        ViewStyles.applyTextStyle(t);
        t.setSingleLine();
        ViewUtils.setPaddingAll(t, pixels);
        t.setMinWidth(Dimens.dpToPx(40));
        t.setGravity(Gravity.CENTER);
        titleViewProvider.action.invoke(t);
        titleView = t;

        int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
        // The width chosen here from the layout direction does not last, because
        // AddImageFrameAction overwrites both width and height before adding the frame.
        LayoutParams layoutParams = new LayoutParams(ViewUtils.isRtl(this) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This card is passed as both the parent and the owner, so the frame is added to this card
        // and sized with this card's density.
        AddImageFrameAction addImageFrame = new AddImageFrameAction(this, layoutParams, this, pixels);
        SelectionCheckView frame = new SelectionCheckView(context);
        ViewUtils.setPaddingAll(frame, pixels);
        addImageFrame.invoke(frame);
        imageContainer = frame;

        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Context frameContext = imageContainer.getContext();
        // Kind 0 makes the cover fill the frame: its width goes through matchWidth and its height
        // is set to MATCH_PARENT.
        AddChildAction addCover = new AddChildAction(0, imageContainer, coverParams);
        PrefetchViewFactory coverCreator = new ViewFactoryProvider(frameContext, addCover).newImageView();
        ViewFactoryProvider coverProvider = coverCreator.viewCreator;
        ImageView cover = (ImageView) coverCreator.creator.invoke(coverProvider.context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverProvider.action.invoke(cover);
        coverView = cover;
        imageContainer.setThumbnail(coverView);

        // Wrap content in left-to-right layouts, match parent in right-to-left ones; the params
        // then go through matchWidth in AddChildAction kind 1.
        int layoutWidth = !ViewUtils.isRtl(this) ? ViewGroup.LayoutParams.WRAP_CONTENT : matchParent;
        LayoutParams verticalParams = new LayoutParams(layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        AddChildAction addLayout = new AddChildAction(1, this, verticalParams);
        PrefetchViewFactory layoutCreator = new ViewFactoryProvider(getContext(), addLayout).newLinearLayout();
        ViewFactoryProvider layoutProvider = layoutCreator.viewCreator;
        LinearLayout verticalLayout = (LinearLayout) layoutCreator.creator.invoke(layoutProvider.context);
        ViewUtils.setVertical(verticalLayout, true);
        verticalLayout.setGravity(Gravity.CENTER_VERTICAL);
        layoutProvider.action.invoke(verticalLayout);

        // Built from the column's own factory so the subtitle goes into the column, not the card;
        // it is ellipsized at the end and at least 32dp wide.
        PrefetchViewFactory subtitleCreator = ViewFactoryKt.getOrCreateFactory(verticalLayout).newTextView();
        ViewFactoryProvider textViewProvider = subtitleCreator.viewCreator;
        TextView subtitle = (TextView) subtitleCreator.creator.invoke(textViewProvider.context);
        ViewStyles.applyTextAppearance(subtitle);
        subtitle.setSingleLine();
        ViewUtils.setPaddingAll(subtitle, pixels);
        subtitle.setEllipsize(TextUtils.TruncateAt.END);
        subtitle.setMinWidth(ViewUtils.dpToPx(subtitle, 32));
        textViewProvider.action.invoke(subtitle);
        subtitleView = subtitle;

        ViewFactoryProvider flowProvider = ViewFactoryKt.getOrCreateFactory(verticalLayout);
        // The flow is constructed directly, not through the factory, but it still goes through the
        // column provider's action like the other children.
        FlowLayout flow = new BulletDividerLayout(context, ColorScheme.DEFAULT);
        flow.setFlowAlgorithm(FlowLayout.SIMPLE_ALGORITHM);
        flowProvider.action.invoke(flow);
        flowLayout = flow;

        // Creates the label views shown inside the flow layout
        final class CreateLabelView extends Lambda<TextView> implements Function0<TextView> {
            CreateLabelView() {
                super(0);
            }

            @Override
            public TextView invoke() {
                PrefetchViewFactory labelCreator = ViewFactoryKt.fromView(WorkCardView.this).newTextView();
                ViewFactoryProvider labelProvider = labelCreator.viewCreator;
                TextView v = (TextView) labelCreator.creator.invoke(labelProvider.context);
                ViewStyles.applyTextStyle(v);
                ViewUtils.setPaddingAll(v, pixels);
                v.setEllipsize(TextUtils.TruncateAt.END);
                labelProvider.action.invoke(v);
                return v;
            }
        }
        labelViews = new RecyclingViewBinder<>(flowLayout, new CreateLabelView(), SetTextAction.INSTANCE);
    }

    /**
     * Adds a child to the given parent: kind 0 fills a frame layout, kind 1 matches the width of a linear layout
     */
    public static final class AddChildAction extends Lambda<Unit> implements Function1<View, Unit> {

        /**
         * Selects the branch in invoke: 0 for a frame-layout child, 1 for a linear-layout child.
         */
        public final int kind;
        public final Object parent;
        public final Object params;

        public AddChildAction(int kind, Object parent, Object params) {
            super(1);
            this.kind = kind;
            this.parent = parent;
            this.params = params;
        }

        @Override
        public final Unit invoke(View view) {
            // Any kind other than 0 or 1 reaches throw null, which throws a NullPointerException.
            if (kind != 0) {
                if (kind != 1) {
                    throw null;
                }
                Intrinsics.checkParameterIsNotNull(view, "it");
                ViewGroup group = (ViewGroup) parent;
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) params;
                ViewUtils.matchWidth((LinearLayout.LayoutParams) layoutParams);
                group.addView(view, layoutParams);
                return Unit.INSTANCE;
            }
            Intrinsics.checkParameterIsNotNull(view, "it");
            ViewGroup group = (ViewGroup) parent;
            ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) params;
            // The cast requires frame layout params for kind 0; other params fail here with
            // ClassCastException.
            ViewGroup.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
            ViewUtils.matchWidth(frameParams);
            frameParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            group.addView(view, layoutParams);
            return Unit.INSTANCE;
        }
    }

    /**
     * Adds the image frame with a 2:3 aspect ratio, plus the padding
     */
    public static final class AddImageFrameAction extends Lambda<Unit> implements Function1<View, Unit> {

        public final ViewGroup parent;
        public final ViewGroup.LayoutParams params;
        public final WorkCardView owner;
        public final int padding;

        public AddImageFrameAction(ViewGroup parent, ViewGroup.LayoutParams params, WorkCardView owner, int padding) {
            super(1);
            this.parent = parent;
            this.params = params;
            this.owner = owner;
            this.padding = padding;
        }

        @Override
        public Unit invoke(View view) {
            Intrinsics.checkParameterIsNotNull(view, "it");
            ViewGroup group = parent;
            ViewGroup.LayoutParams layoutParams = params;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
            // The height is set to 40dp first and the image width is two thirds of it; at density
            // 2 the height is 80px, the width is round(53.33) = 53, and with padding 8 the total
            // width is 53 + 16 = 69.
            int imageWidth = MathKt.roundToInt((linearParams.height = ViewUtils.dpToPx(owner, 40)) * 2.0F / 3.0F);
            linearParams.width = padding * 2 + imageWidth;
            group.addView(view, layoutParams);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binder used by labelViews: it puts each string item into its recycled TextView.
     */
    public static final class SetTextAction extends Lambda<Unit> implements Function2<TextView, String, Unit> {

        public static final SetTextAction INSTANCE = new SetTextAction();

        public SetTextAction() {
            super(2);
        }

        @Override
        public Unit invoke(TextView textView, String s) {
            // A null view or item throws at once from the Kotlin intrinsic check.
            Intrinsics.checkNotNullParameter(textView, "view");
            Intrinsics.checkNotNullParameter(s, "item");
            textView.setText(s);
            return Unit.INSTANCE;
        }
    }
}
