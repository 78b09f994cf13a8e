/*
 * Shows one consumption record as a list row: a date line in the roboto_medium font, a
 * ConsumedOptionsView with the record's attributes below it, and a delete button on the right edge
 * that asks for confirmation in a dialog. bindSource fills the row from a loaded TaggedData, which
 * pairs a user with a ConsumedEntity, and hides all three children when there is nothing to show.
 * onMeasure sizes the date line first, gives the attributes the height that is left, and then
 * stretches the button over the final row height. onLayout centres the text block vertically and
 * pins the button to the right. The per-property displayer getters all return null, and the row's
 * content comes from bindSource.
 */
package app.ui.consumption2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.User;

import java.util.Set;

import app.actions.performable.PerformableActionSet;
import app.consumption.creator.ConsumedEntityRecorder;
import app.core.DrawableIds;
import app.core.FontIds;
import app.core.StringResources2;
import app.core2.TaggedData;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.operators.ParcelUtil;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.ui.gallery.SelectionCheckView;
import app.resources.SelectableEntity;
import app.image.request.Image2;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.entity.EntityTypeRegistry;
import app.ui.binding.ImageBindings;
import app.ui.binding.display.ViewDisplayer;
import app.ui.explore.BaseApplication;
import app.ui.theme.ViewFactories;
import app.ui.util.Dimens;
import app.ui.util.TypefaceCache;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.MissingApplicationException;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.TextViewFactory;
import app.ui.consumption3.WrappedObjectTypeInfo;

/**
 * Lays out its three children by hand in onMeasure and onLayout instead of using a stock layout,
 * and acts as the EntityView for a ConsumedEntity.
 */
public final class ConsumptionView extends ViewGroup implements EntityView<ConsumedEntity> {

    /**
     * Width of the delete button, which is measured at exactly this width; together with
     * sideMargin and padding it is taken off the row width to get the text column width.
     */
    public static final int iconSize = Dimens.buttonSize;
    /**
     * Space between the date line and the attributes view, counted both in the measured height and
     * in the layout offsets.
     */
    public static final int verticalGap = Dimens.smallSpacing;
    /**
     * Used as the top and bottom padding of the text block, as part of the right-hand reserve, and
     * as the delete button's right inner padding.
     */
    public static final int padding = Dimens.spacing;
    /**
     * Left offset of both the date line and the attributes view.
     */
    public static final int sideMargin = Dimens.largeSpacing;

    public final TextView nameView;
    public final ConsumedOptionsView attributesView;
    public final ImageButton deleteButton;
    /**
     * Built last in the constructor, once all three children exist, from the application's shared
     * PropertyModel.
     */
    public final PropertyBinder<ConsumedEntity> controller;
    public final ViewDisplayer openActionPerformer;

