/*
 * Builds a vertical media card. A selection frame holds the image, a watched badge at its bottom
 * end and a popup menu button at its top end; below it come a title, rows of metadata and a
 * subtitle that is inserted later. A PropertyBinder, built with the application's PropertyModel
 * and DEFAULT_PRIORITIES, pushes bound data into the displayers that the EntityView getters
 * return. Some getters hand out the card's own displayers, some delegate to MetadataView, and some
 * return null. Companion.create takes a card from a shared pool, whose cards MediaCardFactory
 * builds, and adds a consumed-options row fed by the controller's state. BaseApplication.instance
 * must be set before any card is built, or NotInitializedException is thrown.
 */
package app.ui.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.User;

import app.ui.theme.ItemBackgroundDrawable;
import ui.transition.holder.PresentedObjectProvider;
import app.core2.TaggedData;
import app.actions.performable.PerformableActionSet;
import app.entity.display2.PropertyModel;
import app.entity.display2.CompositeDisplayer;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.ui.binding.display.ClickableDisplayer;
import app.ui.binding.display.SelectionDisplayer;
import app.ui.binding.ViewFactories;
import app.ui.aspectratio.AspectRatioView;
import app.ui.gallery.PopupMenuButton;
import app.ui.gallery.SelectionCheckView;
import app.resources.SelectableEntity;
import app.menu.icons.MenuPresenter;
import app.menu.icons.TemporalFormatter;
import app.menu.icons.ViewListenerBinder;
import app.rating.group.RatingGroup;
import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import app.badge.PersonalInfoHUD;
import app.ui.consumption2.ConsumedOptionsView;
import app.ui.explore.BaseApplication;
import app.ui.util.Dimens;
import app.base2.BaseApplication.NotInitializedException;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.image.request.Image2;
import app.dataflow.operators.ParcelUtil;
import app.view.binding.FlowOpsKt;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;
import app.view.pool.ViewPool;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import unnamed.CenterCropImageSupplier;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * A view for displaying media cards.<br>
 *
 * A {@link MediaCard2} presents its {@link TaggedData} by using its controller, a {@link PropertyBinder} object.<p>
 */
public final class MediaCard2 extends LinearLayout implements EntityView<Object>, PresentedObjectProvider<Object> {
	
	/**
	 * The single Companion instance; the static block also stores it in COMPANION, FACTORY,
	 * Companion and viewFactory, so all five fields hold the same object.
	 */
	public static final Companion companion;
	/** The companion under the names other callers read it by (FACTORY.create(context) builds a card). */
	public static final Companion COMPANION, FACTORY;
	/** The companion again, as Companion and as the view factory whose column width grids read. */
	public static final Companion Companion, viewFactory;
	
	/**
	 * A pool of {@link MediaCard2}s to reuse.
	 */
	public static final ViewPool<MediaCard2> pool;
	
	/**
	 * Starting priorities given to every card's PropertyBinder; the linked map keeps its keys in
	 * insertion order.
	 */
	public static final LinkedHashMap<PropertyKey, PropertyBinder.Priority> DEFAULT_PRIORITIES;
	
	static {
		final PropertyBinder.Priority doNotShow = PropertyBinder.Priority.DO_NOT_SHOW;
		companion = new Companion(null);
		COMPANION = FACTORY = companion;
		Companion = viewFactory = companion;
		// The shared card pool, given 20 as its size argument; MediaCardFactory is the function it
		// builds cards with.
		pool = new ViewPool<>(20, MediaCardFactory.INSTANCE);
		// Certification, release date and runtime all start as DO_NOT_SHOW.
		DEFAULT_PRIORITIES = kotlin.collections.MapsKt.linkedMapOf(new Pair<>(PropertyKey.CERTIFICATION, doNotShow), new Pair<>(PropertyKey.RELEASE_DATE, doNotShow), new Pair<>(PropertyKey.RUNTIME, doNotShow));
	}
	
