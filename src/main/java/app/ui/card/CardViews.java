/*
 * Builds a horizontal entity card: an optional poster inside a placeholder, a weighted text
 * column, and a 40dp badge at the end. The text column holds the title, tag list, date line and
 * metadata, with an overflow menu button over its top-end corner. Each entity property is exposed
 * through a Displayer. The PropertyBinder controller is built from this card, a property model and
 * the static priority map, and holds the bound data in its state observable, which the data-stream
 * and presented-object getters read. A ViewPool of size 10 creates pooled cards through
 * MediaCardFactory.
 */
package app.ui.card;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import app.actions.performable.PerformableActionSet;
import app.badge.SelectableBadge;
import app.badge.TagListView;
import app.cache.memory.ImageViewExtensions;
import app.core2.TaggedData;
import app.data.async.MutableObservable;
import app.data.async.Signal;
import app.dataflow.Field2;
import app.util.MapUtils;
import app.entity.display2.CompositeDisplayer;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.menu.icons.ViewListenerBinder;
import app.menu.icons.MenuPresenter;
import app.menu.icons.TemporalFormatter;
import app.rating.group.RatingGroup;
import app.ui.explore.BaseApplication;
import app.ui.binding.display.ClickableDisplayer;
import app.ui.binding.display.SelectionDisplayer;
import app.ui.binding.display.TransformingDisplayer;
import app.ui.gallery.PopupMenuButton;
import app.ui.gallery.SelectionCheckView;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.theme.ViewFactories;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.base2.BaseApplication.NotInitializedException;
import app.ui.widget2.BaseCardLayout;
import app.ui.widget2.FlowLayout;
import view.binding.BindingKeys;
import view.binding.ViewProperty;
import app.view.binding.TextViewCompoundDrawablesGetter;
import app.view.binding.TextViewCompoundDrawablesSetter;
import app.view.pool.ViewPool;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.transition.holder.PresentedObjectProvider;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import unnamed.ImageScaleSupplier;
import unnamed.TextViewTargetFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Entity card showing poster, title, dates and metadata.
 */
public final class CardViews extends BaseCardLayout implements EntityView<Object>, PresentedObjectProvider<Object> {

	public static final Companion companion;
	public static final int defaultHeight;
	public static final int defaultWidth;
	public static final int minWidth;
	/**
	 * Maps certification and release date to DO_NOT_SHOW; it is handed to the controller, whose
	 * priorities also order the metadata flow.
	 */
	public static final Map<PropertyKey, PropertyBinder.Priority> propertyPriorities;
	public static final ViewPool<CardViews> viewPool;
    /**
     * Item background installed on this card; its contentStyle styles the title, the date text and
     * the metadata view, and feeds the date icon property.
     */
    public final ItemBackgroundDrawable card;
    public final MenuPresenter actionsBar;
    public final Displayer<PerformableActionSet> actionsDisplayer;
    public final PropertyBinder<Object> controller;
    public final SelectableBadge bigButton;
    public final TextView dateView;
    public final ClickableDisplayer openActionPerformer;
    public final ImageView poster;
    /**
     * Hosts the poster and is sized posterWidth by posterWidth × ratio; it is null together with
     * poster when the card has no poster.
     */
    public final SelectionCheckView placeholder;
    public final MetadataView metadataView;
    public final PopupMenuButton overflowView;
    public final SelectionDisplayer selectionDisplayer;
    public final Lazy<TextView> subtitleView;
    public final TagListView personalInfoTagsView;
    public final TextView title;
    public final LinearLayout vertical;
	public final ViewProperty<TextView> tagCollection;
    public final Displayer<Integer> colorDisplayer;
    public final Displayer<CharSequence> nameDisplayer;
    public final Displayer<CharSequence> subtitleDisplayer;
    public final Displayer<Image2> posterDisplayer;
    public final Displayer<Image2> backdropDisplayer;
    public final Displayer<Image2> logoDisplayer;
	public final Displayer<TemporalFormatter> releaseDateDisplayer;
    public final Displayer<org.threeten.bp.Instant> addTimeDisplayer;
    public final Displayer<Temporal> consumptionDateDisplayer;

