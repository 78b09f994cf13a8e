/*
 * Builds a collapsible section's title row from an arrow button, a title text and two option lists
 * that share one item field and one selection. The compact list sits beside the title in the row,
 * and the expanded list goes into the section body; each is created lazily by ensureCompactList or
 * ensureExpandedList. The expanded flag starts from a per-row boolean in the
 * "ConsumedEntitiesOptions" shared preferences, keyed by rowIdentifier, and each arrow click flips
 * it in a posted runnable and saves it back. On API 21 and later the switch animates a temporary
 * expanded list while the body opens or closes; older versions just swap visibility.
 */
package app.datetime.timezone;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.design.SingleViewAnimator;
import com.syvorix.android.femaentities.entities.User;

import f.a.a.i.animation.TransitionUtils;
import ui.transition.holder.ViewInfoHolder;
import app.ui.widget.AfterLayoutFrameLayout;
import app.ui.binding.ImageBindings;
import app.entity.display2.PropertyModel;
import app.entity.Entity;
import app.core.DrawableIds;
import app.ui.datetime.CollapsibleSectionView;
import app.ui.explore.BaseApplication;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.MissingInstanceException;
import app.ui.widget2.ExpandableLayout;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import kotlin.math.MathKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import support.view.recycling.ViewRecycling;

import java.util.List;

/**
 * A row of entity options shown either as a compact or as an expanded list, switched by an arrow button.
 */
public final class ConsumedOptionsRow<E extends Entity> {

	public static final Companion Companion = new Companion(null);

	public final User user;
	public final ViewGroup parentView;
	public final CollapsibleSectionView optionView;
	/**
	 * Unchecked cast of the wider constructor argument, so that every list can be handed this one
	 * List<E> field.
	 */
	public final Field2<List<E>> items;
	public final MutableField<E> selectedEntity;
	public final String rowIdentifier;
	/**
	 * Passed unchanged to every list this row creates, including the temporary one used for the
	 * transition.
	 */
	public final boolean showAll;
	/**
	 * Null until ensureCompactList runs; the constructor creates only the list for the starting
	 * mode, and the first arrow click creates the other.
	 */
	public OptionList<E> compactList;
	public MoreOptionsScrollView<E> expandedList;
	public final ImageView arrowButton;
	public final FrameLayout listContainer;
	public final TextView titleView;
	/**
	 * Loaded from preferences in the constructor, then toggled and persisted only inside the arrow
	 * click's posted runnable.
	 */
	public boolean expanded;

	/**
	 * Starts as the shared no-op listener, so a list created before setOnOptionSelected is never
	 * handed a null callback.
	 */
	public Function1<? super E, Unit> onOptionSelected = NoopSelectionListener.instance;

