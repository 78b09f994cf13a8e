/*
 * Screen showing one user list aggregation: its entries, a title, a menu and a hero slideshow of
 * list images. onInitialize resolves the aggregation and an optional user from the arguments and
 * binds listUserAggregations. Every other flow is derived from that one state, so nothing shows
 * until it is bound. userListPairs builds display info for each emission and keeps the
 * AggregationDisplayInfo in activeSubscription, pausing the previous one. pause applies pending
 * display options, and destroy pauses the last one.
 */
package com.syvorix.android.everyfad.screen.listsScreen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;
import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.core2.TaggedData;
import app.menu.icons.MenuPresenter;
import app.core.Flags;
import app.base.core.feature.common.SlideDelay;
import app.base.core.feature.common.SlideImageMapper;
import app.base.core.feature.common.SlideIndexCombiner;
import app.display.sync.AggregationDisplayInfo;
import app.display.sync.DisplayInfoHolder;
import app.display.sync.DisplayOptionsSyncer;
import app.display.sync.ListRowStyle;
import app.ui.userlist.ListItemExtractor;
import app.ui.userlist.ListUserArgs;
import app.ui.userlist.ListUserEntityFlatMapper;
import app.ui.userlist.ListsRefreshCheck;
import app.ui.userlist.UserListBinder;
import app.ui.userlist.UserListView;
import app.view.main.MainThread;
import app.base2.BaseApplication;
import app.ui.widget.AppToolbar;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.ui.stack2.StackManager;
import app.base.reactive.android.timer.ViewTimers;
import view.binding.ViewBindingsKt;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import f.a.c.o.state.ConstantValueState;
import app.loader.ImageLoader;
import app.image.request.Image2;
import app.image.transform.BlurTransformation;
import app.util.ViewUtils;
import app.entity.EntityType2;
import app.cache.memory.ImageViewExtensions;
import app.data.async.FlowStrategies;
import app.movie.util.MovieEntityRepository;
import data.result.transform.FlowKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ListStackItem extends BaseStackItem {

    /**
     * Argument helper tied to this screen class; the marker parameter is not used.
     */
    public static final class Companion extends ListUserArgs {
        public Companion(DefaultConstructorMarker marker) {
            super((Class) ListStackItem.class);
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * The single source state: the aggregation tagged with the user it is shown for. It stays
     * empty until onInitialize binds it.
     */
    public final MutableObservable<TaggedData<ListUser_Aggregation>> listUserAggregations;

    //Whether the list is among the user's lists; every emission triggers a refresh check
    public final Retryable<Boolean> loadingFlow;
    //The flow containing all the lists
    public final Retryable userListsFlow;
    /**
     * Images for the hero slideshow, derived from userListsFlow through ListImagesMapper.
     */
    public final Observable<List<Image2>> imagesFlow;
    //The aggregation paired with the display info of its entries
    public final Retryable<Pair<ListUser_Aggregation, DisplayInfoHolder<EntityUserList_Aggregation>>> userListPairs;

    public ListStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);

        listUserAggregations = FlowKt.emptyState();

        loadingFlow = listUserAggregations.flatMap(UserListContainsFlow.INSTANCE);
        userListsFlow = listUserAggregations.flatMap(ListUserListsLoader.INSTANCE);
        imagesFlow = userListsFlow.flatMap(ListImagesMapper.INSTANCE);

        userListPairs = listUserAggregations.mapSafe((worker, dp) -> {
            final User user = dp.user;
            final ListUser_Aggregation agg = dp.data;

            // The entity rows come from binding the aggregation's list for this user through
            // UserListBinder.
            final Observable listFlow = agg.list(user);
            final Retryable entityFlow = listFlow.flatMap(new UserListBinder(user));

            final DisplayInfoHolder<EntityUserList_Aggregation> entityDisplayInfo = new DisplayInfoHolder<>(
                    user, entityFlow, ListItemExtractor.INSTANCE, new ListUserEntityFlatMapper(user), ListRowStyle.INSTANCE, false, 32
            );

            // Only the newest syncer is left running. The one built for the previous aggregation
            // is paused before this field is replaced.
            final DisplayOptionsSyncer prevSub = activeSubscription;
            if (prevSub != null)
                prevSub.pause();
            activeSubscription = new AggregationDisplayInfo(agg, entityDisplayInfo);

            return new Pair<>(agg, entityDisplayInfo);
        });

        // For every emitted value, whatever it is, a new ListsRefreshCheck for this screen goes to
        // MainThread.postOrRun. The listener is tied to viewTransformer.
        FlowKt.listenDefault(viewTransformer, loadingFlow, d -> {
            MainThread.postOrRun(false, new ListsRefreshCheck(this));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onInitialize(Bundle args) {
        final MutableObservable<TaggedData<ListUser_Aggregation>> target = listUserAggregations;
        User user = null;
        if (args != null && args.containsKey("EXTRA_LIST_USER_AGGREGATION_UID")) {
            final EntityType2 aggregations = ListUser_Aggregation.Companion;
            final String uid = args.getString("EXTRA_LIST_USER_AGGREGATION_UID");
            final ListUser_Aggregation instance = (ListUser_Aggregation) aggregations.getInstance(uid);
            final String userUid = args.getString("FOR_USER");
            if (userUid != null) {
                user = User.Companion.getInstance(userUid);
            }
            // Without an explicit user the list is shown for the current account
            Observable userSource;
            if (user != null) {
                userSource = FlowKt.attributeOfValue(user);
            } else {
                final AccountManager accounts = AccountManager.instance;
                // Throws MissingComponentException if the account manager singleton is not set.
                if (accounts == null) {
                    throw new BaseApplication.MissingComponentException(AccountManager.class);
                }
                userSource = accounts.userData.currentUser;
            }
            // Binding sets the source of listUserAggregations, which drives every derived flow in
            // this screen.
            target.bind(ViewUtils.tagWithCurrentUser(userSource, instance));
        }
    }

    /**
     * Display syncer for the current aggregation. The userListPairs mapping writes it, and pause
     * and destroy read it.
     */
    public AggregationDisplayInfo activeSubscription;

    @Override
    public void pause() {
        super.pause();
        final DisplayOptionsSyncer sub = activeSubscription;
        if (sub != null) {
            sub.applyIfPending();
        }
        final UserListView rv = (UserListView) this.contentView;
        if (rv != null) {
            rv.itemAnimator.cancelDrag();
        }
    }

    @Override
    public ToolbarStatusHolder doCreateToolbarView() {
        ToolbarStatusHolder ret = super.doCreateToolbarView();

        ToolbarContainer container = ret.getWrappedView();
        AppToolbar toolbar = container.getToolbar();

        // The title follows the aggregation's name for its user.
        toolbar.titleText.bindTo(listUserAggregations.flatMap(ListUserNameSource.INSTANCE).toFlow());
        // The menu is built from the display info half of userListPairs.
        ViewUtils.bindMenu(FlowKt.second(userListPairs), getContext(), toolbar.getMenu(), 0);
        toolbar.invalidateMenu();

        final MenuPresenter presenter = new MenuPresenter(getContext(), toolbar, 0, false, 12);
        presenter.priority = 1;
        presenter.build();
        Observable actions;
        if (listUserAggregations == null
                || (actions = listUserAggregations.then(FlowStrategies.DEFAULT, new ListUserImageFallback())) == null) {
            actions = ConstantValueState.NULL_STATE;
        }
        presenter.setComposableGroup(actions);

        return ret;
    }

    @Override
    public View createView() {
        // The list view takes userListPairs, so it gets both the aggregation and its row display
        // info.
        return new UserListView(
                getContext(), userListPairs, null, null, null, 28
        );
    }

    @Override
    public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
        final WrappedViewLayout<? extends MatrixImageView> ret = super.createHeroView();

        // Slideshow of the lists' images, advancing every 6 seconds
        final ImageView view = ret.getWrappedView();
        final Observable<List<Image2>> images = imagesFlow;
        final app.ui.explore.BaseApplication component = app.ui.explore.BaseApplication.instance;
        if (component == null) {
            throw new BaseApplication.MissingComponentException(app.ui.explore.BaseApplication.class);
        }
        // The component is cast to MovieEntityRepository to read the fallback image flow that
        // SlideImageMapper uses.
        final Observable<Image2> fallback = ((MovieEntityRepository) component).images;
        // Combines a ticker on the view, set to 6000, with the image list; SlideIndexCombiner
        // receives both and yields the image to load.
        final Retryable currentImage = FlowKt.combineAttributesDefault(
                new Observable[]{FlowKt.async(ViewTimers.ticker(view, 6000L)), images},
                new SlideIndexCombiner()
        );
        // When Flags.enabled is set, a blur transformation is applied to each loaded image.
        // Otherwise the null state means no transformation.
        final boolean blur = Flags.enabled;
        Observable transformation;
        if (blur) {
            BlurTransformation wrapped;
            if (blur) {
                final BaseApplication app = BaseApplication.get();
                final BlurTransformation blurTransformation = new BlurTransformation(app, 15, 2, 0.0F, 8);
                wrapped = blurTransformation;
            } else {
                wrapped = null;
            }
            transformation = FlowKt.attributeOfValue(wrapped);
        } else {
            transformation = ConstantValueState.NULL_STATE;
        }
        // Each load result goes through SlideImageMapper, which also
        // receives the fallback image.
        final Observable displayed = (
                ImageViewExtensions.toResult(currentImage, view, transformation, null)
                        .flatMap(new SlideImageMapper(fallback, view))
        );
        final SlideDelay delay = SlideDelay.INSTANCE;
        // Results are sampled with SlideDelay before they become the image view's state.
        ViewBindingsKt.setImageViewState(view, ImageViewExtensions.toViewState(displayed.sampleWith(delay, null, false), 3000));

        return ret;
    }

    @Override
    public void onContentRemoved(View view) {
        final UserListView rv = (UserListView) view;
        super.onContentRemoved(rv);
        rv.itemAnimator.release();
        com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(rv.adapter);
    }

    @Override
    public void destroy() {
        super.destroy();
        DisplayOptionsSyncer s = activeSubscription;
        if (s != null)
            s.pause();
    }

    @Override
    public boolean isContentPersistent() {
        return false;
    }
}