    static {
        PropertyBinder.Priority priority = PropertyBinder.Priority.DO_NOT_SHOW;
        companion = new Companion(null);
        // Pooled cards come from MediaCardFactory, which passes flags selecting every constructor
        // default.
        viewPool = new ViewPool<>(10, MediaCardFactory.INSTANCE);
        defaultWidth = Dimens.cardImageWidth;
        defaultHeight = Dimens.cardImageHeight;
        LinkedHashMap twoEntryMap125 = MapUtils.map(PropertyKey.CERTIFICATION, priority, PropertyKey.RELEASE_DATE, priority);
        // Fails fast if MapUtils.map returned null.
        Intrinsics.checkNotNullExpressionValue(twoEntryMap125, "MapUtils.map(\n\t\t\tPropert\u2026.Priority.DO_NOT_SHOW\n\t\t)");
        propertyPriorities = twoEntryMap125;
        // 450dp converted to pixels.
        minWidth = Dimens.dpToPx(450);
    }

    /**
     * flags is a bit mask: 2, 4 and 8 stand for posterWidth, posterRatio and model. Example: flags
     * 14 sets all three, so a call with 0, 0.0f and null gets defaultWidth, 1.5 and the
     * application's model.
     */
    public CardViews(Context context, int posterWidth, float posterRatio, PropertyModel model, int flags) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		// Each set bit of flags makes the matching parameter take its default value.
		if ((flags & 2) != 0) {
			posterWidth = defaultWidth;
		}
		if ((flags & 4) != 0) {
			posterRatio = 1.5f;
		}
		PropertyModel boundModel;
		if ((flags & 8) != 0) {
			// Taking the model from the application requires it to be initialized first; otherwise
			// construction fails with NotInitializedException.
			BaseApplication application = BaseApplication.instance;
			if (application == null) {
				throw new NotInitializedException(BaseApplication.class);
			}
			boundModel = application.getPropertyModel();
		} else {
			boundModel = model;
		}
		// Fails when bit 8 is clear and no model was passed.
		Intrinsics.checkNotNullParameter(boundModel, "model");

		// Created first because the metadata view and the title and date styling below all read
		// its contentStyle.
		this.card = ViewUtils.applyItemBackground(this);

