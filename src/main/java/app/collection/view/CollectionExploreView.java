/*
 * Builds a collection card: a blurred backdrop under a dim layer, with a one-row strip of movie
 * cards and a title drawn on top. The collection observable feeds three paths.
 * CollectionPageLoader supplies the backdrop state for posterGrid, and CollectionNameSelector
 * supplies the title text. The inner adapter maps the collection to a movie list through
 * CollectionMoviesLoader and caches that list in its movies field. Its listener stores each new
 * list and requests a relayout, after which ExploreBlockView reads the count, keys and cards from
 * that cache. onMeasure then sizes the backdrop container to this view's content box.
 */
package app.collection.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core2.TaggedData;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.LoadState;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import app.entity.display2.PropertyBinder;
import app.image.transform.BlurTransformation;
import app.image.transform.IgnoreTransformation;
import app.resources.SelectionManager;
import app.util.ViewUtils;
import app.ui.aspectratio.ParallaxView;
import app.ui.binding.ImageBindings;
import app.ui.card.ExploreBlockView;
import app.ui.card.MediaCard2;
import app.ui.theme.DesignApplication;
import app.ui.util.Dimens;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication.MissingApplicationException;
import app.ui.widget.MatrixImageView;
import app.view.binding.FlowOpsKt;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.moviesfad.screen.collectionScreen.CollectionStackItem;
import data.result.transform.FlowKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionExploreView extends FrameLayout {
    /**
     * Built in the constructor before exploreBlock, because ExploreBlockView takes it as its
     * provider.
     */
    public final CollectionBlockAdapter blockAdapter;
    /**
     * Holds posterGrid with dimOverlay on top. It is added with 0x0 layout params, so FrameLayout
     * leaves it out of this view's own size, and onMeasure alone gives it a real size.
     */
    public final ViewGroup blockContainer;
    public final SelectionManager controllerSource;
    public final View dimOverlay;
    public final ExploreBlockView exploreBlock;
    public final MatrixImageView posterGrid;
    /**
     * Single source for the backdrop, the title and the movie list; the constructor rejects null.
     */
    public final Observable<TaggedData<Collection>> collection;

    public final Observable<TaggedData<Collection>> getCollection() {
        return collection;
    }

    /**
     * FrameLayout first measures itself, so its height comes from exploreBlock. The container is
     * then remeasured to the inner box. For example, a measured width of 1080 with 24 padding on
     * each side gives 1032, and the height is reduced by top and bottom padding the same way.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup viewGroup = blockContainer;
        viewGroup.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), 1073741824), MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), 1073741824));
    }

    public CollectionExploreView(Context context, Observable<TaggedData<Collection>> collection, SelectionManager controllerSource) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(collection, "collection");
        this.collection = collection;
        this.controllerSource = controllerSource;
        Context context2 = getContext();
        this.blockContainer = new FrameLayout(context2);
        Boolean isUiBlock = Boolean.TRUE;
        synchronized (this.blockContainer) {
            this.blockContainer.setTag(fema.moviesfad.R.id.isUiBlock, isUiBlock);
        }
        // Added before exploreBlock, so it draws beneath the strip; the zero width and height are
        // overridden in onMeasure.
        addView(this.blockContainer, 0, 0);
        context2 = getContext();
        this.posterGrid = new ParallaxView(context2);
        this.posterGrid.saturation.setValue(0.8f);
        context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        // The blur, built with the shown arguments and wrapped in IgnoreTransformation, becomes a
        // constant observable that bindState applies alongside the state.
        Observable transformationSource = FlowKt.attributeOfValue(new IgnoreTransformation(new BlurTransformation(context2, 10, 2, 0.0f, 8)));
        MatrixImageView matrixImageView = this.posterGrid;
        Observable state;
        Observable observable = this.collection;
        // SYNC is the strategy used when switching from each collection value to its backdrop
        // observable.
        LoadState strategy = FlowStrategies.SYNC;
        if (observable != null) {
            state = observable.flatMapWithStrategy(strategy, new CollectionPageLoader());
        } else {
            state = null;
        }
        if (state == null) {
            // no collection or no backdrop: bind the shared empty state
            ConstantValueState.Companion companion = ConstantValueState.COMPANION;
            state = ConstantValueState.NULL_STATE;
        }
        // Binds the backdrop state and transformation to posterGrid before the grid is placed at
        // full size in the container.
        ViewUtils.bindState(matrixImageView, state, transformationSource);
        this.blockContainer.addView(this.posterGrid, -1, -1);
        Context context3 = getContext();
        this.dimOverlay = new View(context3);
        this.dimOverlay.setBackground(ViewUtils.circle(2130706432, 8, 48, 0.2f));
        // Added after posterGrid, so the overlay draws over the backdrop.
        this.blockContainer.addView(this.dimOverlay, -1, -1);
        // The adapter gets the same collection observable, and its constructor already starts
        // listening for the movie list.
        this.blockAdapter = new CollectionExploreView.CollectionBlockAdapter(context, this.collection);
        context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        this.exploreBlock = new ExploreBlockView(context2, this.blockAdapter);
        this.exploreBlock.setDarkTheme(true);
        ViewUtils.setStartMargin(this.exploreBlock.getTitleView(), Dimens.DP16);
        // The title follows the collection's name: each new collection value is mapped through
        // CollectionNameSelector to its name observable.
        ImageBindings.setTextWithDefaults(this.exploreBlock.getTitleView(), this.collection.flatMap(CollectionNameSelector.instance), false, 2);
        // Full width with wrap-content height: this strip's height sets the view's measured
        // height, which onMeasure then passes on to blockContainer.
        addView(this.exploreBlock, -1, -2);
    }

    /**
     * Feeds ExploreBlockView a single row of movie cards for the collection. Every read goes
     * through movies, which stays null until a Loaded signal arrives.
     */
    public final class CollectionBlockAdapter extends ExploreBlockView.ExploreBlockProvider {
        public final Context context;
        public final Observable<TaggedData<Collection>> collection;
        public final Observable<TaggedData<List<Movie>>> collectionState;
        /**
         * Written only by MoviesUpdater. It is null when the last signal was not Loaded, which
         * makes getItemCount return 0.
         */
        public TaggedData<? extends List<Movie>> movies;

        @Override
        public int getItemWidth() {
            return MediaCard2.COMPANION.getCardWidth();
        }

        @Override
        public boolean hasMoreItems(ExploreBlockView exploreBlockView) {
            Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
            return false;
        }

        @Override
        public void onOverflowClick(ExploreBlockView exploreBlockView) {
            Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
            TaggedData it = this.collection.getCurrent();
            if (it != null) {
                DesignApplication instance = DesignApplication.instance;
                if (instance != null) {
                    instance.startItem(this.context, CollectionStackItem.class, CollectionStackItem.Companion.createArgs((Collection) it.data), 0, ViewIdUtils.collectViewIds(exploreBlockView.getElementViews()));
                    return;
                }
                throw new MissingApplicationException(DesignApplication.class);
            }
        }

        @Override
        public int getItemCount(ExploreBlockView exploreBlockView) {
            List list = null;
            Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
            TaggedData taggedData = this.movies;
            if (taggedData != null) {
                list = (List) taggedData.data;
            }
            return (list != null ? list.size() : 0);
        }

        @Override
        public Object getItemKey(ExploreBlockView exploreBlockView, int index) {
            Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
            TaggedData taggedData = this.movies;
            Intrinsics.checkNotNull(taggedData);
            List list = (List) taggedData.data;
            return list.get(index);
        }

        @Override
        public View createElementView(ExploreBlockView exploreBlockView, int index) {
            Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
            MediaCard2.Companion companion = MediaCard2.COMPANION;
            MediaCard2 mediaCard2 = MediaCard2.pool.obtain(this.context);
            PropertyBinder controller = mediaCard2.getController();
            controller.selectionManager = CollectionExploreView.this.controllerSource;
            controller.refresh();
            return mediaCard2;
        }

        @Override
        public void bindElement(ExploreBlockView exploreBlockView, View view, int index, int length, Object item) {
            Intrinsics.checkNotNullParameter(exploreBlockView, "exploreBlockView");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(item, "item");
            MutableObservable cardState = ((MediaCard2) view).getController().state;
            TaggedData taggedData = this.movies;
            Intrinsics.checkNotNull(taggedData);
            cardState.setValue(ViewUtils.taggedData(taggedData.user, (Entity) item));
        }

        @Override
        public int getMinColumns() {
            return 3;
        }

        @Override
        public int getMaxRows() {
            return 1;
        }

        public CollectionBlockAdapter(Context context, Observable<TaggedData<Collection>> collection) {
            super();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(collection, "collection");
            this.context = context;
            this.collection = collection;
            // Each collection value is mapped to its user-tagged movie list by
            // CollectionMoviesLoader.
            this.collectionState = collection.flatMap(CollectionMoviesLoader.instance);

            // keeps the loaded movie list in sync and relayouts the block
            final class MoviesUpdater extends Lambda
                    implements Function2 {
                /**
                 * A Loaded signal stores its TaggedData list; any other signal sets movies to
                 * null, so the strip shows no cards. In both cases the block is relaid out to pick
                 * up the new count.
                 */
                @Override
                public Object invoke(Object receiver, Object value) {
                    CollectionExploreView view = (CollectionExploreView) receiver;
                    Signal signal = (Signal) value;
                    Intrinsics.checkNotNullParameter(view, "$receiver");
                    Intrinsics.checkNotNullParameter(signal, "it");
                    CollectionBlockAdapter adapter = CollectionBlockAdapter.this;
                    Loaded loaded = (Loaded) (!(signal instanceof Loaded) ? null : signal);
                    adapter.movies = loaded != null ? (TaggedData) loaded.value : null;
                    CollectionBlockAdapter.this.requestLayoutAll();
                    return Unit.INSTANCE;
                }

                MoviesUpdater() {
                    super(2);
                }
            }

            // Listens with the outer view as receiver, so invoke gets this CollectionExploreView
            // and each signal of collectionState.
            FlowOpsKt.listen(CollectionExploreView.this, this.collectionState, new MoviesUpdater());
        }
    }
}
