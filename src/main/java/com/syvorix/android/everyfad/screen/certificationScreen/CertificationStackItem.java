/*
 * Shows one certification together with an explore feed. The feed model is rebuilt from the entity
 * root's (account, certification) pair combined with the global explore params. The title and icon
 * streams come from flatMapping that root through the value and icon selectors. The list binder
 * renders the certification. The nested transition animates a tapped view into either the list's
 * first item or a measured temporary CertificationView.
 */
package com.syvorix.android.everyfad.screen.certificationScreen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreStackItem;
import com.syvorix.android.femaentities.entities.Certification;

import app.dataflow.Field2;
import app.image.request.Image2;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.WorkContext;
import app.flow.source.MultiSourceFlow;
import data.result.transform.FlowKt;
import app.account.UserAccount;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.overlay.stack.ViewTransitionStrategy;
import ui.transition.holder.ViewInfoHolder;
import app.entity.Entity;
import app.entity.ReadOnlyEntity;
import app.ui.card.CertificationView;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreFeed;
import app.explore.ExploreParams;
import app.entity.request.CertificationRequest;
import app.entity.request.EntityBasedRequest;
import app.ui.explore.ExploreBlockLoader;
import app.ui.certification.CertificationListAdapter;
import app.resources.SelectionManager;
import app.menu.icons.ImageAttributesKt;
import app.ui.list.LoadingAdapter;
import app.ui.list.PagedLoadAdapter;
import app.collect.ArrayMap;
import app.util.CommonHelpers;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificationStackItem extends EntityInfoWithExploreStackItem {
    /**
     * Set to true in the constructor and reported by hasExtraTools.
     */
    public final boolean isFloating;

    public CertificationStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
        Intrinsics.checkNotNullParameter(layoutStackManager, "layoutStackManager");
        isFloating = true;
        // Field initializers such as valueSource and iconSource run right after super() and before
        // this body, so entityRoot must already be set by the superclass constructor.
        MutableObservable<Pair<UserAccount, Certification>> root = entityRoot;
        Observable<ExploreParams> paramsFlow = ExploreParams.paramsFlow;
        LoadState strategy = FlowStrategies.ASYNC;
        // Builds the explore feed for the current account and certification with the current explore params
        final class ExploreFeedFactory extends Lambda<ExploreFeedViewModel>
                implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, ExploreFeedViewModel> {
            @Override
            public ExploreFeedViewModel invoke(WorkContext $this$rawTransform, List<? extends Loaded<? extends Object>> list) {
                // Element order follows the source array below: index 0 holds the root's (account,
                // certification) pair and index 1 the explore params.
                Object value = ((Loaded) CommonHelpers.getItemAt($this$rawTransform, "$this$rawTransform", list, "list", 0)).value;
                ExploreParams params = (ExploreParams) list.get(1).value;
                Pair pair = (Pair) value;
                UserAccount account = (UserAccount) pair.getFirst();
                ReadOnlyEntity certification = (Certification) pair.getSecond();

                // Every combined emission builds a fresh view model for a CERTIFICATION feed keyed
                // by the certification's uid, then refreshes it with the host context before
                // returning it.
                ExploreFeedViewModel ans = new ExploreFeedViewModel(account,
                        new ExploreFeed(ExploreFeed.ExploreType.CERTIFICATION, certification.getUid()), params);
                Context context = CertificationStackItem.this.getHostContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ans.refresh(context, 5);
                return ans;
            }

            public ExploreFeedFactory() {
                super(2);
            }
        }
        // The resulting flow is kept in transformer and exposed through getSpacing.
        transformer = ((MultiSourceFlow) FlowKt.combineAttributes(new Observable[]{root, paramsFlow}, strategy,
                new ExploreFeedFactory())).toFlow();
    }

    /**
     * Static accessor that lets the nested transition read the item's entity root.
     */
    public static final MutableObservable getEntityRoot(CertificationStackItem item) {
        return item.entityRoot;
    }

    @Override
    public Field2<ExploreFeedViewModel> getSpacing() {
        return transformer;
    }

    public static final class CertificationTransition extends ViewTransitionStrategy {

        @Override
        public Map mapTransitionValues(Object tagObject, View contentView, Set epicenterViews, boolean isClosing) {
            CertificationStackItem tag = (CertificationStackItem) tagObject;
            FrameLayout frameLayout = (FrameLayout) contentView;
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(frameLayout, "content");
            Intrinsics.checkNotNullParameter(epicenterViews, "epicenterViews");
            // A mapping is produced only for exactly one epicenter view; any other count falls
            // through to null.
            if (epicenterViews.size() == 1) {
                ViewInfoHolder originalView = (ViewInfoHolder) epicenterViews.iterator().next();
                Map extras = originalView.extras;
                Object obj = extras == null ? null : extras.get("EXTRA_PRESENTED_OBJECT_TAG");
                Pair pair = (Pair) getEntityRoot(tag).getCurrent();
                // The tagged object is compared to the current certification by identity, so an
                // equal but different instance yields no mapping.
                if (obj == (pair != null ? (Certification) pair.getSecond() : null)) {
                    ArrayMap sourceTargetMap;
                    PaddedRecyclerView r = tag.recyclerView;
                    Intrinsics.checkNotNull(r);
                    View secondView = r.getFirstView();
                    ViewInfoHolder targetView;
                    // If the first visible child is adapter position 0, it is captured with its
                    // children as the target; otherwise a temporary view is measured instead.
                    if (secondView != null && r.getChildAdapterPosition(secondView) == 0) {
                        targetView = ViewInfoHolder.captureWithChildren(secondView);
                        Intrinsics.checkNotNullExpressionValue(targetView, "ViewInfoHolder.getInstance(firstView)");
                    } else {
                        ViewGroup centralLayout = tag.recyclerView;

                        //Obtain a CertificationView that can be used to size our content
                        LinearLayout temporaryView = createCertificationDetailsView(tag, originalView);
                        Intrinsics.checkNotNull(centralLayout);

                        //Fixate its size
                        temporaryView.measure(View.MeasureSpec.makeMeasureSpec(centralLayout.getWidth() - centralLayout.getPaddingRight() - centralLayout.getPaddingLeft(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(centralLayout.getHeight(), View.MeasureSpec.AT_MOST));
                        temporaryView.layout(0, 0, temporaryView.getMeasuredWidth(), temporaryView.getMeasuredHeight());

                        //Now use these measures on the new view
                        targetView = ViewInfoHolder.captureLocated(temporaryView);
                        Intrinsics.checkNotNullExpressionValue(targetView, "ViewInfoHolder.getInstan\u2026certificationDetailsView)");
                        // The captured bounds are shifted up by twice their height (a 150px view
                        // moves -300px) and right by the left padding, to line up with the list
                        // content.
                        targetView.translateY(-targetView.getHeight() * 2);
                        targetView.translateX(centralLayout.getPaddingLeft());
                    }

                    Object[] objects = {originalView, targetView};
                    Intrinsics.checkParameterIsNotNull(objects, "objects");
                    sourceTargetMap = new ArrayMap(1);
                    // Starting at 0 and stepping by 2 over two elements, the loop runs once and
                    // maps originalView to targetView.
                    for (int index = 0; index < 2; index += 2) {
                        sourceTargetMap.put(objects[index], objects[index + 1]);
                    }
                    return sourceTargetMap;
                }
            }
            return null;
        }

        @Override
        public View createTransitionView(Object tag, ViewInfoHolder sourceViewInfo, boolean isClosing) {
            // The view shown during the transition is a new CertificationView bound to the current
            // certification.
            return createCertificationDetailsView((CertificationStackItem) tag, sourceViewInfo);
        }

        public CertificationView createCertificationDetailsView(CertificationStackItem tag, ViewInfoHolder originalView){
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(originalView, "originalView");

            Context context = tag.getHostContext();
            Intrinsics.checkNotNullExpressionValue(context, "tag.context");
            CertificationView certificationView = new CertificationView(context);
            // Binds to the certification half of the entity root, so the view follows later
            // changes of the certification.
            certificationView.getCertification().bind(FlowKt.second(getEntityRoot(tag)));

            return certificationView;
        }

    }

    @Override
    public boolean hasExtraTools() {
        return isFloating;
    }

    @Override
    public ViewTransitionStrategy<?, FrameLayout, ? extends StackScreen<?, FrameLayout, ?>> getContentTransition() {
        // Each call returns a new transition strategy.
        return new CertificationTransition();
    }

    @Override
    public boolean isPaginated() {
        return false;
    }


    @Override
    public LoadingAdapter createAdapter(RecyclerView recyclerView, SelectionManager selectionManager) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Context context = getHostContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The loading adapter is an explore block loader built with the host context and selection
        // manager.
        return new ExploreBlockLoader(context, selectionManager);
    }

    @Override
    public PagedLoadAdapter createBinder(RecyclerView recyclerView, SelectionManager selectionManager) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Context context = getHostContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The binder gets only the certification part of the entity root.
        Observable certifications = FlowKt.second(entityRoot);
        return new CertificationListAdapter(context, certifications);
    }

    @Override
    public EntityBasedRequest createItemMapper(Entity entity) {
        // The cast happens before the null check, so a non-Certification entity fails with
        // ClassCastException.
        Certification certification = (Certification) entity;
        Intrinsics.checkNotNullParameter(certification, "entity");
        return new CertificationRequest(certification);
    }

    @Override
    public Observable getUserStream() {
        // The user stream is the certification icon; the title stream below is the certification
        // value text.
        return iconSource;
    }

    @Override
    public Observable getTitleStream() {
        return valueSource;
    }

    public final Retryable<String> valueSource = entityRoot.flatMap(CertificationValueSelector.INSTANCE);
    /**
     * The icon stream is converted into an image attribute before the screen exposes it.
     */
    public final Retryable<Image2> iconSource = ImageAttributesKt.toImageAttribute(entityRoot.flatMap(CertificationIconSelector.INSTANCE));

    public final Field2<ExploreFeedViewModel> transformer;

    public static final Companion COMPANION = new Companion(null);

    public static final class Companion extends EntityInfoWithExploreStackItem.ArgsBuilder<Certification> {
        /**
         * The marker argument is ignored; it only makes this constructor distinct.
         */
        public Companion(DefaultConstructorMarker marker) {}
    }
}
