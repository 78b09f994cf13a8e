/*
 * A stack item for a country screen that reads everything from the inherited itemsState, a pair of
 * user account and country. The name and flag streams are derived from that pair and serve as the
 * title stream and the user stream. The option list adapter and the CountryView in transitions see
 * only the country half. CountryTransitionHelper maps a single matching epicenter either to the
 * list's first row or to a detached details view laid out above the list.
 */
package com.syvorix.android.everyfad.screen.countryScreen;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreStackItem;
import com.syvorix.android.femaentities.entities.Country;

import app.image.transform.BlurTransformation;
import app.image.request.Image2;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.LoadState;
import app.resources.SelectionManager;
import data.result.transform.FlowKt;
import app.menu.icons.ImageAttributesKt;
import app.entity.Entity;
import app.country.details.CountryView;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreViewModel;
import app.entity.request.CountryRequest;
import app.entity.request.EntityBasedRequest;
import app.country.options.CountryOptionsAdapter;
import app.ui.stack2.StackManager;
import app.ui.overlay.stack.ViewTransitionStrategy;
import ui.transition.holder.ViewInfoHolder;
import app.ui.widget.MatrixImageView;
import app.ui.widget.WrappedViewLayout;
import app.ui.list.LoadingAdapter;
import app.ui.list.PagedLoadAdapter;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CountryStackItem<EA extends LoadingAdapter<View, ExploreViewModel, ExploreFeedViewModel>> extends EntityInfoWithExploreStackItem{

	/**
	 * An args builder typed to Country.
	 */
	public static final CountryStackItem.Companion Companion = new CountryStackItem.Companion(null);

	/**
	 * Evaluated during construction after the superclass constructor has run, so itemsState is
	 * available here.
	 */
	public final Retryable<String> nameSource = itemsState.flatMap(CountryNameGetter.INSTANCE);
	public final Retryable<Image2> flagSource = ImageAttributesKt.toImageAttribute(itemsState.flatMap(CountryFlagGetter.INSTANCE));

	public final BlurTransformation imageCache;
	public final boolean exploreEnabled;

	public CountryStackItem(StackManager layoutStackManager){
		super(layoutStackManager);
		Context context = getHostContext();
		// Built once per item, and createItemDecoration returns this same instance every time.
		imageCache = new BlurTransformation(context, 15, 6, 0.0F, 8);
		// Set only here, so hasExtraTools always returns true.
		exploreEnabled = true;
	}

	/**
	 * A static accessor that the nested transition helper uses to read itemsState.
	 */
	public static final MutableObservable getItemsState(CountryStackItem item){
		return item.itemsState;
	}

	@Override
	public Observable getUserStream(){
		// The "user" stream is the country flag image, not a user.
		return flagSource;
	}

	@Override
	public Observable getTitleStream(){
		return nameSource;
	}

	@Override
	public boolean isPaginated(){
		return false;
	}

	@Override
	public boolean hasExtraTools(){
		return exploreEnabled;
	}

	@Override
	public WrappedViewLayout<? extends MatrixImageView> createHeroView(){
		WrappedViewLayout<? extends MatrixImageView> h = super.createHeroView();
		//noinspection ConstantConditions
		((MatrixImageView) h.getWrappedView()).saturation.setValue(0.6f);
		return h;
	}

	@Override
	public View newPrimaryView(){
		// Each call creates a new hero view.
		return createHeroView();
	}

	public CountryOptionsAdapter createAdapter(RecyclerView recyclerView){
		Context context = getHostContext();
		// The adapter gets only the country half of the items state pair.
		return new CountryOptionsAdapter(context, FlowKt.second(itemsState));
	}

	@Override
	public PagedLoadAdapter createBinder(RecyclerView view, SelectionManager state){
		// The selection manager is ignored.
		return createAdapter(view);
	}

	@Override
	public EntityBasedRequest createItemMapper(Entity entity){
		return new CountryRequest((Country) entity);
	}

	@Override
	public BlurTransformation createItemDecoration(){
		return imageCache;
	}

	@Override
	public ViewTransitionStrategy getContentTransition(){
		return new CountryTransitionHelper();
	}

	public static final class CountryTransitionHelper extends ViewTransitionStrategy{

		@Override
		public View createTransitionView(Object tag, ViewInfoHolder originalView, boolean returnView){
			// The tag must be a CountryStackItem, or the cast throws.
			return createCountryDetailsView((CountryStackItem) tag, originalView);
		}

		public CountryView createCountryDetailsView(CountryStackItem tag, ViewInfoHolder originalView){
			CountryView v = new CountryView(tag.getHostContext());
			v.getCountry().setSource(FlowKt.second(CountryStackItem.getItemsState(tag)));
			return v;
		}

		@Override
		@SuppressWarnings("rawtypes")
		public Map mapTransitionValues(Object tag, View content, Set epicenterViews, boolean enter){
			CountryStackItem item = (CountryStackItem) tag;
			FrameLayout contentFrame = (FrameLayout) content;
			// A mapping is produced only for exactly one epicenter; zero or several fall through
			// to null.
			if(epicenterViews.size() == 1){
				ViewInfoHolder epicenter = (ViewInfoHolder) epicenterViews.iterator().next();
				Map extras = epicenter.extras;
				Object cta = extras == null ? null : extras.get("EXTRA_PRESENTED_OBJECT_TAG");
				Pair current = (Pair) CountryStackItem.getItemsState(item).getCurrent();

				// A reference comparison: the mapping happens only when the presented tag is the
				// same object as the current country. If there is no current pair, it matches only
				// a null tag.
				if(cta == (current != null ? (Country) current.getSecond() : null)){
					ViewInfoHolder target;

					PaddedRecyclerView rv = item.recyclerView;
					assert rv != null;
					View firstChild = rv.getFirstView();
					// When there is no visible child, or the first visible child is not adapter
					// position 0, the target is built as a detached view.
					if(firstChild == null || rv.getChildAdapterPosition(firstChild) != 0){
						// Lay out a detached details view as wide as the list content and place it above the list
						RecyclerView recyclerView = item.recyclerView;
						LinearLayout lv = createCountryDetailsView(item, epicenter);
						assert recyclerView != null;
						// Width is the list width minus horizontal padding, e.g. 1080 - 48 - 48 =
						// 984 exactly; height is at most the list height.
						lv.measure(
								View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth() - recyclerView.getPaddingRight() - recyclerView.getPaddingLeft(),
								                                 View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(),
								                                                                                            View.MeasureSpec.AT_MOST));
						lv.layout(0, 0, lv.getMeasuredWidth(), lv.getMeasuredHeight());
						target = ViewInfoHolder.getInstanceForDetachedView(lv);
						// For a measured height of 300, the view is shifted up by 600 and right by
						// the list's left padding.
						target.translateY(-target.getHeight() * 2);
						target.translateX(recyclerView.getPaddingLeft());
					}else{
						target = ViewInfoHolder.getInstance(firstChild);
					}

					// A one-entry map from the epicenter to its target.
					Map result = new java.util.HashMap(1);
					result.put(epicenter, target);
					return result;
				}
			}

			return null;
		}
	}

	public static final class Companion extends EntityInfoWithExploreStackItem.ArgsBuilder<Country>{

		/**
		 * The marker argument is ignored.
		 */
		public Companion(DefaultConstructorMarker marker){
		}
	}

}