	/*Properties*/
	public final ItemBackgroundDrawable card = ViewUtils.applyItemBackground(this);
	/**
	 * Field initializers run before the constructor body, so card and selectionDisplayer already
	 * exist when the constructor reads card.contentStyle and binds the listeners.
	 */
	public final SelectionDisplayer selectionDisplayer = new SelectionDisplayer(this);
	public final SelectionCheckView placeholder;
	public final ClickableDisplayer openActionPerformer;
	/**
	 * Holds the bound TaggedData in its state. getCurrentPresentedObject reads that state, and so
	 * does the consumed-options binding that Companion.create adds.
	 */
	public final PropertyBinder<Object> controller;
	public final AspectRatioView imageView;
	public final PersonalInfoHUD watchedBadge;
	public final MenuPresenter availabilityController;
	public final TextView title;
	/**
	 * Supplies the certification, rating, release-date, runtime and year-range displayers that the
	 * getters below return.
	 */
	public final MetadataView metadataView;
	public final CompositeDisplayer<PerformableActionSet> actions;
	public final Displayer<CharSequence> nameDisplayer;
	public final Displayer<CharSequence> subtitleDisplayer;
	/**
	 * Poster, backdrop and logo displayers all draw into the same imageView, each under its own
	 * key and with its own image factory.
	 */
	public final Displayer<Image2> posterDisplayer;
	public final Displayer<Image2> backdropDisplayer;
	public final Displayer<Image2> logoDisplayer;
	
	/**
	 * requireBinderModel runs as an argument of this(...), so it runs before super; a missing
	 * BaseApplication fails here, before any view is built.
	 */
	public MediaCard2(Context context) {
		this(context, requireBinderModel());
	}
	
