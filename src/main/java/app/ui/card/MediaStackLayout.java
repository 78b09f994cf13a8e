/*
 * Shows up to three card stacks (trailers, posters and backdrops) for a movie, show, collection or
 * person. It sizes the stacks from the available width and drops any stack with nothing to show.
 * Setters such as setMovie route per-entity selectors into six mutable observables through
 * setTrailers, setPosters and setBackdrops. Listeners wired in the constructor copy each
 * observable's latest Signal into a field and request layout. onMeasure turns those Signal fields
 * into has flags, creates or releases one StackLayout and StackAdapter per kind, then picks a
 * single row or a wide arrangement. onLayout reuses the flags and wideLayout from the last measure
 * pass, so it depends on onMeasure having run first.
 */
package app.ui.card;

import app.util.ViewUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;
import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.ImageTag_Aggregation;
import com.syvorix.android.femaentities.entities.Images_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.VideoSource;

import app.dataflow.Field2;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;
import app.ui.observe.ViewObservables;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import view.binding.ViewStatesKt;
import app.view.binding.FlowOpsKt;
import app.dataflow.field.ConstantState;
import app.image.request.Image2;
import app.image.transform.BlurTransformation;
import app.image.transform.IgnoreTransformation;
import f.a.c.observer.ChangeListener;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import data.result.transform.ToListCopy;
import f.a.c.o.state.ConstantValueState;
import app.flow.source.MultiSourceFlow;
import app.base2.BaseApplication;
import app.entities.userdata.ImageAttributes;
import app.entities.userdata.YoutubeVideosKt;
import app.entity.accessor.ImageProvider;
import app.ui.binding.ImageBindings;
import app.menu.icons.ImageAttributesKt;
import app.entity.Attribute;
import app.entity.Entity;
import app.view.main.MainThread;
import app.view.main.timing.FrameScheduler;
import app.core.AppPreferences;
import app.core.Flags;
import app.ui.widget.StackLayout;
import ui.transition.holder.NullViewAction;
import ui.transition.holder.ViewTagSetter;

import kotlin.Unit;
import kotlin._Assertions;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Each kind is fed by a pair of sources: an ordered list whose Loaded value supplies the items to
 * bind, and a sparse collection that is consulted only while the ordered list is not Loaded. While
 * it is consulted, the sparse collection can make a stack appear and report its size early.
 */
public final class MediaStackLayout extends ViewGroup {

    /**
     * Derived from trailers by mapping each aggregation to its video with mapAsync. The trailers
     * adapter combines it with the top card's video to build that card's click action.
     */
    public final Observable<List<VideoSource>> trailersVideos;
    /**
     * Derived from backdrops by mapping each provider to its image. The backdrops adapter hands
     * this full list to the click handler of its top card.
     */
    public final Observable<List<Image>> backdropsImages;
    /**
     * Stored as passed in, with only a cast; this class only exposes it through getMainEntity.
     */
    public final Observable<Entity> mainEntity;
    /**
     * Ordered trailer list, starting as an empty state. setTrailers re-points its source, so the
     * object itself never changes and the listeners attached to it stay in place.
     */
    public final MutableObservable<List<EntityVideo_Aggregation>> trailers;
    /**
     * Unordered trailer collection, used for visibility and count only while trailers is not
     * Loaded.
     */
    public final MutableObservable<Collection<EntityVideo_Aggregation>> sparseTrailers;
    /**
     * Ordered poster list; its Loaded value is what the posters adapter binds, card by card.
     */
    public final MutableObservable<List<ImageProvider>> posters;
    /**
     * Unordered poster collection, consulted only while posters is not Loaded.
     */
    public final MutableObservable<Collection<ImageProvider>> sparsePosters;
    /**
     * Ordered backdrop list, bound by the backdrops adapter.
     */
    public final MutableObservable<List<ImageProvider>> backdrops;
    public final MutableObservable<Collection<ImageProvider>> sparseBackdrops;
    /**
     * Latest Signal from trailers, written by TrailersListener. Starting at PENDING means no stack
     * is created before the first emission arrives.
     */
    public Signal<? extends Collection<EntityVideo_Aggregation>> trailersData;
    /**
     * Latest Signal from sparseTrailers, written by SparseTrailersListener.
     */
    public Signal<? extends Collection<EntityVideo_Aggregation>> sparseTrailersData;
    /**
     * Written by PostersListener with id 0.
     */
    public Signal<? extends Collection<? extends ImageProvider>> postersData;
    /**
     * Written by BackdropsListener with id 0.
     */
    public Signal<? extends Collection<? extends ImageProvider>> sparsePostersData;
    /**
     * Written by PostersListener with id 1.
     */
    public Signal<? extends Collection<? extends ImageProvider>> backdropsData;
    /**
     * Written by BackdropsListener with id 1.
     */
    public Signal<? extends Collection<? extends ImageProvider>> sparseBackdropsData;
    /**
     * Recomputed at the start of every onMeasure and read again by onLayout to count the children.
     */
    public boolean hasPosters;
    public boolean hasTrailers;
    public boolean hasBackdrops;
    /**
     * 140dp in pixels. When all three stacks are visible and the row tile would be smaller than
     * this, onMeasure switches to the wide arrangement.
     */
    public final int minTileSize;
    /**
     * 240dp in pixels; the upper limit for the row tile height.
     */
    public final int maxTileSize;
    /**
     * 24dp in pixels. It is set on every StackLayout and added to every frame size, so each frame
     * is the image size plus this margin.
     */
    public final int stackMargin;
    /**
     * Gap between neighbouring stacks, starting at -16dp in pixels. A negative value makes
     * neighbours overlap, and in the wide-layout formulas it enlarges the width budget.
     */
    public int internalMargin;
    /**
     * Non-null only while its kind has data; created and removed only inside onMeasure.
     */
    public StackLayout trailersView;
    public StackLayout postersView;
    public StackLayout backdropsView;
    /**
     * Each adapter exists exactly while its view exists. It is released together with the view so
     * it stops listening to its observables.
     */
    private StackAdapter trailersAdapter;
    private StackAdapter postersAdapter;
    private StackAdapter backdropsAdapter;
    /**
     * Chosen by onMeasure whenever at least one stack is shown. When it is true, onLayout
     * dereferences all three views.
     */
    public boolean wideLayout;
    /**
     * Derived from posters with ImageSelector.POSTERS; the posters adapter passes it to the click
     * handler of its top card.
     */
    public final Observable<List<Image>> postersImages;

