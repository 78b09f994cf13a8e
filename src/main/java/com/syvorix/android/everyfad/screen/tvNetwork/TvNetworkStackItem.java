/*
 * Abstract stack screen for one TV network that adds title and image streams, a list adapter and
 * request mapping to the entity-with-explore screen. Both streams are field initializers, so they
 * are built during construction from the base class's entity source and entity stream, through
 * NameGetter and ImageGetter. The list binder wraps the entity stream in a TvNetworkListAdapter,
 * and each entity maps to a TvNetworkRequest.
 */
package com.syvorix.android.everyfad.screen.tvNetwork;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreStackItem;
import com.syvorix.android.femaentities.entities.TvNetwork;

import app.core2.TaggedData;
import app.resources.SelectionManager;
import app.menu.icons.ImageAttributesKt;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreViewModel;
import app.entity.request.EntityBasedRequest;
import app.entity.request.TvNetworkRequest;
import app.ui.tvnetwork.TvNetworkListAdapter;
import app.entity.Entity;
import app.ui.stack2.StackManager;
import app.ui.list.LoadingAdapter;
import app.ui.list.PagedLoadAdapter;
import app.image.request.Image2;
import app.data.async.Observable;
import app.data.async.Retryable;

public abstract class TvNetworkStackItem<EA extends LoadingAdapter<View, ExploreViewModel, ExploreFeedViewModel>>
		extends EntityInfoWithExploreStackItem {

	/**
	 * Field initializers run after the super constructor and before the constructor body, so
	 * getEntitySource and getEntityStream must already work at that point.
	 */
	public final Retryable<String> titleStream = getEntitySource().flatMap(NameGetter.INSTANCE);
	public final Retryable<Image2> userStream = ImageAttributesKt.toImageAttribute(getEntityStream().flatMap(ImageGetter.INSTANCE));

	public final boolean exploreEnabled;


	public TvNetworkStackItem(StackManager layoutStackManager) {
		super(layoutStackManager);
		// This is the only assignment of the final flag, so hasExtraTools returns true for every
		// instance.
		this.exploreEnabled = true;
	}

	@Override
	public boolean isPaginated() {
		return false;
	}

	@Override
	public Retryable<Image2> getUserStream() {
		return userStream;
	}

	@Override
	public Retryable<String> getTitleStream() {
		return titleStream;
	}

	public TvNetworkListAdapter createAdapter(final RecyclerView recyclerView) {
		Context ctx = getHostContext();
		Observable<TaggedData<TvNetwork>> source = getEntityStream();

		return new TvNetworkListAdapter(ctx, source);
	}


	@Override
	public PagedLoadAdapter createBinder(RecyclerView recyclerView, SelectionManager selectionManager) {
		return createAdapter(recyclerView);
	}

	@Override
	public EntityBasedRequest createItemMapper(Entity e) {
		// The cast throws ClassCastException for any entity that is not a TvNetwork.
		return createEntityItem((TvNetwork) e);
	}

	public TvNetworkRequest createEntityItem(TvNetwork e) {
		return new TvNetworkRequest(e);
	}

	@Override
	public boolean hasExtraTools() {
		return exploreEnabled;
	}

}
