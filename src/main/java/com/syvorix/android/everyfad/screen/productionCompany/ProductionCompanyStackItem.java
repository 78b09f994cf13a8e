package com.syvorix.android.everyfad.screen.productionCompany;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreStackItem;
import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.resources.SelectionManager;
import app.entity.Entity;
import app.ui.card.ProductionCompanyView;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreViewModel;
import app.entity.request.EntityBasedRequest;
import app.entity.request.ProductionCompanyRequest;
import productioncompany.list.ProductionCompanyAdapter;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.overlay.stack.ViewTransitionStrategy;
import ui.transition.holder.ViewInfoHolder;
import app.collect.ArrayMap;
import app.ui.list.LoadingAdapter;
import app.ui.list.PagedLoadAdapter;

import app.data.async.Observable;
import app.data.async.Retryable;
import app.image.request.Image2;
import app.menu.icons.ImageAttributesKt;
import app.image.transform.BlurTransformation;

import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;
import java.util.Set;

public abstract class ProductionCompanyStackItem<EA extends LoadingAdapter<View, ExploreViewModel, ExploreFeedViewModel>>
        extends EntityInfoWithExploreStackItem {

    /**
     * Argument builder typed for `ProductionCompany`. It is built with a `null` marker, as its
     * constructor takes one.
     */
    public static final Companion Companion = new Companion(null);
    public final Retryable<String> nameFlow;
    public final Retryable<Image2> imageFlow;
    public final BlurTransformation itemDecoration;
    /**
     * Always true, so `hasExtraTools` always reports extra tools.
     */
    public final boolean showExplore = true;

    public ProductionCompanyStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
        // `entitiesFlow` and `infoFlow` come from the superclass and must already be set when this
        // runs, since both derived flows are built here.
        nameFlow = entitiesFlow.flatMap(NameSelector.INSTANCE);
        imageFlow = ImageAttributesKt.toImageAttribute(infoFlow.flatMap(ImageSelector.INSTANCE));
        Context context = getContext();
        // Created once with `getContext()`, so a context must be available during construction.
        // Every `createItemDecoration` call returns this same instance.
        itemDecoration = new BlurTransformation(context, 15, 6, 0.0F, 8);
    }

    public static final class Companion extends EntityInfoWithExploreStackItem.ArgsBuilder<ProductionCompany> {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @NonNull
    public ProductionCompanyAdapter createAdapter(@NonNull RecyclerView recyclerView) {
        Context context = getContext();
        // The adapter reads the company from `infoFlow`, wrapped as a `Retryable`.
        return new ProductionCompanyAdapter(context, ViewUtils.asRetryable(infoFlow));
    }

    @NonNull
    @Override
    public EntityBasedRequest createItemMapper(@NonNull Entity entity) {
        // Throws `ClassCastException` if the entity is not a `ProductionCompany`.
        ProductionCompany company = (ProductionCompany) entity;
        return new ProductionCompanyRequest(company);
    }

    @NonNull
    @Override
    public Observable getUserStream() {
        // The user stream here is the company's logo image flow.
        return imageFlow;
    }

    @NonNull
    @Override
    public Observable getTitleStream() {
        return nameFlow;
    }

    @Override
    public boolean isPaginated() {
        return false;
    }

    @NonNull
    @Override
    public PagedLoadAdapter createBinder(@NonNull RecyclerView recyclerView, @NonNull SelectionManager multipleSelectionStrategy) {
        return createAdapter(recyclerView);
    }

    @Override
    public boolean hasExtraTools() {
        return showExplore;
    }

    @NonNull
    @Override
    public ViewTransitionStrategy<?, FrameLayout, ? extends StackScreen<?, FrameLayout, ?>> getContentTransition() {
        return new SharedElementTransition();
    }

    @NonNull
    @Override
    public BlurTransformation createItemDecoration() {
        return itemDecoration;
    }

    public static final class SharedElementTransition extends ViewTransitionStrategy {

        @Override
        public Map mapTransitionValues(@NonNull Object tag, @NonNull View content, @NonNull Set set, boolean entering) {
            ProductionCompanyStackItem stackItem = (ProductionCompanyStackItem) tag;
            // Only exactly one shared view is mapped; any other count returns null, meaning no
            // mapping.
            if (set.size() != 1) return null;
            ViewInfoHolder info = (ViewInfoHolder) set.iterator().next();
            Map extras = info.extras;
            Object item = extras != null ? extras.get("EXTRA_PRESENTED_OBJECT_TAG") : null;
            Pair entity = (Pair) stackItem.entitiesFlow.getCurrent();
            // Identity check: the presented object stored in the holder's extras must be the same
            // instance as the company in the current pair. When both are null the check passes.
            if (item != (entity != null ? entity.getSecond() : null)) return null;
            ViewInfoHolder toViewInfo;
            // Throws `NullPointerException` if the list has not been created yet.
            PaddedRecyclerView recyclerView = java.util.Objects.requireNonNull(stackItem.recyclerView);
            View cachedView = recyclerView.getFirstView();
            // Uses the real row when the first laid-out child is adapter position 0, the header.
            if (cachedView != null && recyclerView.getChildAdapterPosition(cachedView) == 0) {
                toViewInfo = ViewInfoHolder.getInstance(cachedView);
            } else {
                ViewGroup group = recyclerView;
                LinearLayout newView = createDetailsView(stackItem, info);
                // Exact width is the list width minus horizontal padding: 1080 with 48 on each
                // side gives 984. Height is capped at the list's height.
                newView.measure(
                        View.MeasureSpec.makeMeasureSpec(group.getWidth() - group.getPaddingRight() - group.getPaddingLeft(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(group.getHeight(), View.MeasureSpec.AT_MOST));
                newView.layout(0, 0, newView.getMeasuredWidth(), newView.getMeasuredHeight());
                toViewInfo = ViewInfoHolder.getInstanceForDetachedView(newView);
                // Shifted up by twice its height (a 300px view moves by -600) so it starts above
                // the list. It is then moved right by the left padding to line up with list
                // content.
                toViewInfo.translateY(-toViewInfo.getHeight() * 2);
                toViewInfo.translateX(group.getPaddingLeft());
            }
            ArrayMap result = new ArrayMap(1);
            result.put(info, toViewInfo);
            return result;
        }

        @NonNull
        @Override
        public View createTransitionView(@NonNull Object stackItem, @NonNull ViewInfoHolder viewInfoHolder, boolean entering) {
            // Each call builds a fresh details view rather than reusing the list's row.
            return createDetailsView((ProductionCompanyStackItem) stackItem, viewInfoHolder);
        }

        @NonNull
        public ProductionCompanyView createDetailsView(@NonNull ProductionCompanyStackItem stackItem, @NonNull ViewInfoHolder viewInfoHolder) {
            Context context = stackItem.getContext();
            ProductionCompanyView productionCompanyView = new ProductionCompanyView(context);
            // The view is fed from the same `infoFlow` as the list adapter, wrapped as a
            // `Retryable`.
            productionCompanyView.getProductionCompany().setSource(ViewUtils.asRetryable(stackItem.infoFlow));
            return productionCompanyView;
        }
    }
}