    /**
     * The mutable and derived observables and the PENDING signals are assigned before any listen
     * call, so the listeners never see an unset field. The dp sizes are converted with this view's
     * own metrics.
     */
    public MediaStackLayout(Context context, Observable<? extends Entity> mainEntity) {
        super(context);
        this.trailers = FlowKt.emptyState();
        this.sparseTrailers = FlowKt.emptyState();
        this.posters = FlowKt.emptyState();
        this.sparsePosters = FlowKt.emptyState();
        this.backdrops = FlowKt.emptyState();
        this.sparseBackdrops = FlowKt.emptyState();
        this.trailersVideos = FlowOpsKt.mapAsync(trailers, AggregationVideoSelector.INSTANCE);
        this.postersImages = FlowOpsKt.mapAsync(posters, ImageSelector.POSTERS);
        this.backdropsImages = FlowOpsKt.mapAsync(backdrops, ImageSelector.BACKDROPS);
        trailersData = Signal.PENDING;
        sparseTrailersData = Signal.PENDING;
        postersData = Signal.PENDING;
        sparsePostersData = Signal.PENDING;
        backdropsData = Signal.PENDING;
        sparseBackdropsData = Signal.PENDING;

        this.mainEntity = (Observable<Entity>) mainEntity;
        this.minTileSize = ViewUtils.dpToPx(this, 140);
        this.maxTileSize = ViewUtils.dpToPx(this, 240);
        this.stackMargin = ViewUtils.dpToPx(this, 24);
        // Negative on purpose in the sense of the code: the next stack starts 16dp before the
        // previous one ends.
        this.internalMargin = -ViewUtils.dpToPx(this, 16);

        // Lets children draw outside their own bounds and over the padding, which the overlapping
        // stacks rely on near the edges.
        setClipChildren(false);
        setClipToPadding(false);

        // Stores the ordered trailer signal and requests layout on the listen receiver, which is
        // this view.
        final class TrailersListener extends Lambda<Unit>
                implements Function2<MediaStackLayout, Signal<? extends List<? extends EntityVideo_Aggregation>>, Unit> {
            public TrailersListener() {
                super(2);
            }

            @Override
            public Unit invoke(MediaStackLayout group, Signal<? extends List<? extends EntityVideo_Aggregation>> data) {
                Intrinsics.checkNotNullParameter(group, "$this$listen");
                Intrinsics.checkNotNullParameter(data, "it");
                MediaStackLayout.this.trailersData = (Signal) data;
                group.requestLayout();
                return Unit.INSTANCE;
            }
        }

        // Same as TrailersListener, but for the sparse trailer collection.
        final class SparseTrailersListener extends Lambda<Unit>
                implements Function2<MediaStackLayout, Signal<? extends Collection<? extends EntityVideo_Aggregation>>, Unit> {
            public SparseTrailersListener() {
                super(2);
            }

            @Override
            public Unit invoke(MediaStackLayout group, Signal<? extends Collection<? extends EntityVideo_Aggregation>> data) {
                Intrinsics.checkNotNullParameter(group, "$this$listen");
                Intrinsics.checkNotNullParameter(data, "it");
                MediaStackLayout.this.sparseTrailersData = (Signal) data;
                group.requestLayout();
                return Unit.INSTANCE;
            }
        }

        // PostersListener and BackdropsListener pick their target field by id. PostersListener 0
        // writes postersData and 1 writes backdropsData. BackdropsListener 0 writes
        // sparsePostersData and 1 writes sparseBackdropsData. Keep these ids in step with the
        // observables passed here.
        FlowOpsKt.listen(this, trailers, new TrailersListener());
        FlowOpsKt.listen(this, sparseTrailers, new SparseTrailersListener());
        FlowOpsKt.listen(this, posters, new PostersListener(0, this));
        FlowOpsKt.listen(this, sparsePosters, new BackdropsListener(0, this));
        FlowOpsKt.listen(this, backdrops, new PostersListener(1, this));
        FlowOpsKt.listen(this, sparseBackdrops, new BackdropsListener(1, this));
    }

    /**
     * Combines the three collections, the adult flag and the adult-content preference (wrapped
     * with FlowKt.async) through IsEmptyStateVisible on the async strategy. valueOr supplies false
     * as the fallback result.
     */
    public static final Field2<Boolean> combineWithAdult(Observable<? extends Collection<?>> videos,
                                                         Observable<? extends Collection<?>> posters,
                                                         Observable<? extends Collection<?>> backdrops,
                                                         Observable<Boolean> isAdult) {
        Observable adultContentPref = FlowKt.async(AppPreferences.adultContentPref);
        return FlowOpsKt.valueOr(FlowKt.combineAttributes(
                new Observable[]{videos, posters, backdrops, isAdult, adultContentPref},
                FlowStrategies.ASYNC,
                new IsEmptyStateVisible()
        ), Boolean.FALSE);
    }

    /**
     * Passes the same four observables, without the preference, to FlowOpsKt.anyLoading with true
     * as its second argument. The result comes from that helper alone.
     */
    public static final Field2<Boolean> combineAny(Observable<? extends Collection<?>> videos,
                                                   Observable<? extends Collection<?>> posters,
                                                   Observable<? extends Collection<?>> backdrops,
                                                   Observable<Boolean> isAdult) {
        return FlowOpsKt.anyLoading(
                kotlin.collections.CollectionsKt.listOf(new Observable<?>[]{videos, posters, backdrops, isAdult}),
                true
        );
    }

    public final Observable<List<VideoSource>> getTrailersVideos() {
        return this.trailersVideos;
    }

    public final Observable<List<Image>> getPostersImages() {
        return this.postersImages;
    }

    public final Observable<List<Image>> getBackdropsImages() {
        return this.backdropsImages;
    }

    public final Observable<Entity> getMainEntity() {
        return this.mainEntity;
    }

    public final int getInternalMargin() {
        return this.internalMargin;
    }