	public ConsumedOptionsRow(User user,
							  ViewGroup parent,
							  CollapsibleSectionView optionView,
							  Field2<? extends List<? extends E>> items,
							  MutableField<E> selectedEntity,
							  String rowIdentifier,
							  boolean expanded,
							  boolean showAll) {
		this.user = user;
		this.parentView = parent;
		this.optionView = optionView;
		this.items = (Field2<List<E>>) (Field2) items;
		this.selectedEntity = selectedEntity;
		this.rowIdentifier = rowIdentifier;
		this.showAll = showAll;
		Context context = optionView.getContext();
		// A saved value for rowIdentifier wins, and the expanded argument is only the default when
		// nothing is stored yet.
		expanded = context.getSharedPreferences("ConsumedEntitiesOptions", Context.MODE_PRIVATE)
				.getBoolean(this.rowIdentifier, expanded);
		this.expanded = expanded;
		ImageView arrowL = new ArrowIcon(context);
		arrowL.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Both lists must exist before their selections and scroll positions are used;
				// each ensure call does nothing when its list already exists.
				ConsumedOptionsRow.this.ensureExpandedList();
				ConsumedOptionsRow.this.ensureCompactList();
				//then we reset selection of both lists
				OptionsScrollView compactList = ConsumedOptionsRow.this.compactList;
				compactList.resetSelection();
				OptionsScrollView expandedList = ConsumedOptionsRow.this.expandedList;
				expandedList.resetSelection();
				// The toggle runs on a later turn of the view's message queue rather than inside
				// the click itself.
				ConsumedOptionsRow.this.optionView.post(new Runnable() {
					@Override
					public final void run() {
						ConsumedOptionsRow<E> oc = ConsumedOptionsRow.this;
						//both lists have been created by the click handler
						if ((oc.compactList == null) || (!(oc.expandedList != null))) {
							throw new IllegalStateException();
						}

						OptionList<E> compactL = oc.compactList;
						// Captures the mode before the toggle, so true here means collapsing from
						// expanded to compact.
						boolean doSetScrollPercent = oc.expanded;
						// Copies getScrollPercent from the list being left to the list about to be
						// shown, so the new list opens at the same relative place.
						if (doSetScrollPercent) {
							OptionsScrollView expandedL = oc.expandedList;
							compactL.setScrollPercent(expandedL.getScrollPercent());
						} else {
							OptionsScrollView expandedL = oc.expandedList;
							compactL = oc.compactList;
							expandedL.setScrollPercent(compactL.getScrollPercent());
						}
						// Toggles and then saves with apply(), which writes asynchronously, so a
						// row built later with the same rowIdentifier restores this mode.
						oc.expanded = !oc.expanded;
						oc.optionView.getContext()
								.getSharedPreferences("ConsumedEntitiesOptions", Context.MODE_PRIVATE)
								.edit()
								.putBoolean(oc.rowIdentifier, oc.expanded)
								.apply();
						ViewPropertyAnimator vpa = oc.arrowButton.animate();
						// The arrow turns to 180 degrees when expanded, the same rotation the
						// constructor sets for an expanded start.
						int toRot = oc.expanded ? 180 : 0;
						vpa.rotation((float) toRot);
						if (Build.VERSION.SDK_INT >= 21) {
								// Disabled so the arrow cannot be clicked again while the
								// transition is being set up and run.
								oc.arrowButton.setEnabled(false);
								compactL = oc.compactList;
								// Both lists and their children are captured before anything else
								// changes, giving the animator its two end states.
								ViewInfoHolder small = ViewInfoHolder.captureWithChildren(compactL);
								OptionsScrollView expandedL = oc.expandedList;
								ViewInfoHolder big = ViewInfoHolder.captureWithChildren(expandedL);
								//a new expanded list with the same items is animated between the two states
								compactL = oc.compactList;
								Context context = compactL.getContext();
								User user = oc.user;
								Field2 list = oc.items;
								MutableField selection = oc.selectedEntity;
								boolean showAll = oc.showAll;
								OptionsScrollView expandedL2 = oc.expandedList;
								// The temporary list shares user, items and selection with the
								// real lists and starts at the expanded list's scroll position
								// with its selection reset.
								MoreOptionsScrollView newExpanded = new MoreOptionsScrollView(context, user, list, selection, null, null, null, showAll);
								newExpanded.setScrollPercent(expandedL2.getScrollPercent());
								newExpanded.resetSelection();
								ViewGroup vg = oc.parentView;
								FrameLayout frameLayout = new AfterLayoutFrameLayout(newExpanded.getContext());
								frameLayout.addView(newExpanded);
								// -1 is MATCH_PARENT for both width and height, so the frame
								// holding the temporary list covers the whole parent view.
								vg.addView(frameLayout, -1, -1);

								// When collapsing, the animation runs from the expanded capture to
								// the compact one, otherwise the reverse; the last argument is the
								// expanded capture in both cases.
								SingleViewAnimator sva = doSetScrollPercent
										? new SingleViewAnimator(big, small, newExpanded, big)
										: new SingleViewAnimator(small, big, newExpanded, big);
								// Handed to createAnimator so both real lists can be made
								// invisible while the temporary list plays.
								HideScrollRunnable mr = new HideScrollRunnable(oc);
								Animator anim = sva.createAnimator(mr);
								TransitionEndListener otl = new TransitionEndListener(oc, newExpanded);
								anim.addListener(otl);
								// Duration is 400 ms times the animator's transition scale,
								// rounded; for example, a scale of 0.75 gives 300 ms. The body's
								// expand animation reuses this value and the same interpolator.
								int toDuration = MathKt.roundToInt(sva.getTransitionScale() * 400);
								anim.setDuration(toDuration);
								Interpolator interpolator = TransitionUtils.ACCELERATE_DECELERATE_INTERPOLATOR;
								anim.setInterpolator(interpolator);
								anim.start();
								CollapsibleSectionView bodyView = oc.optionView;
								boolean setOpen = oc.expanded;

								Interpolator interpolator2 = TransitionUtils.ACCELERATE_DECELERATE_INTERPOLATOR;
								bodyView.body.setAnimationDuration(toDuration);
								ExpandableLayout expandableLayout = bodyView.body;
								expandableLayout.setAnimationInterpolator(interpolator2);
								//the body follows the same open state as the arrow
								ExpandableLayout body = bodyView.body;
								body.applyOpenState(setOpen, true);
								body.open.setValue(setOpen);
						} else {
							//without the transition the visible list is just swapped
							oc.compactList.setVisibility(oc.expanded ? View.INVISIBLE : View.VISIBLE);
							oc.expandedList.setVisibility(!oc.expanded ? View.INVISIBLE : View.VISIBLE);
						}
						TextView textView = oc.titleView;
						ViewPropertyAnimator vpa2 = textView.animate();
						// The title fades in when expanded and out when compact, in line with the
						// constructor showing it only in expanded mode.
						float toAlpha = oc.expanded ? 1.0F : 0.0F;
						vpa2.alpha(toAlpha);
					}
				});
			}
		});
		this.arrowButton = arrowL;
		// Stacks the title and the compact list in one frame inside the title row.
		this.listContainer = new FrameLayout(context);
		CollapsibleSectionView csv = this.optionView;
		FrameLayout fl = this.listContainer;
		// Width 0 with weight 1 lets the container take whatever width the fixed-size arrow
		// leaves; -2 is WRAP_CONTENT height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1f);
		LinearLayout titleRow = csv.titleRow;
		titleRow.addView(fl, lp);
		int s = Dimens.ICON_BUTTON_SIZE;
		csv = this.optionView;
		ImageView v = this.arrowButton;
		lp = new LinearLayout.LayoutParams(s, s);
		titleRow = csv.titleRow;
		titleRow.addView(v, lp);
		// The title is built through the view factory: it is created from the provider's context,
		// styled here, then passed to the provider's action.
		PrefetchViewFactory titleC = ViewFactoryKt.fromContext(context).textView();
		ViewFactoryProvider config = titleC.viewCreator;
		View view = (View) titleC.creator.invoke(config.context);
		TextView title = (TextView) view;
		ViewRecycling.allowTextRecycling(title, null, 1);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setTextColor(0xFF333333);
		int pad = Dimens.SMALL_PADDING;
		title.setPadding(pad, 0, pad, 0);
		config.action.invoke(view);
		this.titleView = title;
		this.listContainer.addView(this.titleView);
		// Only the list for the starting mode is created and shown here; the other one waits for
		// the first arrow click.
		if (expanded) {
			this.arrowButton.setRotation(180.0F);
			//then we create expandedList if it's not existing and make it visible
			this.ensureExpandedList();
			this.expandedList.setVisibility(View.VISIBLE);
			this.titleView.setVisibility(View.VISIBLE);
			this.optionView.setExpanded(true, false);
		} else {
			this.ensureCompactList();
			this.titleView.setVisibility(View.INVISIBLE);
			this.compactList.setVisibility(View.VISIBLE);
		}
		// The summary transform needs the application's property model, so construction fails with
		// MissingInstanceException when no instance is set.
		BaseApplication app = BaseApplication.instance;
		if (app == null) {
			throw new MissingInstanceException(BaseApplication.class);
		}
		final PropertyModel model = app.getPropertyModel();
		Observable selection = FlowKt.async(this.selectedEntity);
		LoadState strategy = FlowStrategies.DEFAULT;
		//maps the selected entity to its summary, or to a null value when there is none
		final class SummaryTransform extends Lambda<Observable<? extends CharSequence>> implements Function2<WorkContext, E, Observable<? extends CharSequence>> {

			@Override
			public Observable<? extends CharSequence> invoke(WorkContext workContext, E entity) {
				Observable summary;
				if (entity != null) {
					summary = model.getSummary(ConsumedOptionsRow.this.user, entity);
					if (summary != null) {
						return summary;
					}
				}
				summary = ConstantValueState.NULL;
				return summary;
			}

			SummaryTransform() {
				// Arity 2 for the Kotlin Lambda base, matching Function2.
				super(2);
			}
		}
		SummaryTransform transform = new SummaryTransform();
		// The selection is made async, derived through the summary transform with the default
		// strategy, and the resulting text is bound to titleView.
		ImageBindings.bindText(this.titleView, FlowKt.derive(selection, strategy, transform), false, 2);
	}

	/**
	 * The callback for a picked option; lists created after this call are handed it too.
	 */
	public final void setOnOptionSelected(Function1<? super E, Unit> onOptionSelected) {
		this.onOptionSelected = onOptionSelected;
		// Lists the row already made (an expanded section makes them at once) take it as well.
		if (expandedList != null) expandedList.setOnOptionSelected(onOptionSelected);
		if (compactList != null) compactList.setOnOptionSelected(onOptionSelected);
	}

	/**
	 * Creates the expanded list on the first call, hidden and wired to the current listener;
	 * returns true only when it was created now.
	 */
	public final boolean ensureExpandedList() {
		if (expandedList == null) {
			Context context = optionView.getContext();
			expandedList = new MoreOptionsScrollView<>(context, user, items, selectedEntity, null, null, null, showAll);
			expandedList.setVisibility(View.INVISIBLE);
			// The listener is copied when the list is created; setOnOptionSelected passes later
			// changes on.
			expandedList.setOnOptionSelected(onOptionSelected);
			// Unlike the compact list, this one goes into the collapsible body rather than the
			// title row.
			CollapsibleSectionView.addToBody(optionView, expandedList, null, 2);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same lazy contract as ensureExpandedList, but the list goes into listContainer next to the
	 * title.
	 */
	public final boolean ensureCompactList() {
		if(compactList == null) {
			// A null fallback drawable makes createItemView show the inherited moreIcon.
			compactList = new OptionList<>(optionView.getContext(), user, items, selectedEntity, null, null, showAll);
			compactList.setVisibility(View.INVISIBLE);
			compactList.setOnOptionSelected(onOptionSelected);
			listContainer.addView(compactList);
			return true;
		}else{
			return false;
		}
	}

	public static final class ArrowIcon extends ImageView {

		public ArrowIcon(Context context) {
			super(context);
			ViewStyles.applyCardStyle(this, null, 2);
			ViewStyles.applyImageTint(this, null, 2);
			int padding = Dimens.SMALL_PADDING;
			setScaleType(ImageView.ScaleType.FIT_CENTER);
			setPadding(padding, padding, padding, padding);
			setImageResource(DrawableIds.ic_arrow_drop_down_black_24dp);
		}

		@Override
		public void setActivated(boolean activated) {
			super.setActivated(activated);
			// Alpha goes to 255 when activated and to 50 when not; with a single target value,
			// ObjectAnimator starts from the current imageAlpha.
			int alphaTo = activated ? 255 : 50;
			String propertyName = "imageAlpha";
			ObjectAnimator.ofInt(this, propertyName, new int[]{alphaTo}).start();
		}
	}

	/**
	 * Has no members; the static Companion field holds its only instance.
	 */
	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
