/*
 * Base stack screen for a person entity; subclasses choose the explore adapter type EA. From the
 * inherited entityFlow, the constructor derives a title stream through PersonNameSource. It also
 * builds one image stream that merges the preferred image with the best profile image, and
 * getTitleStream and getUserStream return these two streams. The main list is a HomeAdapter over
 * entityFlow, items use a blur transformation, and item menus drop share actions.
 * PersonTransitionMapper morphs a tapped view of the same person into the bio shown at the top of
 * the list.
 */
package com.syvorix.android.everyfad.screen.personScreen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreStackItem;
import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import app.image.request.Image2;
import app.image.transform.BlurTransformation;
import app.resources.SelectionManager;
import app.menu.icons.ImageAttributesKt;
import app.actions.performable.PerformableAction;
import ui.transition.holder.ViewInfoHolder;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.overlay.stack.ViewTransitionStrategy;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreViewModel;
import app.entity.request.EntityBasedRequest;
import app.entity.request.PersonRequest;
import app.ui.home.adapter.HomeAdapter;
import app.person.attribute.PersonView;
import app.collect.ArrayMap;
import app.ui.list.LoadingAdapter;
import app.ui.list.PagedLoadAdapter;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PersonStackItem<EA extends LoadingAdapter<View, ExploreViewModel, ExploreFeedViewModel>> extends EntityInfoWithExploreStackItem<Person, PagedLoadAdapter, EA> {

	/**
	 * One BlurTransformation is built per screen and returned by every createItemDecoration call.
	 */
	@NonNull
	public final BlurTransformation itemDecoration;

	@NonNull
	public final Retryable<Image2> imagesFlow;

	@NonNull
	public final Function1<PerformableAction, Boolean> entityFilter;

	@NonNull
	public final Retryable<String> nameFlow;

	public final boolean exploreEnabled;

	public PersonStackItem(@NonNull StackManager layoutStackManager) {
		super(layoutStackManager);
		nameFlow = entityFlow.flatMap(PersonNameSource.INSTANCE);
		// Both image sources flat-map the same entity flow; merge joins them into one observable,
		// which is then turned into an image attribute.
		imagesFlow = ImageAttributesKt.toImageAttribute((Observable) FlowKt.merge((java.util.List) kotlin.collections.ArraysKt.asList(new Observable[]{
				entityFlow.flatMap(PersonImageSource.IMAGES),
				entityFlow.flatMap(PersonImageSource.PROFILE_IMAGE)})
		));
		itemDecoration = new BlurTransformation(getContext(), 10, 4, 0f, 8);
		// Always true here, so hasExtraTools reports true.
		exploreEnabled = true;
		entityFilter = NotLeafFilter.INSTANCE;
	}

	@NonNull
	@Override
	public PagedLoadAdapter createBinder(@NonNull RecyclerView recyclerView, @NonNull SelectionManager selectionManager) {
		return createPersonAdapter(recyclerView);
	}

	@Override
	public boolean hasExtraTools() {
		return exploreEnabled;
	}

	@NonNull
	public HomeAdapter createPersonAdapter(@NonNull RecyclerView recyclerView) {
		return new HomeAdapter(getContext(), entityFlow);
	}

	@NonNull
	@Override
	public BlurTransformation createItemDecoration() {
		return itemDecoration;
	}

	@NonNull
	@Override
	public ViewTransitionStrategy getContentTransition() {
		return new PersonTransitionMapper();
	}

	/**
	 * Maps the enter/exit transition of a person screen.
	 * <p>
	 * The transition is exited to the first element or to a custom person details view
	 */
	public static final class PersonTransitionMapper extends ViewTransitionStrategy<ViewInfoHolder, FrameLayout, PersonStackItem<?>> {

		/**
		 * Returns a one-entry map from epicenter to target only when there is exactly one
		 * epicenter and it presents the person this screen shows; otherwise it returns null. For
		 * example, a tapped acted-in row whose actor is the current person resolves through
		 * getActor().getCurrent() and matches.
		 */
		@Override
		public Map<ViewInfoHolder, ViewInfoHolder> mapTransitionValues(
				PersonStackItem<?> personStackItem, FrameLayout currentView,
				Set<ViewInfoHolder> epicenterViews, boolean isPrevious
		) {
			Intrinsics.checkNotNullParameter(personStackItem, "tag");
			Intrinsics.checkNotNullParameter(currentView, "content");
			Intrinsics.checkNotNullParameter(epicenterViews, "epicenterViews");
			if (epicenterViews.size() == 1) {
				final ViewInfoHolder epicenter = epicenterViews.iterator().next();
				final Map<String, Object> extras = epicenter.extras;
				// Role aggregations (acted-in, worked-on) are unwrapped to their current person so
				// that they can be compared with the screen's person.
				Object presentedObject = extras == null ? null : extras.get("EXTRA_PRESENTED_OBJECT_TAG");
				if (presentedObject instanceof ActedIn_Aggregation) {
					presentedObject = ((ActedIn_Aggregation) presentedObject).getActor().getCurrent();
				} else if (presentedObject instanceof WorkedOn_Aggregation) {
					presentedObject = ((WorkedOn_Aggregation) presentedObject).getPerson().getCurrent();
				}
				final Pair<?, ?> entityPair = (Pair<?, ?>) personStackItem.entityStore.getCurrent();
				// This is a reference comparison against the Person held second in entityStore's
				// current pair.
				if (presentedObject == (entityPair == null ? null : (Person) entityPair.getSecond())) {
					//Same person
					ViewInfoHolder target;
					final PaddedRecyclerView recyclerView = personStackItem.recyclerView;
					if (recyclerView == null) {
						// A matching transition needs the recycler to exist; if the content has
						// not been created, this throws IllegalStateException.
						throw new IllegalStateException("Required value was null.".toString());
					}
					final View firstView = recyclerView.getFirstView();
					// If the adapter's position 0 is the first visible child, the real bio view
					// becomes the target.
					if (firstView != null && recyclerView.getChildAdapterPosition(firstView) == 0) {
						//The view at the first position is the person bio
						target = ViewInfoHolder.getInstance(firstView);
					} else {
						//We must lay out the person bio here
						final ViewGroup oldView = recyclerView;
						// Otherwise a detached PersonView is measured at exactly the recycler
						// width minus its horizontal padding, and at most the recycler height. A
						// 1080-wide recycler with 32 padding on each side gives 1016.
						final View personDetailsView = createDetailsView(personStackItem, epicenter);
						personDetailsView.measure(
								View.MeasureSpec.makeMeasureSpec(
										oldView.getWidth() - oldView.getPaddingRight() - oldView.getPaddingLeft(),
										View.MeasureSpec.EXACTLY
								),
								View.MeasureSpec.makeMeasureSpec(
										oldView.getHeight(),
										View.MeasureSpec.AT_MOST
								)
						);
						personDetailsView.layout(0, 0,
								personDetailsView.getMeasuredWidth(),
								personDetailsView.getMeasuredHeight()
						);
						target = ViewInfoHolder.getInstanceOfDetachedView(personDetailsView);
						// The target is moved up by twice its height so it starts fully above the
						// top edge, then shifted right by the left padding to line up with the
						// list content.
						target.translateY(-target.getHeight() * 2);
						target.translateX(oldView.getPaddingLeft());
					}
					final ArrayMap<ViewInfoHolder, ViewInfoHolder> transitionValues = new ArrayMap<>(1);
					transitionValues.put(epicenter, target);
					return transitionValues;
				}
			}
			return null;
		}

		@NonNull
		@Override
		public View createTransitionView(
				PersonStackItem<?> personStackItem, ViewInfoHolder from, boolean isPrevious
		) {
			// The view drawn during the transition is the same detached bio that
			// mapTransitionValues builds.
			return createDetailsView(personStackItem, from);
		}

		@NonNull
		public PersonView createDetailsView(
				@NonNull PersonStackItem<?> personStackItem,
				@NonNull ViewInfoHolder from
		) {
			Intrinsics.checkNotNullParameter(personStackItem, "tag");
			Intrinsics.checkNotNullParameter(from, "originalView");
			PersonView personView = new PersonView(personStackItem.getContext());
			// The bio is fed from the screen's entityFlow, so it shows the same person data as the
			// screen.
			personView.getController().state.setSource(personStackItem.entityFlow);
			return personView;
		}
	}

	/**
	 * Shared ArgsBuilder used to build Person arguments for these screens.
	 */
	public static final PersonStackItemCompanion companion = new PersonStackItemCompanion((DefaultConstructorMarker) null);

	public static final class PersonStackItemCompanion extends EntityInfoWithExploreStackItem.ArgsBuilder<Person> {
		public PersonStackItemCompanion(DefaultConstructorMarker marker) { }
	}

	@NonNull
	@Override
	public Observable<Image2> getUserStream() {
		return imagesFlow;
	}

	@NonNull
	@Override
	public Observable<String> getTitleStream() {
		return nameFlow;
	}

	@NonNull
	@Override
	public Function1<PerformableAction, Boolean> getItemMenuAction() {
		return entityFilter;
	}

	@NonNull
	@Override
	public EntityBasedRequest createItemMapper(@NonNull Person entity) {
		// Each person entity is wrapped in a PersonRequest.
		return new PersonRequest(entity);
	}

}