    /**
     * The margin feeds both the tile formula in onMeasure and the child offsets in onLayout, so a
     * new layout pass is requested.
     */
    public final void setInternalMargin(int margin) {
        this.internalMargin = margin;
        this.requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        this.hasTrailers = this.hasNonEmptyData(this.trailersData, this.sparseTrailersData);
        this.hasPosters = this.hasNonEmptyData(this.postersData, this.sparsePostersData);
        this.hasBackdrops = this.hasNonEmptyData(this.backdropsData, this.sparseBackdropsData);

        StackLayout view;
        // A stack is created lazily the first time its kind has data. addView appends it, so child
        // order follows creation order rather than a fixed trailers-posters-backdrops order.
        if (this.hasTrailers) {
            if (this.trailersView == null) {
                view = new StackLayout(this.getContext());
                view.setStackMargin(this.stackMargin);
                this.trailersAdapter = new VideoStackAdapter(view, this.trailers, this.trailersVideos, this.sparseTrailers);
                view.setAdapter(this.trailersAdapter);
                this.addView(view);
                this.trailersView = view;
            }
        } else if (this.trailersView != null) {
            view = this.trailersView;
            if (view != null) {
                this.removeView(view);
                this.trailersView = null;
                this.trailersAdapter.release();
                this.trailersAdapter = null;
            }
        }

        // Same create-or-remove rule for posters, using an ImageStackAdapter fed by postersImages.
        if (this.hasPosters) {
            if (this.postersView == null) {
                view = new StackLayout(this.getContext());
                view.setStackMargin(this.stackMargin);
                this.postersAdapter = new ImageStackAdapter(view, this.posters, this.postersImages, this.sparsePosters);
                view.setAdapter(this.postersAdapter);
                this.addView(view);
                this.postersView = view;
            }
        } else if (this.postersView != null) {
            view = this.postersView;
            if (view != null) {
                this.removeView(view);
                this.postersView = null;
                this.postersAdapter.release();
                this.postersAdapter = null;
            }
        }

        // Same rule for backdrops, fed by backdropsImages.
        if (this.hasBackdrops) {
            if (this.backdropsView == null) {
                view = new StackLayout(this.getContext());
                view.setStackMargin(this.stackMargin);
                this.backdropsAdapter = new ImageStackAdapter(view, this.backdrops, this.backdropsImages, this.sparseBackdrops);
                view.setAdapter(this.backdropsAdapter);
                this.addView(view);
                this.backdropsView = view;
            }
        } else if (this.backdropsView != null) {
            view = this.backdropsView;
            if (view != null) {
                this.removeView(view);
                this.backdropsView = null;
                this.backdropsAdapter.release();
                this.backdropsAdapter = null;
            }
        }

        // With nothing to show, the standard View measuring applies; it is based on the suggested
        // minimum size and the specs, not on children.
        if (!this.hasPosters && !this.hasTrailers && !this.hasBackdrops) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int c = 0;
            // Holds the parent's height when its mode is MeasureSpec.EXACTLY (1073741824),
            // otherwise 0. It serves only as a floor for the final measured height.
            int targetWidth = MeasureSpec.getMode(heightMeasureSpec) == 1073741824 ? MeasureSpec.getSize(heightMeasureSpec) : 0;
            c += this.hasPosters ? 1 : 0;
            c += this.hasTrailers ? 1 : 0;
            c += this.hasBackdrops ? 1 : 0;
            // Sum of the visible stacks' aspect ratios: 16:9 for trailers and backdrops, 2:3 for
            // posters. A row of image height h needs roughly h times this sum in width.
            float totalRatio = this.hasTrailers ? 1.7777778F : 0.0F;
            totalRatio += this.hasBackdrops ? 1.7777778F : 0.0F;
            totalRatio += this.hasPosters ? 0.6666667F : 0.0F;
            int imageMargin = this.stackMargin;
            int innerWidth = width - this.getPaddingLeft() - this.getPaddingRight();
            float totalWeight = (float) innerWidth;
            // c stacks have c - 1 internal margins between them, and each frame adds one
            // stackMargin. Example at density 3 (stackMargin 72, internalMargin -48) with all
            // three stacks: 2 × -48 + 3 × 72 = 120.
            int totalMargin = (c - 1) * this.internalMargin + c * imageMargin;
            // Image height that fills the inner width. With 1080px inner width: (1080 - 120) /
            // 4.2222 ≈ 227.4, which rounds to 227.
            float size = (totalWeight - (float) totalMargin) / totalRatio;
            int rounded = kotlin.math.MathKt.roundToInt(size);
            // Frame height is image height plus stackMargin, capped by maxTileSize: min(227 + 72,
            // 720) = 299.
            int tileSize = Math.min(rounded + imageMargin, this.maxTileSize);
            // Only the three-stack case switches arrangement; with one or two stacks a small tile
            // is kept as computed. In the example, 299 is below minTileSize 420, so the wide
            // arrangement is used.
            if (tileSize < this.minTileSize && c == 3) {
                // Posters take a tall frame, trailers and backdrops are stacked beside it
                this.wideLayout = true;
                // Subtracting the negative internalMargin widens the budget: 1080 + 48 × 5 / 3 =
                // 1160. Then 1160 - 11 × 72 / 12 = 1094.
                totalWeight = (float) innerWidth - this.internalMargin * 5.0F / 3.0F;
                size = totalWeight - 11.0F * (float) this.stackMargin / 12.0F;
                // The trailers and backdrops frames take 4/7 of the budget: 1094 × 0.5714286 ≈ 625
                // wide. Their height keeps 16:9 on the image part: (625 - 72) × 9 / 16 + 72 ≈ 383.
                int standardFrameWidth = kotlin.math.MathKt.roundToInt(size * 0.5714286F);
                int standardFrameHeight = kotlin.math.MathKt.roundToInt((float) (standardFrameWidth - this.stackMargin) * 9.0F / 16.0F + (float) this.stackMargin);
                // The poster frame gets the remaining inner width plus the overlap: 1080 + 48 -
                // 625 = 503. Its height keeps 2:3 on the image part: round(431 × 1.5) + 72 = 719.
                int bigFrameWidth = innerWidth - this.internalMargin - standardFrameWidth;
                int bigFrameHeight = kotlin.math.MathKt.roundToInt((float) (bigFrameWidth - this.stackMargin) * 3.0F / 2.0F) + this.stackMargin;
                ViewGroup frame = this.postersView;
                // These checks run only with Kotlin assertions enabled. c == 3 means all three
                // flags were true, so all three views were created above in this same pass.
                if (_Assertions.ENABLED && frame == null) {
                    throw new AssertionError("Assertion failed");
                }
                frame.measure(MeasureSpec.makeMeasureSpec(bigFrameWidth, 1073741824), MeasureSpec.makeMeasureSpec(bigFrameHeight, 1073741824));
                frame = this.trailersView;
                if (_Assertions.ENABLED && frame == null) {
                    throw new AssertionError("Assertion failed");
                }
                frame.measure(MeasureSpec.makeMeasureSpec(standardFrameWidth, 1073741824), MeasureSpec.makeMeasureSpec(standardFrameHeight, 1073741824));
                frame = this.backdropsView;
                if (_Assertions.ENABLED && frame == null) {
                    throw new AssertionError("Assertion failed");
                }
                frame.measure(MeasureSpec.makeMeasureSpec(standardFrameWidth, 1073741824), MeasureSpec.makeMeasureSpec(standardFrameHeight, 1073741824));
                // The poster frame sets the row height. In the example the right column ends at
                // 383 - 48 + 383 = 718, inside 719.
                tileSize = bigFrameHeight;
            } else {
                // One-row arrangement with every frame at the same tileSize height.
                this.wideLayout = false;

                // Children are visited by index, so in the order addView first added them. Each
                // one is matched to its ratio by identity: the posters view gets 2:3, any other
                // 16:9. With a 475px tile and stackMargin 72, posters get round(403 × 2/3 + 72) =
                // 341 and a 16:9 stack gets 788.
                for (int i = 0; i < c; ++i) {
                    View child = this.getChildAt(i);
                    float multiplier = child == this.postersView ? 0.6666667F : 1.7777778F;
                    size = (float) (tileSize - this.stackMargin);
                    int frameWidth = kotlin.math.MathKt.roundToInt(size * multiplier + (float) this.stackMargin);
                    child.measure(MeasureSpec.makeMeasureSpec(frameWidth, 1073741824), MeasureSpec.makeMeasureSpec(tileSize, 1073741824));
                }
            }

            // Height is the tile plus vertical padding, raised to any exact parent height. Width
            // is always the spec's size.
            tileSize = this.getPaddingTop() + tileSize;
            tileSize += this.getPaddingBottom();
            this.setMeasuredDimension(width, Math.max(tileSize, targetWidth));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        ViewGroup child;
        // The count of shown stacks, which matches the child count because onMeasure adds and
        // removes views in step with the flags.
        final int childCount = (this.hasPosters ? 1 : 0) + (this.hasTrailers ? 1 : 0) + (this.hasBackdrops ? 1 : 0);
        boolean rtl = BaseApplication.get().isRtl();
        int x = rtl ? this.getWidth() - this.getPaddingRight() : this.getPaddingLeft();
        int y = this.getPaddingTop();
        int childX;
        int i;
        // Wide arrangement: posters on the leading side, trailers beside them at the top,
        // backdrops below the trailers at the same x.
        if (this.wideLayout) {
            child = this.postersView;
            childX = rtl ? x - child.getMeasuredWidth() : x;
            child.layout(childX, y, childX + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            // Advances past the poster frame plus internalMargin. With 503 and -48, the trailers
            // start at 455 in left-to-right mode, overlapping the poster frame by 48.
            x = rtl ? x - (child.getMeasuredWidth() - this.internalMargin) : x + (child.getMeasuredWidth() + this.internalMargin);

            child = this.trailersView;
            childX = rtl ? x - child.getMeasuredWidth() : x;
            child.layout(childX, y, childX + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            // Backdrops start below the trailers, moved by internalMargin; with -48 they start at
            // 383 - 48 = 335 and overlap the trailers frame.
            y += child.getMeasuredHeight() + this.internalMargin;

            child = this.backdropsView;
            // x is still the trailers' leading edge, so only the right-to-left case needs the
            // width subtracted to align the two frames.
            if (rtl) {
                x -= child.getMeasuredWidth();
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        } else {
            // Single row in child index order, each step moving by the child's width plus
            // internalMargin.
            for (i = 0; i < childCount; ++i) {
                View currChild = this.getChildAt(i);
                childX = rtl ? x - currChild.getMeasuredWidth() : x;
                currChild.layout(childX, y, childX + currChild.getMeasuredWidth(), y + currChild.getMeasuredHeight());
                x = rtl ? x - (currChild.getMeasuredWidth() - this.internalMargin) : x + (currChild.getMeasuredWidth() + this.internalMargin);
            }
        }
    }

    /**
     * The ordered signal wins whenever it is Loaded: a Loaded empty list gives false even if the
     * sparse collection has items. The sparse signal counts only while the ordered one is pending
     * or otherwise not Loaded, and then only if it is itself Loaded and non-empty.
     */
    public final boolean hasNonEmptyData(Signal<? extends Collection<?>> data, Signal<? extends Collection<?>> sparseData) {
        if (data instanceof Loaded) {
            return !((Collection) ((Loaded) data).value).isEmpty();
        } else {
            return sparseData instanceof Loaded && !((Collection) ((Loaded) sparseData).value).isEmpty();
        }
    }

    /**
     * Each kind gets a sorted list for binding and an unsorted one as its sparse source, both
     * derived from the same movie observable through flatMap.
     */
    public final void setMovie(Observable<Movie> movie) {
        Intrinsics.checkNotNullParameter(movie, "movie");
        this.setTrailers(
                movie.flatMap(MovieVideoSelector.SORTED_VIDEOS),
                movie.flatMap(MovieVideoSelector.VIDEOS)
        );
        this.setPosters(
                movie.flatMap(MovieSelector.SORTED_POSTERS),
                movie.flatMap(MovieSelector.POSTERS)
        );
        this.setBackdrops(
                movie.flatMap(MovieSelector.SORTED_BACKDROPS),
                movie.flatMap(MovieSelector.BACKDROPS)
        );
    }

    /**
     * Passing null for both trailer sources points them at the orEmptyList and orDefaultCollection
     * fallbacks instead of any collection data.
     */
    public final void setCollection(Observable<com.syvorix.android.femaentities.entities.Collection> collection) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        this.setTrailers(null, null);
        this.setPosters(
                collection.flatMap(CollectionSelector.SORTED_POSTERS),
                collection.flatMap(CollectionSelector.POSTERS)
        );
        this.setBackdrops(
                collection.flatMap(CollectionSelector.SORTED_BACKDROPS),
                collection.flatMap(CollectionSelector.BACKDROPS)
        );
    }

    public final void setShow(Observable<Show> show) {
        Intrinsics.checkNotNullParameter(show, "show");
        this.setTrailers(
                show.flatMap(ShowVideoSelector.SORTED_VIDEOS),
                show.flatMap(ShowVideoSelector.VIDEOS)
        );
        this.setPosters(
                show.flatMap(ShowSelector.SORTED_POSTERS),
                show.flatMap(ShowSelector.POSTERS)
        );
        this.setBackdrops(
                show.flatMap(ShowSelector.SORTED_BACKDROPS),
                show.flatMap(ShowSelector.BACKDROPS)
        );
    }

    /**
     * No trailers here. The person's image set becomes the posters source and the tagged images
     * the backdrops source. ToListCopy turns each set into a list, and the same observable serves
     * as both the ordered and the sparse source.
     */
    public final void setPerson(Observable<Person> person) {
        Intrinsics.checkNotNullParameter(person, "person");
        this.setTrailers(null, null);
        Observable imagesCollection = FlowKt.mapWith(person.flatMap(PersonImagesSelector.INSTANCE), FlowStrategies.DEFAULT, ToListCopy.INSTANCE);
        this.setPosters(imagesCollection, imagesCollection);
        Observable taggedImagesCollection = FlowKt.mapWith(person.flatMap(PersonTaggedImagesSelector.INSTANCE), FlowStrategies.DEFAULT, ToListCopy.INSTANCE);
        this.setBackdrops(taggedImagesCollection, taggedImagesCollection);
    }

    /**
     * The inequality rejects exactly one null; two nulls are accepted and fall back to empty
     * sources. Only the sources change, so the observables stay the same objects and the
     * constructor's listeners and any adapter stay attached.
     */
    public final void setTrailers(Observable<? extends List<? extends EntityVideo_Aggregation>> trailers, Observable<? extends Collection<? extends EntityVideo_Aggregation>> sparseTrailers) {
        if ((sparseTrailers == null) != (trailers == null)) {
            throw new IllegalArgumentException("You must pass both or no trailers/sparseTrailers");
        } else {
            this.trailers.setSource(FlowOpsKt.orEmptyList(trailers));
            this.sparseTrailers.setSource(FlowOpsKt.orDefaultCollection(sparseTrailers));
        }
    }

    /**
     * Same both-or-none rule and source replacement as setTrailers, for posters.
     */
    public final void setPosters(Observable<? extends List<? extends ImageProvider>> posters, Observable<? extends Collection<? extends ImageProvider>> sparsePosters) {
        if ((sparsePosters == null) != (posters == null)) {
            throw new IllegalArgumentException("You must pass both or no posters/sparsedPosters");
        } else {
            this.posters.setSource(FlowOpsKt.orEmptyList(posters));
            this.sparsePosters.setSource(FlowOpsKt.orDefaultCollection(sparsePosters));
        }
    }

    /**
     * Same both-or-none rule and source replacement as setTrailers, for backdrops.
     */
    public final void setBackdrops(Observable<? extends List<? extends ImageProvider>> backdrops, Observable<? extends Collection<? extends ImageProvider>> sparseBackdrops) {
        if ((sparseBackdrops == null) != (backdrops == null)) {
            throw new IllegalArgumentException("You must pass both or no backdrops/sparsedBackdrops");
        } else {
            this.backdrops.setSource(FlowOpsKt.orEmptyList(backdrops));
            this.sparseBackdrops.setSource(FlowOpsKt.orDefaultCollection(sparseBackdrops));
        }
    }

    /**
     * Keeps a snapshot (currentItems and count) of an ordered and a sparse observable for a
     * StackLayout. The stack reads it through getCount, getVisibleCount and bindViewAtPosition.
     * count can exceed currentItems.size() while only the sparse collection is Loaded.
     */
    public abstract static class StackAdapter<T, V extends View> implements StackLayout.StackAdapter<V>, ChangeListener {
        /**
         * Total the stack reports: the ordered list's size, the sparse size while only that is
         * Loaded, or 0.
         */
        public int count;
        public final StackLayout stackedLayoutView;
        public final Observable<List<T>> items;
        public final Observable<Collection<T>> sparseItems;
        /**
         * Items that can actually be bound; an empty list unless the ordered source is Loaded.
         */
        public List<? extends T> currentItems;

        public StackAdapter(StackLayout stackedLayoutView, Observable<? extends List<? extends T>> collection, Observable<? extends Collection<? extends T>> sparsedCollection) {
            super();
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            Intrinsics.checkNotNullParameter(collection, "collection");
            Intrinsics.checkNotNullParameter(sparsedCollection, "sparsedCollection");
            this.stackedLayoutView = stackedLayoutView;
            this.items = (Observable<List<T>>) collection;
            this.sparseItems = (Observable<Collection<T>>) sparsedCollection;
            this.currentItems = EmptyList.INSTANCE;
            // Listens to both flows, so a change in either refreshes the snapshot. release removes
            // exactly these two registrations.
            collection.asFlow().getListeners().add(this);
            sparseItems.asFlow().getListeners().add(this);
            // Reads the current values at once, so the first layout already sees the right count.
            this.updateItems();
        }

        /**
         * MediaStackLayout calls this when it drops the stack in onMeasure. After that, changes no
         * longer reach this adapter.
         */
        private void release() {
            this.items.asFlow().getListeners().remove(this);
            this.sparseItems.asFlow().getListeners().remove(this);
        }

        /**
         * Synchronized, so concurrent refreshes write currentItems and count as a pair. Example:
         * ordered pending and sparse of 5 gives 5 total, none bindable. Ordered list of 3 Loaded
         * gives 3 and 3 whatever the sparse size.
         */
        public final synchronized void updateItems() {
            Signal itemsData = this.items.getValue();
            Signal sparseData = this.sparseItems.getValue();
            if (itemsData instanceof Loaded) {
                this.currentItems = (List) ((Loaded) itemsData).value;
                this.count = ((List) ((Loaded) itemsData).value).size();
            } else if (sparseData instanceof Loaded) {
                this.currentItems = EmptyList.INSTANCE;
                this.count = ((Collection) ((Loaded) sparseData).value).size();
            } else {
                this.currentItems = EmptyList.INSTANCE;
                this.count = 0;
            }

        }

        @Override
        public void onChanged(Field2 source, Object data) {
            Signal newData = (Signal) data;
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(newData, "newData");
            Context context = this.stackedLayoutView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            if (MainThread.isMainThread()) {
                this.updateItems();
                this.stackedLayoutView.scheduleLayout();
            } else {
                FrameScheduler.instance.schedule(context, new ControllerTask(this));
            }

        }

        @Override
        public void bindViewAtPosition(StackLayout stackedLayoutView, V view, int position) {
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            Intrinsics.checkNotNullParameter(view, "view");
            this.bindItem(stackedLayoutView, view, position, this.currentItems.get(position));
        }

        public abstract void bindItem(StackLayout stackedLayoutView, V view, int position, T item);

        @Override
        public int getCount(StackLayout stackedLayoutView) {
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            return this.count;
        }

        @Override
        public int getVisibleCount(StackLayout stackedLayoutView) {
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            // Zero while only the sparse collection is Loaded, even if getCount is larger.
            return this.currentItems.size();
        }
    }

    /**
     * Binds trailer aggregations to VideoCard views; only the top card gets a click action and its
     * info layout.
     */
    public final class VideoStackAdapter extends StackAdapter {
        /**
         * Full list of trailer videos, combined into the top card's click action.
         */
        public final Observable<List<VideoSource>> videoSources;

        /** The layout whose trailers stack this adapter feeds (read by VideoClickListener). */
        public final MediaStackLayout getOwner() {
            return MediaStackLayout.this;
        }

        public VideoStackAdapter(StackLayout stackedLayoutView, Observable<? extends List<EntityVideo_Aggregation>> collection, Observable<? extends List<? extends VideoSource>> videoCollection, Observable<? extends Collection<EntityVideo_Aggregation>> sparsedCollection) {
            super(stackedLayoutView, collection, sparsedCollection);
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            Intrinsics.checkNotNullParameter(collection, "collection");
            Intrinsics.checkNotNullParameter(videoCollection, "videoCollection");
            Intrinsics.checkNotNullParameter(sparsedCollection, "sparsedCollection");
            this.videoSources = (Observable<List<VideoSource>>) videoCollection;
        }

        @Override
        public View obtainView(StackLayout stackedLayoutView) {
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            // Uses the outer layout's context, not the stack's.
            Context context = MediaStackLayout.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            return new VideoCard(context);
        }

        @Override
        public void bindView(StackLayout stackedLayoutView, View view) {
            VideoCard videoPreviewView = (VideoCard) view;
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            Intrinsics.checkNotNullParameter(videoPreviewView, "videoPreviewView");
            // Puts the card's video source back to PENDING; bindItem later points it at an item's
            // video.
            videoPreviewView.getVideoSource().setState(Signal.PENDING);
        }

        @Override
        public void bindItem(StackLayout stackedLayoutView, View itemView, int position, Object item) {
            VideoCard view = (VideoCard) itemView;
            EntityVideo_Aggregation videoAggregation = (EntityVideo_Aggregation) item;
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(videoAggregation, "item");
            // isFirst is true for every position after 0. So the info layout is GONE (8) on those
            // cards and VISIBLE (0) only on the top card.
            boolean isFirst = position > 0;
            view.infoLayout.setVisibility(isFirst ? 8 : 0);
            view.getVideoSource().setSource(videoAggregation.getVideo());
            Field2 visibleVideo;
            // Only position 0 gets a click source: its video combined with all trailer videos
            // through VideoClickLambda on the async strategy. Other cards get NULL_STATE.
            if (position == 0) {
                Attribute video = videoAggregation.getVideo();
                Observable<List<VideoSource>> videos = this.videoSources;
                visibleVideo = ((MultiSourceFlow) FlowKt.combineAttributes(new Observable[]{video, videos}, FlowStrategies.ASYNC, new VideoClickLambda(this, stackedLayoutView))).toFlow();
            } else {
                visibleVideo = ConstantState.NULL_STATE;
            }
            ViewBindingsKt.setOnClickListener(view, visibleVideo);
        }
    }

    public final class ImageStackAdapter extends StackAdapter {
        /**
         * Full image list handed to the top card's click handler.
         */
        public final Observable<List<Image>> imagesCollection;

        /** The layout whose image stack this adapter feeds (read by ImageClickListener). */
        public final MediaStackLayout getOwner() {
            return MediaStackLayout.this;
        }

        @Override
        public void bindItem(StackLayout stackedLayoutView, View view, int position, Object item) {
            ImageView image = (ImageView) view;
            ImageProvider imageProvider = (ImageProvider) item;
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            Intrinsics.checkNotNullParameter(image, "view");
            Intrinsics.checkNotNullParameter(imageProvider, "item");
            // Position 0 loads its image with a default-resolution binding, publishes it as the
            // presented object and gets a click action over the whole list. Lower cards bind a
            // resolution tied to their inset bounds and have their click cleared.
            IgnoreTransformation placeholderTransformation = null;
            Field2 clickAction;
            if (position == 0) {
                Observable<Image2> imgSource = ImageAttributesKt.toImageAttribute(imageProvider.getImage());
                // When Flags.enabled is set, a blur wrapped in IgnoreTransformation is offered as
                // the placeholder transformation. Otherwise the placeholder source is NULL_STATE.
                boolean blurEnabled = Flags.enabled;
                Observable firstPlaceholderImage;
                if (blurEnabled) {
                    if (blurEnabled) {
                        BaseApplication application = BaseApplication.get();
                        Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
                        BlurTransformation blur = new BlurTransformation(application, 15, 2, 0.0F, 8);
                        placeholderTransformation = new IgnoreTransformation(blur);
                    }

                    firstPlaceholderImage = FlowKt.attributeOfValue(placeholderTransformation);
                } else {
                    firstPlaceholderImage = ConstantValueState.NULL_STATE;
                }

                ImageBindings.setImage(image, imgSource, firstPlaceholderImage);
                Field2 visibleImage = imageProvider.getImage().toFlow();
                Intrinsics.checkParameterIsNotNull(image, "$this$setPresentedObject");
                Intrinsics.checkParameterIsNotNull(visibleImage, "obj");
                // Registers a view property keyed EXTRA_PRESENTED_OBJECT_TAG that binds the image
                // flow to the view through ViewTagSetter.
                ViewStatesKt.states(image).setState("EXTRA_PRESENTED_OBJECT_TAG",
                        ViewProperty.create("EXTRA_PRESENTED_OBJECT_TAG", visibleImage, NullViewAction.instance, ViewTagSetter.instance));
                Attribute presentedImage = imageProvider.getImage();
                Observable<List<Image>> images = this.imagesCollection;
                // ImageClickHandlerFactory builds the click handler from the presented image and
                // the full image list, combined on the async strategy.
                clickAction = ((MultiSourceFlow) FlowKt.combineAttributes(new Observable[]{presentedImage, images}, FlowStrategies.ASYNC, new ImageClickHandlerFactory(this, stackedLayoutView))).toFlow();
            } else {
                Observable<Image2> imgSource = ImageAttributesKt.toImageAttribute(imageProvider.getImage());
                // Same placeholder choice as the top card.
                boolean blurEnabled = Flags.enabled;
                Observable transformation;
                if (blurEnabled) {
                    IgnoreTransformation blurPlaceholder;
                    if (blurEnabled) {
                        BaseApplication application = BaseApplication.get();
                        Intrinsics.checkNotNullExpressionValue(application, "BaseApplication.get()");
                        BlurTransformation blur = new BlurTransformation(application, 15, 2, 0.0F, 8);
                        blurPlaceholder = new IgnoreTransformation(blur);
                    } else {
                        blurPlaceholder = null;
                    }

                    transformation = FlowKt.attributeOfValue(blurPlaceholder);
                } else {
                    transformation = ConstantValueState.NULL_STATE;
                }

                // The view's bounds, mapped by InsetBoundsFunction, are passed as the resolution
                // source for this image.
                ImageBindings.setCustomResolutionImage(image, imgSource, transformation, ViewObservables.bounds(image).map(InsetBoundsFunction.instance));
                // Clears any click action left on the view; the empty click source is then set
                // below.
                ViewUtils.setClickAction(image, null);
                clickAction = ConstantState.NULL_STATE;
            }

            ViewBindingsKt.setOnClickListener(image, clickAction);
        }

        public ImageStackAdapter(StackLayout stackedLayoutView, Observable<? extends List<? extends ImageProvider>> collection, Observable<? extends List<Image>> imgCollection, Observable<? extends Collection<? extends ImageProvider>> sparsedCollection) {
            super(stackedLayoutView, collection, sparsedCollection);
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            Intrinsics.checkNotNullParameter(collection, "collection");
            Intrinsics.checkNotNullParameter(imgCollection, "imgCollection");
            Intrinsics.checkNotNullParameter(sparsedCollection, "sparsedCollection");
            this.imagesCollection = (Observable<List<Image>>) imgCollection;
        }

        @Override
        public View obtainView(StackLayout stackedLayoutView) {
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            Context context = stackedLayoutView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "stackedLayoutView.context");
            // Builds the ImageView through the context's view factory. The creator makes the view,
            // the item background and centre-crop scale are applied, then the factory scope's
            // action runs on it before it is returned.
            PrefetchViewFactory factory = ViewFactoryKt.fromContext(context).newImageView();
            ViewFactoryProvider scope = factory.viewCreator;
            View view = (View) factory.creator.invoke(scope.context);
            ImageView pendingImage = (ImageView) view;
            ViewUtils.applyItemBackground(pendingImage);

            pendingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            scope.action.invoke(view);
            return pendingImage;
        }

        @Override
        public void bindView(StackLayout stackedLayoutView, View view) {
            ImageView image = (ImageView) view;
            Intrinsics.checkNotNullParameter(stackedLayoutView, "stackedLayoutView");
            Intrinsics.checkNotNullParameter(image, "image");
            // Resets the view to a pending cached image with the default settings before an item
            // is bound.
            ImageBindings.setImageDefaults(image, FlowKt.cachedAttribute(Signal.PENDING), null, 2);
        }
    }

    /**
     * Writes an ordered-list signal into the target layout and requests layout on the listen
     * receiver. id 0 writes postersData and id 1 writes backdropsData. Any other id throws
     * NullPointerException through throw null.
     */
    public static final class PostersListener extends Lambda<Unit>
            implements Function2<MediaStackLayout, Signal<? extends List<? extends ImageProvider>>, Unit> {
        public final int id;
        public final Object target;

        public PostersListener(int id, Object target) {
            super(2);
            this.id = id;
            this.target = target;
        }

        @Override
        public final Unit invoke(MediaStackLayout group, Signal<? extends List<? extends ImageProvider>> data) {
            if (id != 0) {
                if (id != 1) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(group, "$this$listen");
                Intrinsics.checkNotNullParameter(data, "it");
                ((MediaStackLayout) target).backdropsData = data;
                group.requestLayout();
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(group, "$this$listen");
            Intrinsics.checkNotNullParameter(data, "it");
            ((MediaStackLayout) target).postersData = data;
            group.requestLayout();
            return Unit.INSTANCE;
        }
    }

    /**
     * Writes a sparse-collection signal into the target layout: id 0 to sparsePostersData, id 1 to
     * sparseBackdropsData. Any other id throws NullPointerException.
     */
    public static final class BackdropsListener extends Lambda<Unit>
            implements Function2<MediaStackLayout, Signal<? extends Collection<? extends ImageProvider>>, Unit> {
        public final int id;
        public final Object target;

        public BackdropsListener(int id, Object target) {
            super(2);
            this.id = id;
            this.target = target;
        }

        @Override
        public final Unit invoke(MediaStackLayout group, Signal<? extends Collection<? extends ImageProvider>> data) {
            if (id != 0) {
                if (id != 1) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(group, "$this$listen");
                Intrinsics.checkNotNullParameter(data, "it");
                ((MediaStackLayout) target).sparseBackdropsData = data;
                group.requestLayout();
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(group, "$this$listen");
            Intrinsics.checkNotNullParameter(data, "it");
            ((MediaStackLayout) target).sparsePostersData = data;
            group.requestLayout();
            return Unit.INSTANCE;
        }
    }

    /**
     * Both ids return the provider's image observable. Any id other than 0 or 1 throws
     * NullPointerException.
     */
    public static final class ImageSelector extends Lambda<Observable<? extends Image>> implements Function1<ImageProvider, Observable<? extends Image>> {
        public static final ImageSelector POSTERS = new ImageSelector(1);
        public static final ImageSelector BACKDROPS = new ImageSelector(0);
        public final int id;

        public ImageSelector(int id) {
            super(1);
            this.id = id;
        }

        @Override
        public final Observable<? extends Image> invoke(ImageProvider it) {
            if (id != 0) {
                if (id != 1) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getImage();
            }
            Intrinsics.checkNotNullParameter(it, "it");
            return it.getImage();
        }
    }

    /**
     * Maps a trailer aggregation to its video observable; used by mapAsync for trailersVideos.
     */
    public static final class AggregationVideoSelector extends Lambda<Observable<? extends VideoSource>> implements Function1<EntityVideo_Aggregation, Observable<? extends VideoSource>> {

        public static final AggregationVideoSelector INSTANCE = new AggregationVideoSelector();

        public AggregationVideoSelector() {
            super(1);
        }

        @Override
        public Observable<? extends VideoSource> invoke(EntityVideo_Aggregation it) {
            Intrinsics.checkNotNullParameter(it, "it");

            return it.getVideo();
        }
    }

    /**
     * Selects a person's image set, which setPerson copies into a list for the posters stack.
     */
    public static final class PersonImagesSelector extends Lambda<Observable<? extends Set<? extends Images_Aggregation>>> implements Function2<WorkContext, Person, Observable<? extends Set<? extends Images_Aggregation>>> {

        public static final PersonImagesSelector INSTANCE = new PersonImagesSelector();

        public PersonImagesSelector() {
            super(2);
        }

        @Override
        public Observable<? extends Set<? extends Images_Aggregation>> invoke(WorkContext $receiver, Person it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");

            return it.getImages();
        }
    }

    /**
     * Selects a person's tagged image set, which setPerson copies into a list for the backdrops
     * stack.
     */
    public static final class PersonTaggedImagesSelector extends Lambda<Observable<? extends Set<? extends ImageTag_Aggregation>>> implements Function2<WorkContext, Person, Observable<? extends Set<? extends ImageTag_Aggregation>>> {
        public static final PersonTaggedImagesSelector INSTANCE = new PersonTaggedImagesSelector();

        public PersonTaggedImagesSelector() {
            super(2);
        }

        @Override
        public Observable<? extends Set<? extends ImageTag_Aggregation>> invoke(WorkContext $receiver, Person it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");

            return it.getTaggedImages();
        }
    }

    /**
     * id 0 returns the sorted YouTube videos, used as the ordered trailer list. id 1 returns the
     * plain list, used as the sparse source. Other ids throw NullPointerException.
     */
    public static final class MovieVideoSelector extends Lambda<Observable<? extends List<? extends EntityVideo_Aggregation>>> implements Function2<WorkContext, Movie, Observable<? extends List<? extends EntityVideo_Aggregation>>> {

        public static final MovieVideoSelector SORTED_VIDEOS = new MovieVideoSelector(0);
        public static final MovieVideoSelector VIDEOS = new MovieVideoSelector(1);
        public final int id;

        public MovieVideoSelector(int id) {
            super(2);
            this.id = id;
        }

        @Override
        public final Observable<? extends List<? extends EntityVideo_Aggregation>> invoke(WorkContext $receiver, Movie it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            switch (id) {
                case 0:
                    return YoutubeVideosKt.getSortedYoutubeVideos(it);
                case 1:
                    return YoutubeVideosKt.getYoutubeVideos(it);
                default:
                    throw null;
            }
        }
    }

    /**
     * ids 0 to 3 select sorted posters, posters, sorted backdrops and backdrops through
     * ImageAttributes. setMovie uses the sorted ones as ordered lists and the others as sparse
     * sources.
     */
    public static final class MovieSelector extends Lambda<Observable<? extends List<? extends Images_Aggregation>>> implements Function2<WorkContext, Movie, Observable<? extends List<? extends Images_Aggregation>>> {
        public static final MovieSelector SORTED_POSTERS = new MovieSelector(0);
        public static final MovieSelector POSTERS = new MovieSelector(1);
        public static final MovieSelector SORTED_BACKDROPS = new MovieSelector(2);
        public static final MovieSelector BACKDROPS = new MovieSelector(3);
        public final int id;

        public MovieSelector(int id) {
            super(2);
            this.id = id;
        }

        @Override
        public final Observable<? extends List<? extends Images_Aggregation>> invoke(WorkContext $receiver, Movie it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            switch (id) {
                case 0:
                    return ImageAttributes.getSortedPosters(it);
                case 1:
                    return ImageAttributes.getPosters(it);
                case 2:
                    return ImageAttributes.getSortedBackdrops(it);
                case 3:
                    return ImageAttributes.getBackdrops(it);
                default:
                    throw null;
            }
        }
    }

    /**
     * Same video selection as MovieVideoSelector, for a show.
     */
    public static final class ShowVideoSelector extends Lambda<Observable<? extends List<? extends EntityVideo_Aggregation>>> implements Function2<WorkContext, Show, Observable<? extends List<? extends EntityVideo_Aggregation>>> {
        public static final ShowVideoSelector SORTED_VIDEOS = new ShowVideoSelector(0);
        public static final ShowVideoSelector VIDEOS = new ShowVideoSelector(1);
        public final int id;

        public ShowVideoSelector(int id) {
            super(2);
            this.id = id;
        }

        @Override
        public final Observable<? extends List<? extends EntityVideo_Aggregation>> invoke(WorkContext $receiver, Show it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            switch (id) {
                case 0:
                    return YoutubeVideosKt.getSortedYoutubeVideos(it);
                case 1:
                    return YoutubeVideosKt.getYoutubeVideos(it);
                default:
                    throw null;
            }
        }
    }

    /**
     * Same four image selections as MovieSelector, for a show; other ids throw
     * NullPointerException.
     */
    public static final class ShowSelector extends Lambda<Observable<? extends List<? extends Images_Aggregation>>> implements Function2<WorkContext, Show, Observable<? extends List<? extends Images_Aggregation>>> {
        public static final ShowSelector SORTED_POSTERS = new ShowSelector(0);
        public static final ShowSelector POSTERS = new ShowSelector(1);
        public static final ShowSelector SORTED_BACKDROPS = new ShowSelector(2);
        public static final ShowSelector BACKDROPS = new ShowSelector(3);
        public final int id;

        public ShowSelector(int id) {
            super(2);
            this.id = id;
        }

        @Override
        public final Observable<? extends List<? extends Images_Aggregation>> invoke(WorkContext $receiver, Show it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            switch (id) {
                case 0:
                    return ImageAttributes.getSortedPosters(it);
                case 1:
                    return ImageAttributes.getPosters(it);
                case 2:
                    return ImageAttributes.getSortedBackdrops(it);
                case 3:
                    return ImageAttributes.getBackdrops(it);
                default:
                    throw null;
            }
        }
    }

    /**
     * Same four image selections, for a collection, used by setCollection; other ids throw
     * NullPointerException.
     */
    public static final class CollectionSelector extends Lambda<Observable<? extends List<? extends Images_Aggregation>>> implements Function2<WorkContext, com.syvorix.android.femaentities.entities.Collection, Observable<? extends List<? extends Images_Aggregation>>> {
        public static final CollectionSelector SORTED_POSTERS = new CollectionSelector(0);
        public static final CollectionSelector POSTERS = new CollectionSelector(1);
        public static final CollectionSelector SORTED_BACKDROPS = new CollectionSelector(2);
        public static final CollectionSelector BACKDROPS = new CollectionSelector(3);
        public final int id;

        public CollectionSelector(int id) {
            super(2);
            this.id = id;
        }

        @Override
        public final Observable<? extends List<? extends Images_Aggregation>> invoke(WorkContext $receiver, com.syvorix.android.femaentities.entities.Collection it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            switch (id) {
                case 0:
                    return ImageAttributes.getSortedPosters(it);
                case 1:
                    return ImageAttributes.getPosters(it);
                case 2:
                    return ImageAttributes.getSortedBackdrops(it);
                case 3:
                    return ImageAttributes.getBackdrops(it);
                default:
                    throw null;
            }
        }
    }

}
