/*
 * Builds a refresh layout around a recycler view that chains three parts into one concatenated
 * adapter: the paged main adapter, an optional divider row and the explore adapter. The
 * constructor ties the explore and divider loading flags to the main adapter and binds the explore
 * loader to the given view-model field. handleResult turns a finished request into the refreshed
 * state or an error state. The nested ExploreDividerAdapter supplies the one divider row that
 * shows the divider image.
 */
package explore.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

import app.account.session.TokenResult;
import app.data.async.Observable;
import app.dataflow.Field2;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreViewModel;
import app.image.request.Image2;
import app.list.async.RecyclerViewExtensionsKt;
import app.list.async.ViewHolder;
import app.monitor.ErrorReporter;
import app.net.crash.CatastrophicExceptionHandler;
import fema.response.exception.ApiException;
import app.ui.card.ExploreHeaderView;
import app.ui.card.RefreshLayout;
import app.ui.entrance.ChildEntranceAnimator;
import app.ui.entrance.RecyclerIdProvider;
import app.ui.entrance.SlideEntranceAction;
import app.ui.list.BaseStateAdapter;
import app.ui.list.ConcatAdapter;
import app.ui.list.LoadingAdapter;
import app.ui.list.PagedLoadAdapter;
import app.ui.util.ErrorMessage;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * A refresh layout whose recycler view shows the items of the adapter, an optional explore divider
 * and then the items of the explore adapter.
 *
 * @param <A> the type of the main adapter
 * @param <EA> the type of the explore adapter
 */
public final class ExploreFeedView<A extends PagedLoadAdapter, EA extends LoadingAdapter<View, ExploreViewModel, ExploreFeedViewModel>> extends RefreshLayout {

    /**
     * The main feed adapter; its loading field is the one the explore and divider adapters are
     * bound to.
     */
    public final A adapter;
    /**
     * The explore adapter, shown after the main rows; its loader field follows the explore feed
     * view-model field passed in.
     */
    public final EA exploreAdapter;

    public ExploreFeedView(Context context, Observable<? extends Image2> exploreDividerImage, PaddedRecyclerView recyclerView, A adapter, EA exploreAdapter, Field2<ExploreFeedViewModel> exploreFeedListManager, boolean addDivider) {
        super(context, recyclerView);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exploreDividerImage, "exploreDividerImage");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(exploreAdapter, "exploreAdapter");
        Intrinsics.checkNotNullParameter(exploreFeedListManager, "exploreFeedListManager");
        this.adapter = adapter;
        this.exploreAdapter = exploreAdapter;
        // The entrance animator is created only for its effect on the recycler view; no reference
        // to it is kept.
        new ChildEntranceAnimator<>(recyclerView, new RecyclerIdProvider(), new SlideEntranceAction(), true);

        // Binding to the main adapter's loading field keeps the explore section's loading flag in
        // step with the main feed.
        this.exploreAdapter.loading.bindTo(this.adapter.loading);
        this.exploreAdapter.getLoaderField().bindTo(exploreFeedListManager);
        // When addDivider is false there is no divider adapter, and only the two feed adapters are
        // concatenated.
        BaseStateAdapter<?> dividerAdapter = addDivider ? new ExploreDividerAdapter(exploreDividerImage) : null;
        if (dividerAdapter != null) dividerAdapter.loading.bindTo(this.adapter.loading);

        // List order is display order: main rows, then the divider if any, then explore rows. For
        // example, with 10 main rows and the divider's one row, explore rows start at position 11.
        ArrayList adapters = new ArrayList<>();
        A feedAdapter = this.adapter;
        Intrinsics.checkParameterIsNotNull(feedAdapter, "adapter");
        adapters.add(feedAdapter);
        if (dividerAdapter != null) {
            Intrinsics.checkParameterIsNotNull(dividerAdapter, "adapter");
            adapters.add(dividerAdapter);
        }
        EA exploreAdapterItem = this.exploreAdapter;
        Intrinsics.checkParameterIsNotNull(exploreAdapterItem, "adapter");
        adapters.add(exploreAdapterItem);
        ConcatAdapter concatAdapter = new ConcatAdapter(adapters);
        concatAdapter.setHasStableIds(true);
        recyclerView.setAdapter(concatAdapter);
    }

    public final A getAdapter() {
        return adapter;
    }

    public final EA getExploreAdapter() {
        return exploreAdapter;
    }

    /**
     * Shows the refreshed state or if there is an error, the error state
     */
    public final void handleResult(TokenResult<?, ?> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        try {
            // The returned response is discarded; the call is made so that a failed request
            // surfaces as an exception instead of reaching showRefreshed.
            result.getResponse();
            showRefreshed();
        } catch (ApiException e) {
            // An API exception that also implements CatastrophicExceptionHandler first gets its
            // own handling in this context, then still falls through to the error display below.
            if (e instanceof CatastrophicExceptionHandler) {
                ((CatastrophicExceptionHandler) e).handleCatastrophicException(getContext(), true, false);
            }

            // Exceptions implementing ErrorMessage supply their own text; other API exceptions
            // show the error state with null text.
            if (e instanceof ErrorMessage) {
                showError(((ErrorMessage) e).toErrorString(getContext()));
            } else {
                showError(null);
            }
        } catch (RuntimeException e) {
            // Any other runtime failure is also shown as an error with null text, printed and
            // reported, so it does not propagate out of handleResult.
            showError(null);
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

    /**
     * Adapter for the single divider row, which shows the explore header image. getContentCount()
     * returns 1.
     */
    public static final class ExploreDividerAdapter extends BaseStateAdapter<RecyclerView.ViewHolder> {

        /**
         * The image observable handed to every header view this adapter creates.
         */
        public final Observable<Image2> dividerImage;

        public ExploreDividerAdapter(Observable<? extends Image2> exploreDividerImage) {
            Intrinsics.checkNotNullParameter(exploreDividerImage, "exploreDividerImage");
            dividerImage = (Observable<Image2>) exploreDividerImage;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding is a no-op because the image is set once when the view is created, so a
            // recycled holder needs no work.
            Intrinsics.checkNotNullParameter(holder, "holder");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The parent is cast to RecyclerView, so this adapter works only inside a
            // RecyclerView.
            ExploreHeaderView view = new ExploreHeaderView((RecyclerView) parent);
            view.setImage(dividerImage);
            // The layout manager is used to make the header as wide as the parent, so the divider
            // spans the full row.
            RecyclerViewExtensionsKt.matchParentWidth(((RecyclerView) parent).getLayoutManager(), view);
            return new ViewHolder<>(view);
        }

        @Override
        public int getContentCount() {
            return 1;
        }
    }
}