		this.personalInfoTagsView = new TagListView(context);
		// The factory creates the view with the provider's context, then runs the provider's setup
		// action on it; the date and poster views follow the same two steps.
		ViewFactory titleFactory = ViewFactoryKt.fromView(this).newTextView();
		ViewFactoryProvider titleProvider = titleFactory.viewCreator;
		View titleView = (View) titleFactory.creator.invoke(titleProvider.context);
		titleProvider.action.invoke(titleView);
		this.title = (TextView) titleView;
		this.vertical = new LayoutRequestLinearLayout(context, context);
		Context context2 = getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
		ItemBackgroundDrawable background = this.card;
		Intrinsics.checkNotNullExpressionValue(background, "card");
		ColorScheme colorSource = background.contentStyle;
		Intrinsics.checkNotNullExpressionValue(colorSource, "card.contentStyle");
		this.metadataView = new MetadataView(context2, colorSource);
		Context context3 = getContext();
		Intrinsics.checkNotNullExpressionValue(context3, "getContext()");
		this.bigButton = new SelectableBadge(context3);
		this.openActionPerformer = new ClickableDisplayer();
		this.selectionDisplayer = new SelectionDisplayer(this);
		ViewFactory dateFactory = ViewFactories.smallText(ViewFactoryKt.fromView(this));
		ViewFactoryProvider dateProvider = dateFactory.viewCreator;
		View dateTextView = (View) dateFactory.creator.invoke(dateProvider.context);
		dateProvider.action.invoke(dateTextView);
		this.dateView = (TextView) dateTextView;
		// The secondary text view is built only when the Lazy is first read; subtitleDisplayer
		// receives the Lazy rather than the view.
		this.subtitleView = kotlin.LazyKt.lazy(new SecondaryTextFactory(this));
		setUniformHeight(true);
		// Lets children draw outside their own bounds instead of being clipped.
		setClipChildren(false);
		// A width of zero or less gives a card with no poster, no placeholder and null poster,
		// backdrop and logo displayers; resizePlaceholder then throws.
		if (posterWidth <= 0) {
			this.poster = null;
			this.placeholder = null;
		} else {
			ViewFactory posterFactory = ViewFactoryKt.fromView(this).newImageView();
			ViewFactoryProvider posterProvider = posterFactory.viewCreator;
			View posterView = (View) posterFactory.creator.invoke(posterProvider.context);
			posterProvider.action.invoke(posterView);
			this.poster = (ImageView) posterView;
			ImageViewExtensions.prepareForImage(this.poster);
			SelectionCheckView place = new SelectionCheckView(context);
			this.placeholder = place;
			// Added before the text column, so it sits at the start of the row. Example: width 120
			// and ratio 1.5 give a height of round(180.0) = 180.
			addView(place, posterWidth, kotlin.math.MathKt.roundToInt(((float) posterWidth) * posterRatio));
			// The poster fills the placeholder.
			place.addView(this.poster, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			place.setThumbnail(this.poster);
		}
		this.overflowView = new PopupMenuButton(context, false);
		this.overflowView.setDarkTheme(false);
		// Frame that stacks the text column and the overflow button.
		FrameLayout fl = new FrameLayout(context);
		LinearLayout vertical2 = this.vertical;
        ViewUtils.setPaddingAll(vertical2, Dimens.contentSpacing);
        // The insertion order below is the top-to-bottom order:
        // title, tags, date, metadata.
        vertical2.setOrientation(LinearLayout.VERTICAL);
		TextView name = this.title;
		ItemBackgroundDrawable background2 = this.card;
		Intrinsics.checkNotNullExpressionValue(background2, "card");
		ColorScheme colorSource2 = background2.contentStyle;
		Intrinsics.checkNotNullExpressionValue(colorSource2, "card.contentStyle");
		ViewStyles.applyTextStyle(name, colorSource2);
		name.setTextSize(16.0f);
		name.setMaxLines(2);
		name.setEllipsize(TextUtils.TruncateAt.END);
		vertical2.addView(name, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		vertical2.addView(this.personalInfoTagsView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView subtitle = this.dateView;
		ItemBackgroundDrawable background3 = this.card;
		Intrinsics.checkNotNullExpressionValue(background3, "card");
		ColorScheme colorSource3 = background3.contentStyle;
		Intrinsics.checkNotNullExpressionValue(colorSource3, "card.contentStyle");
		ViewStyles.applyTextAppearance(subtitle, colorSource3);
		subtitle.setTextSize(14.0f);
		subtitle.setMaxLines(1);
		subtitle.setEllipsize(TextUtils.TruncateAt.END);
		// The date line takes no space until something makes it visible.
		subtitle.setVisibility(View.GONE);
		subtitle.setCompoundDrawablePadding(ViewUtils.dpToPx(subtitle, 2));
		vertical2.addView(subtitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		FlowLayout meta = this.metadataView;
		// Metadata wraps onto at most two rows.
		meta.setMaxRows(2);
		vertical2.addView(meta, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		fl.addView(vertical2);
		// Places the overflow button over the top-end corner of the text column.
		fl.addView(this.overflowView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		// Zero width with weight 1 makes the frame take whatever row width the placeholder and the
		// 40dp badge leave.
		addView(fl, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		addView(this.bigButton, ViewUtils.dpToPx(this, 40), LayoutParams.WRAP_CONTENT);
		this.actionsBar = new MenuPresenter(this.overflowView, 0, false, 6);
		this.actionsBar.setFilter(MovieTypeFilter.INSTANCE);
		// An action set passed to actionsDisplayer reaches the menu, the tag list and the badge
		// together.
		Displayer[] actionDisplayers = {this.actionsBar, this.personalInfoTagsView, this.bigButton};
		this.actionsDisplayer = new CompositeDisplayer<>(actionDisplayers);
		// Routes clicks and selection on the card to the selection displayer and the open-action
		// performer.
		ViewListenerBinder.INSTANCE.bindListeners(this, this.selectionDisplayer, this.openActionPerformer);
		Map priorities = propertyPriorities;
		// Must exist before the next line, which orders the metadata flow by this controller's
		// priorities.
		this.controller = new PropertyBinder<>(this, boundModel, priorities);
		this.metadataView.setFlowOrderBasedOnPriority(getController());
		this.colorDisplayer = new CardColorBinder(this, context);
		this.nameDisplayer = ViewUtils.textDisplayer(this.title, false, 1);
		this.subtitleDisplayer = ViewUtils.textDisplayer(this, this.subtitleView, true, TextViewTargetFactory.THIRD);
		ImageView iv = this.poster;

		// Poster, backdrop and logo all render into the one ImageView, told apart by key and scale
		// supplier; with no poster each is null.
		this.posterDisplayer = iv != null ? ViewUtils.imageDisplayer(iv, "poster", CenterCropProvider.INSTANCE) : null;

		ImageView iv2 = this.poster;

		this.backdropDisplayer = iv2 != null ? ViewUtils.imageDisplayer(iv2, "backdrop", new ImageScaleSupplier(0, this)) : null;
		ImageView iv3 = this.poster;
		this.logoDisplayer = iv3 != null ? ViewUtils.imageDisplayer(iv3, "logo", new ImageScaleSupplier(1, this)) : null;

		// The content style's divider value is mapped through CalendarIconFactory into a
		// compound-drawables property for a TextView.
		Field2 f = this.card.contentStyle.divider().map(new CalendarIconFactory(this));
		this.tagCollection = ViewProperty.create(BindingKeys.COMPOUND_DRAWABLES, f, TextViewCompoundDrawablesGetter.INSTANCE, TextViewCompoundDrawablesSetter.INSTANCE);
		// The three date displayers share dateView but write through different targets; each
		// TransformingDisplayer turns its value into text first, with ReleaseDateFormatter,
		// InstantTextMapper or ConsumptionDateMapper.
		Displayer releaseDateSource = ViewUtils.textDisplayer(this.dateView, "releaseDate", true, new TitleViewFactory(this));
		this.releaseDateDisplayer = new TransformingDisplayer<>(releaseDateSource, ReleaseDateFormatter.INSTANCE);

		Displayer rawAddTime = ViewUtils.textDisplayer(this.dateView, "addTime", true, TextViewTargetFactory.FIRST);
		this.addTimeDisplayer = new TransformingDisplayer<>(rawAddTime, InstantTextMapper.INSTANCE);
		Displayer rawConsumptionDate = ViewUtils.textDisplayer(this.dateView, "consumptionDate", true, TextViewTargetFactory.SECOND);
		this.consumptionDateDisplayer = new TransformingDisplayer<>(rawConsumptionDate, new ConsumptionDateMapper(this));
	}

    @Override
    public void bindSource(final Signal<? extends TaggedData<? extends Object>> data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }

	/**
	 * Same controller-owned observable that getCurrentPresentedObject reads.
	 */
	public final MutableObservable<TaggedData<Object>> getDataStream() {
		return getController().state;
	}

	@Override
	public Object getCurrentPresentedObject() {
		// Returns the payload of the current TaggedData, or null while nothing is set.
		TaggedData current = getController().state.getCurrent();
		return current != null ? current.data : null;
	}

	@Override
	public void refresh() {
		ViewUtils.refreshView(this);
	}

    /**
     * Sets the placeholder to placeholderWidth by round(placeholderWidth × ratio); for example 200
     * and 1.5 give 300. Throws IllegalArgumentException on a card built without a poster.
     */
    public final void resizePlaceholder(int placeholderWidth, float ratio) {
        if (this.poster == null) {
            throw new IllegalArgumentException();
        }
        SelectionCheckView ph = this.getPlaceholder();
        if (ph != null) {
            ViewGroup.LayoutParams para = ph.getLayoutParams();
            // Params were assigned when the constructor added the placeholder.
            Intrinsics.checkNotNull(para);
            para.width = placeholderWidth;
            para.height = kotlin.math.MathKt.roundToInt((float) placeholderWidth * ratio);
            ph.setLayoutParams(para);
        }
    }

    @Override
    public Displayer<PerformableActionSet> getActionsDisplayer() {
		return this.actionsDisplayer;
	}

	@Override
	public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
		return this.addTimeDisplayer;
	}

	@Override
	public Displayer<Image2> getBackdropDisplayer() {
		return this.backdropDisplayer;
	}

	public final SelectableBadge getBigButton() {
		return this.bigButton;
	}

	public final ItemBackgroundDrawable getCard() {
		return this.card;
	}

	@Override
	public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
		// Certification, rating, runtime, status and year-range displayers all delegate to the
		// metadata view.
		return this.metadataView.getCertificationDisplayer();
	}

	@Override
	public Displayer<Integer> getColorDisplayer() {
		return this.colorDisplayer;
	}

	@Override
	public Displayer<Temporal> getConsumptionDateDisplayer() {
		return this.consumptionDateDisplayer;
	}

	@Override
	public View getContainer() {
		// The card itself is the container view.
		return this;
	}

	@Override
	public PropertyBinder<Object> getController() {
		return this.controller;
	}

	public final TextView getDateView() {
		return this.dateView;
	}

	@Override
	public Displayer<Image2> getLogoDisplayer() {
		return this.logoDisplayer;
	}

	@Override
	public Displayer<CharSequence> getNameDisplayer() {
		return this.nameDisplayer;
	}

	@Override
	public ClickableDisplayer getOpenActionPerformer() {
		return this.openActionPerformer;
	}

	@Override
	public Displayer<CharSequence> getOverviewDisplayer() {
		// This card has no overview view, so it returns null.
		return null;
	}

	public final TagListView getPersonalInfoTagsView() {
		return this.personalInfoTagsView;
	}

	@Override
	public SelectionCheckView getPlaceholder() {
		return this.placeholder;
	}

	@Override
	public Displayer<Image2> getPosterDisplayer() {
		return this.posterDisplayer;
	}

	@Override
	public Displayer<RatingGroup> getRatingDisplayer() {
		return this.metadataView.getRatingDisplayer();
	}

	@Override
	public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
		return this.releaseDateDisplayer;
	}

	@Override
	public Displayer<TimeInterval> getRuntimeDisplayer() {
		return this.metadataView.getRuntimeDisplayer();
	}

	@Override
	public SelectionDisplayer getSelectionDisplayer() {
		return this.selectionDisplayer;
	}

	@Override
	public Displayer<CharSequence> getStatusDisplayer() {
		return this.metadataView.getStatusDisplayer();
	}

	@Override
	public Displayer<CharSequence> getSubtitleDisplayer() {
		return this.subtitleDisplayer;
	}

	public final Lazy<TextView> getSubtitleView() {
		return this.subtitleView;
	}

	@Override
	public Displayer<CharSequence> getTaglineDisplayer() {
		// Null, as the card has no tagline view.
		return null;
	}

	public final TextView getTitle() {
		return this.title;
	}

	public final LinearLayout getVertical() {
		return this.vertical;
	}

	@Override
	public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
		return this.metadataView.getYearRangeDisplayer();
	}

	@Override
	public <T> Displayer<T> getDisplayer(PropertyKey property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Resolves a displayer for any property key through ViewUtils with this card.
        return ViewUtils.getDisplayer(this, property);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