	private MediaCard2(Context context, PropertyModel<Object> binderModel) {
		super(context);
		
		placeholder = new SelectionCheckView(context);
		openActionPerformer = new ClickableDisplayer();
		// Must exist before metadataView.setFlowOrderBasedOnPriority is called further down, which
		// reads its priorities.
		this.controller = new PropertyBinder<>(this, binderModel, DEFAULT_PRIORITIES);
		
		final int spacing = Dimens.SPACING;
		//Default card properties
		setOrientation(VERTICAL);
		ViewUtils.setPaddingAll(this, spacing);
		
		// placeholder becomes child 0, then the title becomes child 1 and metadataView child 2.
		// SubtitleViewFactory depends on this order when it inserts the subtitle at index 2,
		// between the title and the metadata.
		addView(placeholder, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The view is built by its spec and its target is notified once it is configured
		final ViewFactory<AspectRatioView> imageSpec = ViewFactories.fixedRatioImage(ViewFactoryKt.fromView(this));
		final ViewFactoryProvider imageTarget = imageSpec.viewCreator;
		// The view is created in the spec's context and fully configured before the target's
		// action receives it.
		final View createdImage = (View) imageSpec.creator.invoke(imageTarget.context);
		final AspectRatioView image = (AspectRatioView) createdImage;
		ViewUtils.configureImage(image);
		image.getAspectRatio().setValue(0.6666667F);
		imageTarget.action.invoke(createdImage);
		imageView = image;
		// The image fills the selection frame, and the frame also uses it as its thumbnail.
		placeholder.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		placeholder.setThumbnail(imageView);
		
		//Watched badge
		watchedBadge = new PersonalInfoHUD(context);
		final FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Pins the badge to the frame's bottom end, with tinySpacing on all four sides.
		badgeParams.gravity = Gravity.END | Gravity.BOTTOM;
		final int margin = Dimens.tinySpacing;
		badgeParams.topMargin = margin;
		badgeParams.bottomMargin = margin;
		badgeParams.leftMargin = margin;
		badgeParams.rightMargin = margin;
		placeholder.addView(watchedBadge, badgeParams);
		
		//Popup menu
		final PopupMenuButton availabilityButton = new PopupMenuButton(context, false);
		// The availability menu button sits at the frame's top end, opposite the badge.
		placeholder.addView(availabilityButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		availabilityController = new MenuPresenter(availabilityButton, 0, false, 6);
		availabilityController.setFilter(ChartItemFilter.INSTANCE);
		
		//Title
		final LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Zero bottom margin so the metadata rows sit directly below the title.
		titleParams.setMargins(spacing, spacing, spacing, 0);
		final ViewFactory<TextView> titleSpec = ViewFactoryKt.addWithLayoutParams(this, titleParams).newTextView();
		final ViewFactoryProvider titleTarget = titleSpec.viewCreator;
		final View createdTitle = (View) titleSpec.creator.invoke(titleTarget.context);
		final TextView titleText = (TextView) createdTitle;
		ViewStyles.applyTextStyle(titleText, card.contentStyle);
		titleText.setTextSize(14.0F);
		// Two lines here; Companion.create cuts it to one for cards it hands out.
		titleText.setMaxLines(2);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleTarget.action.invoke(createdTitle);
		title = titleText;
		
		//Metadata
		metadataView = new MetadataView(getContext(), card.contentStyle);
		metadataView.setMaxRows(2);
		final LayoutParams metadataParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		metadataParams.setMargins(spacing, 0, spacing, 0);
		addView(metadataView, metadataParams);
		// Orders the metadata rows by the priorities held in controller.
		metadataView.setFlowOrderBasedOnPriority(controller);
		
		// Groups the badge and the menu presenter so a single PerformableActionSet reaches both.
		actions = new CompositeDisplayer<>(new Displayer[]{watchedBadge, availabilityController});
		//Click listeners for user interaction
		ViewListenerBinder.INSTANCE.bindListeners(this,
				selectionDisplayer,
				openActionPerformer
		);
		
		nameDisplayer = ViewUtils.textDisplayer(title, false, 1);
		
		// Kotlin lazy runs SubtitleViewFactory once, when the value is first read, so the subtitle
		// view is only created and inserted at that point.
		subtitleDisplayer = ViewUtils.textDisplayer(this, kotlin.LazyKt.lazy(new SubtitleViewFactory(this)), true, TextViewFactory.INSTANCE);
		posterDisplayer = ViewUtils.imageDisplayer(imageView, "poster", CenterCropImageSupplier.centerCropFactory);
		backdropDisplayer = ViewUtils.imageDisplayer(imageView, "backdrop", CenterCropImageSupplier.centerCropFactoryAlt);
		// The logo uses PosterViewFactory (8 dp padding, FIT_CENTER) rather than a center-crop
		// supplier like the poster and backdrop.
		logoDisplayer = ViewUtils.imageDisplayer(imageView, "logo", new PosterViewFactory(this));
	}
	
	private static PropertyModel<Object> requireBinderModel() {
		final BaseApplication application = BaseApplication.instance;
		if (application == null) {
			throw new NotInitializedException(BaseApplication.class);
		}
		return application.getPropertyModel();
	}
	
	@Override
	public void bindSource(Signal<? extends TaggedData<?>> signal) {
	}
	
	@Override
	public Object getCurrentPresentedObject() {
		// Null until the controller has a current TaggedData; after that, that TaggedData's data
		// field.
		final TaggedData current = controller.state.getCurrent();
		return current != null ? current.data : null;
	}
	
	@Override
	public void refresh() {
		ViewUtils.resetView(this);
	}
	
	/*Public getters*/
	
	@Override
	public final CompositeDisplayer<PerformableActionSet> getActionsDisplayer() {
		return actions;
	}
	
	@Override
	public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
		// Returns null, as the colour, consumption date, overview, status and tagline getters do;
		// the card has no field for these properties.
		return null;
	}
	
	@Override
	public Displayer<Image2> getBackdropDisplayer() {
		return backdropDisplayer;
	}
	
	@Override
	public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
		// Delegates to metadataView, as the rating, release-date, runtime and year-range getters
		// also do.
		return metadataView.getCertificationDisplayer();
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
	
	/**
	 * Returns the property controller for this {@link MediaCard2}, which is a {@link PropertyBinder} object.
	 */
	@Override
	public final PropertyBinder<Object> getController() {
		return controller;
	}
	
	public final AspectRatioView getImageView() {
		return imageView;
	}
	
	@Override
	public Displayer<Image2> getLogoDisplayer() {
		return logoDisplayer;
	}
	
	@Override
	public Displayer<CharSequence> getNameDisplayer() {
		return nameDisplayer;
	}
	
	@Override
	public final ClickableDisplayer getOpenActionPerformer() {
		return openActionPerformer;
	}
	
	@Override
	public Displayer<CharSequence> getOverviewDisplayer() {
		return null;
	}
	
	@Override
	public final SelectionCheckView getPlaceholder() {
		return placeholder;
	}
	
	@Override
	public Displayer<Image2> getPosterDisplayer() {
		return posterDisplayer;
	}
	
	@Override
	public Displayer<RatingGroup> getRatingDisplayer() {
		return metadataView.getRatingDisplayer();
	}
	
	@Override
	public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
		return metadataView.getReleaseDateDisplayer();
	}
	
	@Override
	public Displayer<TimeInterval> getRuntimeDisplayer() {
		return metadataView.getRuntimeDisplayer();
	}
	
	@Override
	public Displayer<SelectableEntity> getSelectionDisplayer() {
		return selectionDisplayer;
	}
	
	@Override
	public Displayer<CharSequence> getStatusDisplayer() {
		return null;
	}
	
	@Override
	public Displayer<CharSequence> getSubtitleDisplayer() {
		return subtitleDisplayer;
	}
	
	@Override
	public Displayer<CharSequence> getTaglineDisplayer() {
		return null;
	}
	
	public final TextView getTitle() {
		return title;
	}
	
