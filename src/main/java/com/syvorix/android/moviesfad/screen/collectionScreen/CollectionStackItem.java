/*
 * Drives a stack screen for one collection: a grid of its movies and explore blocks, a backdrop
 * image and a title. The inherited userEntityStream of account-and-collection pairs is the shared
 * source. The constructor chains CollectionLookup onto it for the image, and getSpacing combines
 * it with the global explore parameters into a refreshed collection-type explore feed. The
 * inherited entityStream feeds the movie adapter and the title. The span lookup and
 * PresentedObjectProvider read the movie adapter back from the inherited binder field as the
 * CollectionMoviesAdapter type that createBinder builds. PresentedObjectProvider maps a movie or
 * the collection itself to a position for shared-element transitions.
 */
package com.syvorix.android.moviesfad.screen.collectionScreen;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreStackItem;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Movie;

import app.account.UserAccount;
import app.core2.TaggedData;
import app.resources.SelectionManager;
import app.actions.performable.PerformableAction;
import app.entity.Entity;
import app.ui.card.MediaCard2;
import app.explore.ExploreFeed;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreParams;
import app.ui.explore.ExploreBlockLoader;
import app.entity.request.CollectionRequest;
import app.entity.request.EntityBasedRequest;
import app.movie.collection.ui.CollectionMoviesAdapter;
import app.movie.collection.ui.CollectionNameSelector;
import ui.transition.holder.RecyclerViewSharedElementMapper;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.overlay.stack.ViewTransitionStrategy;
import app.ui.widget.AutoColumnRecyclerView;
import app.ui.list.LoadingAdapter;
import app.ui.list.PagedLoadAdapter;
import app.dataflow.Field2;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.MutableObservable;
import data.result.transform.FlowKt;
import app.data.async.WorkContext;
import app.flow.source.MultiSourceFlow;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionStackItem extends EntityInfoWithExploreStackItem {
    /**
     * Builds the screen's arguments for a Collection through the inherited ArgsBuilder.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Backdrop image stream, derived once at construction and returned by getUserStream.
     */
    private final Observable<Image2> collectionSource;
    /**
     * One shared predicate for item menu actions; it drops share actions and keeps every other
     * action.
     */
    private final Function1<PerformableAction, Boolean> presentedFilter = NotPlaceholderFilter.INSTANCE;

    public CollectionStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
        // userEntityStream is read after the superclass constructor has run. If it is null, or
        // chaining returns null, the image falls back to NULL_STATE, so collectionSource is never
        // null.
        Observable source = this.userEntityStream;
        LoadState strategy = FlowStrategies.SYNC;
        Observable images;
        if (source == null || (images = source.then(strategy, new CollectionLookup())) == null) {
            images = ConstantValueState.NULL_STATE;
        }
        this.collectionSource = images;
    }

    /**
     * Static accessors that let the span lookup and PresentedObjectProvider reach this screen's
     * adapter, source and grid. The cast throws ClassCastException if binder holds another adapter
     * type, and yields null while binder is null.
     */
    public static final CollectionMoviesAdapter getCollectionAdapter(CollectionStackItem item) {
        return (CollectionMoviesAdapter) item.binder;
    }

    public static final MutableObservable getSource(CollectionStackItem item) {
        return item.userEntityStream;
    }

    public static final PaddedRecyclerView getRecyclerView(CollectionStackItem item) {
        return item.recyclerView;
    }

    @Override
    public Field2<ExploreFeedViewModel> getSpacing() {
        // The array order fixes the indices CollectionInfoCombiner reads: index 0 is the
        // account-and-collection pair and index 1 the explore parameters.
        MutableObservable<kotlin.Pair<UserAccount, Collection>> source = this.userEntityStream;
        Observable<ExploreParams> params = ExploreParams.paramsFlow;
        LoadState strategy = FlowStrategies.ASYNC;
        return FlowKt.combineAttributes(new Observable[]{source, params}, strategy, new CollectionInfoCombiner()).toFlow();
    }

    /**
     * Builds the explore feed model for the current pair and parameters, keyed to the collection,
     * and starts its refresh before returning it.
     */
    final class CollectionInfoCombiner extends Lambda<ExploreFeedViewModel> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, ExploreFeedViewModel> {
        CollectionInfoCombiner() {
            super(2);
        }

        @Override
        public ExploreFeedViewModel invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
            // These casts depend on the source order set in getSpacing; swapping the array there
            // would make them throw.
            Object first = ((Loaded) list.get(0)).value;
            ExploreParams explorePageRequest = (ExploreParams) ((Loaded) list.get(1)).value;
            kotlin.Pair pair = (kotlin.Pair) first;
            UserAccount userAccount = (UserAccount) pair.getFirst();
            Collection collection = (Collection) pair.getSecond();
            // The feed is typed COLLECTION and identified by the collection's uid, so every
            // collection gets its own feed.
            ExploreFeedViewModel exploreFeedViewModel = new ExploreFeedViewModel(userAccount, new ExploreFeed(ExploreFeed.ExploreType.COLLECTION, collection.getUid()), explorePageRequest);
            Context context = CollectionStackItem.this.getHostContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Refreshed with the host context, which must be non-null here, so the model is
            // already refreshing when it is handed out.
            exploreFeedViewModel.refresh(context, 5);
            return exploreFeedViewModel;
        }
    }

    @Override
    public EntityBasedRequest createItemMapper(Entity entity) {
        // The cast comes before the null check, so an entity that is not a Collection fails with
        // ClassCastException.
        Collection collection = (Collection) entity;
        Intrinsics.checkNotNullParameter(collection, "entity");
        return new CollectionRequest(collection);
    }

    @Override
    public PagedLoadAdapter createBinder(RecyclerView recyclerView, SelectionManager selectionManager) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Context context = getHostContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Observable<TaggedData<Collection>> observable = this.entityStream;
        // The movie adapter is fed from entityStream and shares the screen's selection manager.
        return new CollectionMoviesAdapter(context, observable, selectionManager);
    }

    @Override
    public LoadingAdapter createAdapter(RecyclerView recyclerView, SelectionManager selectionManager) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Context context = getHostContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Explore blocks get their own loading adapter, separate from the movie binder.
        return new ExploreBlockLoader(context, selectionManager);
    }

    @Override
    public PaddedRecyclerView createRecyclerView() {
        // Column sizing comes from the default MediaCard2 style.
        AutoColumnRecyclerView recyclerView = new AutoColumnRecyclerView(getHostContext(), MediaCard2.companion.defaultStyle());
        GridLayoutManager layoutManager = recyclerView.getLayoutManager();
        Intrinsics.checkNotNull(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 2 take a single column, everything else fills the row
                if (CollectionStackItem.getCollectionAdapter(CollectionStackItem.this) != null) {
                    // For example, with a span count of 4, a view-type-2 item at position 3 takes
                    // 1 column. Any other view type, a position at or past getItemCount(), or a
                    // missing adapter takes all 4.
                    PagedLoadAdapter adapter = (CollectionMoviesAdapter) CollectionStackItem.this.binder;
                    Intrinsics.checkNotNull(adapter);
                    if (position < adapter.getItemCount()) {
                        PagedLoadAdapter currentAdapter = (CollectionMoviesAdapter) CollectionStackItem.this.binder;
                        Intrinsics.checkNotNull(currentAdapter);
                        if (currentAdapter.getItemViewType(position) == 2) {
                            return 1;
                        }
                    }
                }
                return layoutManager.getSpanCount();
            }
        });
        // Keeps the grid at three columns or more whatever the card style gives.
        recyclerView.setMinColumnCount(3);
        return recyclerView;
    }

    @Override
    public Observable getTitleStream() {
        // The title follows entityStream, so it changes whenever the shown collection changes.
        return this.entityStream.flatMap(CollectionNameSelector.INSTANCE);
    }

    @Override
    public Function1<PerformableAction, Boolean> getItemMenuAction() {
        return this.presentedFilter;
    }

    @Override
    public boolean hasExtraTools() {
        // Always true, so this screen always shows its extra tools.
        return true;
    }

    @Override
    public ViewTransitionStrategy<?, ? super FrameLayout, ? extends StackScreen<?, FrameLayout, ?>> getContentTransition() {
        // A fresh mapper is returned on each call; it holds no per-screen state of its own.
        return new PresentedObjectProvider();
    }

    @Override
    public Observable<Image2> getUserStream() {
        // Despite the method name, this returns the collection backdrop image stream built in the
        // constructor.
        return this.collectionSource;
    }

    public static final class Companion extends EntityInfoWithExploreStackItem.ArgsBuilder<Collection> {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        }
    }

    public static final class PresentedObjectProvider extends RecyclerViewSharedElementMapper {
        public PresentedObjectProvider() {
            // The tag string identifies the shared element this mapper handles.
            super("EXTRA_PRESENTED_OBJECT_TAG");
        }

        /**
         * Returns the adapter section index for a Movie, 0 for the screen's own Collection and -1
         * otherwise. Both screen and item must be non-null or the checks throw.
         */
        @Override
        public int indexOfItem(StackScreen screen, Object item) {
            CollectionStackItem collectionStackItem = (CollectionStackItem) screen;
            Entity entity = (Entity) item;
            Intrinsics.checkNotNullParameter(collectionStackItem, "tag");
            Intrinsics.checkNotNullParameter(entity, "entity");
            int i = -1;
            if (entity instanceof Movie) {
                CollectionMoviesAdapter collectionAdapter = CollectionStackItem.getCollectionAdapter(collectionStackItem);
                // Throws if the movie adapter has not been created yet.
                Intrinsics.checkNotNull(collectionAdapter);
                Movie movie = (Movie) entity;
                Intrinsics.checkNotNullParameter(movie, "movie");
                TaggedData currentMovies = collectionAdapter.currentMovies;
                int position;
                found:
                {
                    // Walks the adapter positions of the current movies, then of the future ones
                    if (currentMovies != null && !((java.util.Collection) currentMovies.data).isEmpty()) {
                        // Current movies start at raw position 4, and each miss advances by one,
                        // so the movie at index k sits at 4+k.
                        position = 4;
                        int size = ((java.util.Collection) currentMovies.data).size();
                        for (int index = 0; index < size; index++) {
                            // Matching is by reference, so an equal but distinct Movie object is
                            // not found.
                            if ((Movie) ((List) currentMovies.data).get(index) == movie) {
                                break found;
                            }
                            position++;
                        }
                    } else {
                        // With no current movies the count starts at 3, so the future block below
                        // begins at 4.
                        position = 3;
                    }
                    TaggedData futureMovies = collectionAdapter.futureMovies;
                    if (futureMovies != null && !((java.util.Collection) futureMovies.data).isEmpty()) {
                        // One extra slot comes before the future movies. With 2 current movies,
                        // the first future movie lands at 4+2+1 = 7; with none, it lands at 4.
                        position++;
                        int size = ((java.util.Collection) futureMovies.data).size();
                        for (int index = 0; index < size; index++) {
                            if ((Movie) ((List) futureMovies.data).get(index) == movie) {
                                break found;
                            }
                            position++;
                        }
                    }
                    // A movie in neither list yields -1.
                    return i;
                }
                // The raw position is converted into the adapter's own section index before it is
                // returned.
                i = collectionAdapter.getSectionIndex(position);
            } else if (entity instanceof Collection) {
                kotlin.Pair pair = (kotlin.Pair) CollectionStackItem.getSource(collectionStackItem).getCurrent();
                // The collection is compared by reference with the one in the current pair. The
                // result is 0 when they match, and -1 when they differ or no pair has loaded.
                return (pair != null ? (Collection) pair.getSecond() : null) == entity ? 0 : -1;
            }
            // Entities that are neither Movie nor Collection end here with -1.
            return i;
        }

        @Override
        public RecyclerView getRecyclerView(StackScreen screen) {
            CollectionStackItem collectionStackItem = (CollectionStackItem) screen;
            Intrinsics.checkNotNullParameter(collectionStackItem, "tag");
            PaddedRecyclerView recyclerView = CollectionStackItem.getRecyclerView(collectionStackItem);
            // Fails if the grid has not been created yet.
            Intrinsics.checkNotNull(recyclerView);
            return recyclerView;
        }
    }
}