    public ConsumptionView(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.openActionPerformer = new ViewDisplayer(this);
        ViewStyles.applyBackgroundStyleWithDefaults(this, null, 2);
        // Rows never measure shorter than this; onMeasure reads the value back through
        // getMinimumHeight.
        setMinimumHeight(Dimens.listItemHeight);
        // The small-text factory is bound to this group, and its creator builds the view; the view
        // is styled fully before the factory action runs at the end of this block.
        TextViewFactory<TextView> provider = ViewFactories.getSmallText(ViewFactoryKt.add(this));
        ViewFactoryProvider factory = provider.viewCreator;
        View view = (View) provider.creator.invoke(factory.context);
        TextView textView = (TextView) view;
        ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
        Context textContext = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(textContext, "context");
        // The typeface is resolved through TypefaceCache with the text view's own context.
        textView.setTypeface(TypefaceCache.getTypeface(textContext, FontIds.roboto_medium));
        // the factory attaches the created view to this group
        factory.action.invoke(view);
        this.nameView = textView;
        Context attributesContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(attributesContext, "context");
        this.attributesView = new ConsumedOptionsView(attributesContext, null, false, false, 14);
        // Child order does not affect placement, because onLayout positions each child explicitly.
        this.addView(this.attributesView);
        Context buttonContext = this.getContext();
        this.deleteButton = new ImageButton(buttonContext);
        ViewStyles.applyCardStyleWithDefaults(this.deleteButton, null, 2);
        ViewStyles.applyImageTintWithDefaults(this.deleteButton, null, 2);
        this.deleteButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.deleteButton.setImageResource(DrawableIds.ic_delete_black_24dp);
        // Right inner padding keeps the icon off the row's edge, since onLayout places the button
        // flush against the right side.
        this.deleteButton.setPadding(0, 0, padding, 0);
        this.addView(this.deleteButton);
        // The application singleton must exist before any row is built; if the instance is null,
        // construction fails with MissingApplicationException.
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw (new MissingApplicationException(BaseApplication.class));
        }
        PropertyModel model = application.getPropertyModel();
        this.controller = new PropertyBinder(this, model, null, 4);
    }

    /**
     * Returns the same ConsumedOptionsView that is held in attributesView.
     */
    public final ConsumedOptionsView getConsumptionAttributes() {
        return this.attributesView;
    }

    @Override
    public ViewDisplayer getOpenActionPerformer() {
        return this.openActionPerformer;
    }

    @Override
    public PropertyBinder<ConsumedEntity> getController() {
        return this.controller;
    }

    @Override
    public View getContainer() {
        // The row is its own container.
        return this;
    }

    @Override
    public void bindSource(Signal<? extends TaggedData<? extends ConsumedEntity>> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Any signal other than Loaded is handled the same way as a loaded null value.
        Loaded loaded = (Loaded)(!(data instanceof Loaded) ? null : data);
        TaggedData taggedData = loaded != null ? (TaggedData)loaded.value : null;
        // With no data, all three children are hidden. The click listener and text from an earlier
        // bind stay attached but are not visible.
        if (taggedData == null) {
            this.deleteButton.setVisibility(View.GONE);
            this.attributesView.setVisibility(View.GONE);
            this.nameView.setVisibility(View.GONE);
        } else {
            final User taggedUser = taggedData.user;
            final ConsumedEntity taggedEntity = (ConsumedEntity)taggedData.data;
            // Visibility has to be restored here, because an earlier bind with no data may have
            // hidden the children.
            this.deleteButton.setVisibility(View.VISIBLE);
            this.attributesView.setVisibility(View.VISIBLE);
            this.nameView.setVisibility(View.VISIBLE);
            // The listener captures the user and entity of this bind, and each bind replaces the
            // previous listener. The dialog title comes from the entity type's delete title, and
            // deletion is handed to ConsumedEntityRecorder.
            this.deleteButton.setOnClickListener((OnClickListener)(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Context context = ConsumptionView.this.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    BaseApplication application = BaseApplication.instance;
                    // The application is looked up when the click happens rather than captured; a
                    // missing instance throws here, as it does in the constructor.
                    if (application == null) {
                        throw new MissingApplicationException(BaseApplication.class);
                    }
                    WrappedObjectTypeInfo<Object> registry = application.getAdapterCache();
                    androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createDialogBuilder(context, null, 2);
                    Class entityClass = taggedEntity.getClass();
                    // The title is looked up by the entity's runtime class, so subclasses get
                    // their own entry.
                    String title = registry.infoFor(entityClass).getUnitLabel(entityClass);
                    builder.setMessage(title);
                    // The ConsumedEntityRecorder built for this user and entity handles the
                    // positive button.
                    builder.setPositiveButton(StringResources2.everyfad_delete, new ConsumedEntityRecorder(taggedUser, taggedEntity));
                    // Cancel has no listener, so the dialog just closes.
                    builder.setNeutralButton(android.R.string.cancel, null);
                    builder.show();
                }
            }));
            // The attributes are bound with the same user and entity that the delete listener
            // captured.
            this.attributesView.bindEntity(taggedUser, taggedEntity);
            TextView nameView = this.nameView;
            // Gives an observable of the entity's Temporal for this user, or null.
            Observable whenObservable = taggedEntity.when(taggedUser);
            LoadState strategy = FlowStrategies.DEFAULT;
            Observable text;
            // Each Temporal is turned into a text observable by TemporalToString under the default
            // strategy. A null observable and a null flatMap result both fall back to NULL_STATE.
            if (whenObservable == null || (text = whenObservable.flatMapWithStrategy(strategy, new TemporalToString())) == null) {
                text = ConstantValueState.NULL_STATE;
            }
            ImageBindings.setTextWithDefaults(nameView, text.mapTo(new Function2<WorkContext, String, String>() {
                @Override
                public String invoke(WorkContext $receiver, String it) {
                    Intrinsics.checkNotNullParameter($receiver, "$receiver");
                    // A missing string is shown as the unspecified-date resource text rather than
                    // left empty.
                    return it != null ? it : ConsumptionView.this.getResources().getString(StringResources2.utils_datetime_unspecified_date);
                }
            }), false, 2);
        }

    }

    @Override
    public void refresh() {
        ViewUtils.refreshView(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // an unspecified size is treated as a very large bound
        int maxWidth;
        // Mode 0 is MeasureSpec.UNSPECIFIED.
        if (MeasureSpec.getMode(widthMeasureSpec) == 0) {
            maxWidth = 10000000;
        } else {
            maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        int maxHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == 0) {
            maxHeight = 10000000;
        } else {
            maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        // The text column leaves room for the side margin on the left and for the button plus
        // padding on the right. For example, width 400 with iconSize 48, sideMargin 24 and padding
        // 16 gives 400 - 88 = 312.
        int nameWidth = maxWidth - (iconSize + sideMargin + padding);
        int nameMaxHeight = maxHeight - (padding + padding);
        // 1 << 31 is MeasureSpec.AT_MOST, so the date line may end up narrower or shorter than
        // these bounds.
        this.nameView.measure(MeasureSpec.makeMeasureSpec(nameWidth, 1 << 31), MeasureSpec.makeMeasureSpec(nameMaxHeight, 1 << 31));
        // The attributes get the height that remains below the measured date line and the gap, so
        // the date line has to be measured first.
        int sharedMaxHeight = nameMaxHeight - this.nameView.getMeasuredHeight() - verticalGap;
        this.attributesView.measure(MeasureSpec.makeMeasureSpec(nameWidth, 1 << 31), MeasureSpec.makeMeasureSpec(sharedMaxHeight, 1 << 31));
        int minimumHeight = this.getMinimumHeight();
        // The desired height is the stacked block plus top and bottom padding. For example, 40 + 8
        // + 32 + 16 + 16 = 112, which clampInt then combines with the minimum height and
        // maxHeight.
        int desiredHeight2 = this.nameView.getMeasuredHeight() + verticalGap + this.attributesView.getMeasuredHeight() + padding + padding;
        int computedHeight = ParcelUtil.clampInt(minimumHeight, maxHeight, desiredHeight2);
        // 1073741824 is MeasureSpec.EXACTLY: the button is exactly iconSize wide and as tall as
        // the final row, so it can only be measured once computedHeight is known.
        this.deleteButton.measure(MeasureSpec.makeMeasureSpec(iconSize, 1073741824), MeasureSpec.makeMeasureSpec(computedHeight, 1073741824));
        this.setMeasuredDimension(maxWidth, computedHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Relies on the sizes from the last onMeasure, which Android runs before layout.
        int totalHeight = this.nameView.getMeasuredHeight() + verticalGap + this.attributesView.getMeasuredHeight();
        // The name and attributes block is centred between the paddings. For example, height 112,
        // padding 16 and heights 40 + 8 + 32 give nameTop = 16 + (112 - 32 - 80) / 2 = 16.
        int nameTop = padding + (b - t - padding - padding - totalHeight) / 2;
        int left = sideMargin;
        TextView name = this.nameView;
        name.layout(left, nameTop, left + name.getMeasuredWidth(), nameTop + this.nameView.getMeasuredHeight());
        int attributesTop = nameTop + this.nameView.getMeasuredHeight() + verticalGap;
        ConsumedOptionsView attributes = this.attributesView;
        attributes.layout(left, attributesTop, left + attributes.getMeasuredWidth(), attributesTop + this.attributesView.getMeasuredHeight());
        // Child coordinates are relative to this view, so the right edge is the width r - l; the
        // button spans from the top down to its measured height.
        int r1 = r - l;
        ImageButton button = this.deleteButton;
        button.layout(r1 - button.getMeasuredWidth(), 0, r1, this.deleteButton.getMeasuredHeight());
    }

    /**
     * Each displayer getter from here through getActionsDisplayer returns null, as does
     * getPlaceholder, so this row offers none of those properties through them.
     */
    @Override
    public Displayer<Image2> getBackdropDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getNameDisplayer() {
        return null;
    }

    @Override
    public Displayer<SelectableEntity> getSelectionDisplayer() {
        return null;
    }

    @Override
    public Displayer<Integer> getColorDisplayer() {
        return null;
    }

    @Override
    public SelectionCheckView getPlaceholder() {
        return null;
    }

    @Override
    public Displayer<RatingGroup> getRatingDisplayer() {
        return null;
    }

    @Override
    public Displayer<Image2> getLogoDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getStatusDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getTaglineDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getOverviewDisplayer() {
        return null;
    }

    @Override
    public Displayer<CharSequence> getSubtitleDisplayer() {
        return null;
    }

    @Override
    public Displayer<Image2> getPosterDisplayer() {
        return null;
    }

    @Override
    public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
        return null;
    }

    @Override
    public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
        return null;
    }

    @Override
    public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
        return null;
    }

    @Override
    public Displayer<Temporal> getConsumptionDateDisplayer() {
        return null;
    }

    @Override
    public Displayer<TimeInterval> getRuntimeDisplayer() {
        return null;
    }

    @Override
    public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
        return null;
    }

    @Override
    public Displayer<PerformableActionSet> getActionsDisplayer() {
        return null;
    }

    @Override
    public <T> Displayer<T> getDisplayer(PropertyKey property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The generic lookup is delegated to ViewUtils with this row and the key.
        return ViewUtils.getDisplayer(this, property);
    }
}