	@Override
	public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
		return metadataView.getYearRangeDisplayer();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public <T> Displayer<T> getDisplayer(PropertyKey property) {
		// The caller picks T; ViewUtils.getDisplayer looks the displayer up on this card, hence
		// the unchecked suppression.
		return ViewUtils.getDisplayer(this, property);
	}
	
	/*Public methods*/
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// A selected card shrinks to 0.9 and its image fades to 0.7 alpha; deselecting puts both
		// back to 1.
		final float scale = selected ? 0.9f : 1;
		imageView.setAlpha(selected ? 0.7f : 1);
		setScaleX(scale);
		setScaleY(scale);
	}
	
	/**
	 * The pool's builder: each invoke makes a new card through the public constructor, so it needs
	 * BaseApplication to be initialized too.
	 */
	public static final class MediaCardFactory extends Lambda<MediaCard2> implements Function1<Context, MediaCard2> {
		public static final MediaCardFactory INSTANCE = new MediaCardFactory();
		
		public MediaCardFactory() {
			super(1);
		}
		
		@Override
		public MediaCard2 invoke(Context it) {
			return new MediaCard2(it);
		}
	}
	
	public static final class Companion {
		
		public Companion(DefaultConstructorMarker marker) {
		}
		
		/**
		 * Takes a card from the pool and sets the application's property model on its controller
		 * again. It also limits the title to one line and appends a ConsumedOptionsView as the
		 * card's last child.
		 */
		public final MediaCard2 create(Context context) {
			final MediaCard2 card = MediaCard2.pool.acquire(context);
			final PropertyBinder<Object> controller = card.getController();
			final BaseApplication application = BaseApplication.instance;
			if (application == null) {
				throw new NotInitializedException(BaseApplication.class);
			}
			controller.setModel(application.getPropertyModel());
			// Overrides the constructor's two-line limit.
			card.getTitle().setMaxLines(1);
			//Consumed
			final ConsumedOptionsView consumed = new ConsumedOptionsView(context, card.card.contentStyle, true, false, 8);
			consumed.setVerticalMargin(Dimens.SPACING);
			final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			final int spacing = Dimens.SPACING;
			params.setMargins(spacing, spacing, spacing, 0);
			card.addView(consumed, params);
			// Each signal from the controller's state goes to ConsumedBinder, which shows or hides
			// the consumed view.
			FlowOpsKt.listen(consumed, card.getController().state, ConsumedBinder.INSTANCE);
			return card;
		}
		
		/** create, under the name other callers use. */
		public final MediaCard2 createDefault(Context context) {
			return create(context);
		}

		/** The card width (getCardWidth), as the minimum width and column width of a grid of cards. */
		public final int getMinWidth() {
			return getCardWidth();
		}

		public final int getColumnWidth() {
			return getCardWidth();
		}

		public final int defaultStyle() {
			return getCardWidth();
		}

		public final int getPosterWidth() {
			return Dimens.dpToPx(240);
		}
		
		public final int getCardWidth() {
			// 130 dp when the smallest screen width is at least 600 dp, otherwise 120 dp; for
			// example, 360 dp gives 120 dp and 600 dp gives 130 dp.
			return Dimens.dpToPx(Dimens.getSmallestWidthDp() >= 600 ? 130 : 120);
		}
		
		public static final class ConsumedBinder extends Lambda<Unit> implements Function2<ConsumedOptionsView, Signal<? extends TaggedData<?>>, Unit> {
			public static final ConsumedBinder INSTANCE = new ConsumedBinder();
			
			public ConsumedBinder() {
				super(2);
			}
			
			@Override
			public final Unit invoke(ConsumedOptionsView consumed, Signal<? extends TaggedData<?>> it) {
				TaggedData collectionListState = null;
				// Only a Loaded signal whose value is a non-null TaggedData holding a
				// ConsumedEntity makes the view visible and binds it with that data's user. Any
				// other signal, a null value, or another kind of entity sets it to GONE.
				final Loaded loaded = it instanceof Loaded ? (Loaded) it : null;
				if (loaded != null) {
					collectionListState = (TaggedData) loaded.value;
				}
				if (collectionListState != null) {
					final User user = collectionListState.user;
					final Object entity = collectionListState.data;
					if (entity instanceof ConsumedEntity) {
						consumed.setVisibility(VISIBLE);
						consumed.bindEntity(user, (ConsumedEntity) entity);
					}
					else {
						consumed.setVisibility(GONE);
					}
				}
				else {
					consumed.setVisibility(GONE);
				}
				// Function2 is typed to return Unit, so Unit.INSTANCE is returned.
				return Unit.INSTANCE;
			}
		}
	}
	
}
