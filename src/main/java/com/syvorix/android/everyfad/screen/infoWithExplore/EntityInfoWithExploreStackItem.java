/*
 * Base screen that shows one entity with an explore feed below it in a padded RecyclerView. The
 * entity arrives as a serialized entity key in the arguments Bundle; onInitialize loads it and
 * pairs it with the active user account in entitySource, from which entityStream is derived to
 * drive the toolbar color, the action menu and the related items. createView builds the recycler,
 * the subclass binder and adapter, and an ExploreFeedView that it attaches; onContentAttached
 * needs that holder, and onContentViewDetached clears it together with the recycler and binder.
 * Subclasses supply the binder, adapter, spacing, title, hero image stream and item request
 * mapper.
 */
package com.syvorix.android.everyfad.screen.infoWithExplore;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;

import app.account.AccountManager;
import app.account.UserAccount;
import app.account.UserTagMapper;
import app.ui.explore.BaseApplication;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreViewModel;
import app.entity.request.EntityBasedRequest;
import explore.feed.ExploreFeedView;
import explore.feed.ExploreItemDecoration;
import explore.feed.ExploreLoadAction;
import app.core2.TaggedData;
import app.resources.SelectionManager;
import app.menu.icons.MenuPresenter;
import app.actions.performable.PerformableAction;
import app.ui.gallery.SelectionToolbar;
import app.entity.Entity;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.AppToolbar;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.ui.bounded.BoundedTouchFrameLayout;
import app.ui.util.Dimens;
import app.ui.list.LoadingAdapter;
import app.ui.list.PagedLoadAdapter;
import app.base2.BaseApplication.NotInitializedException;
import app.dataflow.Field2;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.image.request.Image2;
import app.image.transform.BlurTransformation;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;

import app.util.ViewUtils;

import kotlin.Pair;
import kotlin._Assertions;
import kotlin.jvm.functions.Function1;

/**
 * E is the entity type, A the item binder returned by createBinder, and EA the feed adapter
 * returned by createAdapter.
 */
public abstract class EntityInfoWithExploreStackItem<E extends Entity, A extends PagedLoadAdapter, EA extends LoadingAdapter<View, ExploreViewModel, ExploreFeedViewModel>> extends BaseStackItem {
    /**
     * Starts as FlowKt.emptyState() and gets a source only in onInitialize, when the entity key is
     * present in the arguments.
     */
    @NonNull
    public final MutableObservable<Pair<UserAccount, E>> entitySource;
    /**
     * Mapped from entitySource through UserTagMapper into TaggedData values.
     */
    @NonNull
    public final Observable<TaggedData<E>> entityStream;
    /** entitySource under the names the explore feed's reload action and the subclasses read. */
    @NonNull
    public final MutableObservable<Pair<UserAccount, E>> entityState, entityStore, accountAndEntity, entityRoot, userEntityStream, entitiesFlow, itemsState;
    /** entityStream under the name the subclasses read. */
    @NonNull
    public final Observable<TaggedData<E>> entityFlow, infoFlow;
    @NonNull
    public final SelectionManager exploreContext;
    @NonNull
    public final Function1<PerformableAction, Boolean> itemFilter;
    /**
     * These three are set in createView and cleared in onContentViewDetached, so they are null
     * while no content view is built.
     */
    public ExploreFeedView<A, EA> adapterHolder;
    public A binder;
    public PaddedRecyclerView recyclerView;

    public EntityInfoWithExploreStackItem(@NonNull final StackManager layoutStackManager) {
        super(layoutStackManager);
        // entitySource is created first because entityStream maps it and the alias fields copy its
        // reference.
        entitySource = FlowKt.emptyState();
        entityStream = entitySource.mapTo(UserTagMapper.INSTANCE);
        entityState = entitySource;
        entityStore = entitySource;
        accountAndEntity = entitySource;
        entityRoot = entitySource;
        userEntityStream = entitySource;
        entitiesFlow = entitySource;
        itemsState = entitySource;
        entityFlow = entityStream;
        infoFlow = entityStream;
        final BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new NotInitializedException(BaseApplication.class);
        }
        // One component for each item, created by the application; the binder, the adapter and the
        // selection toolbar all receive this same instance.
        exploreContext = application.createComponent();
        itemFilter = FalsePredicate.INSTANCE;
        // Bound to the entity stream before any entity is set; it has an entity to follow only
        // after onInitialize gives entitySource a source.
        toolbarColor.bindTo(ViewUtils.toolbarColorOf(entityStream, getHostContext()));
    }

    @Override
    public void onInitialize(@Nullable final Bundle args) {
        // Without args, or without EXTRA_ENTITY_UID, nothing is set and entitySource stays without
        // a source.
        if (args != null && args.containsKey("EXTRA_ENTITY_UID")) {
            final String key = args.getString("EXTRA_ENTITY_UID");
            // The string is the serialized key that ArgsBuilder.createArgs writes; it is parsed
            // back into a key and the entity is loaded from it.
            final Entity entity = Entity.EntityKey.Companion.parse(key).load();
            final AccountManager accountManager = AccountManager.instance;
            if (accountManager == null) {
                throw new NotInitializedException(AccountManager.class);
            }
            // The entity is loaded once here, while the account half of the pair comes from
            // activeUser, so the pair follows that stream.
            entitySource.setSource(accountManager.data.activeUser.mapTo((w, account) -> new Pair<UserAccount, E>(account, (E) entity)));
        }
    }

    @NonNull
    @Override
    public ToolbarStatusHolder doCreateToolbarView() {
        final ToolbarStatusHolder toolbarScrimmerView = super.doCreateToolbarView();
        final AppToolbar toolbar = toolbarScrimmerView.getWrappedView().getToolbar();
        // The toolbar title follows the subclass's title stream.
        toolbar.titleText.bindTo(getTitleStream().toFlow());
        toolbar.enableTinting();
        // The action menu is built only when the subclass asks for extra tools.
        if (hasExtraTools()) {
            // 12 is the mask of the arguments left at their default values
            final MenuPresenter menuPresenter = new MenuPresenter(getHostContext(), toolbar, 0, false, 12);
            // ActionMenuConfigurer is called with an action and its MenuItem, and it puts share
            // actions in the toolbar when there is room.
            menuPresenter.onItemClick = ActionMenuConfigurer.INSTANCE;
            menuPresenter.refreshMenu();
            menuPresenter.setFilter(getItemMenuAction());
            // Menu actions come from the items related to the current user and entity, through
            // EntityExploreProvider in flatMap.
            menuPresenter.setValue(entityStream.flatMap(EntityExploreProvider.INSTANCE));
        }
        return toolbarScrimmerView;
    }

    /**
     * By default this returns itemFilter, which is FalsePredicate and answers false for every
     * action; subclasses can override it.
     */
    public Function1<PerformableAction, Boolean> getItemMenuAction() {
        return itemFilter;
    }

    public abstract boolean hasExtraTools();

    @NonNull
    @Override
    public View createView() {
        // Order matters here: the recycler is stored and the binder created before the
        // ExploreFeedView, which takes both, and the refresher is set before the holder is
        // attached.
        final BoundedTouchFrameLayout container = new BoundedTouchFrameLayout(getHostContext());
        final PaddedRecyclerView rv = createRecyclerView();
        final DesignApplication app = DesignApplication.instance;
        if (app == null) {
            throw new NotInitializedException(DesignApplication.class);
        }
        final int padding = app.mediumPadding;
        if (app == null) {
            throw new NotInitializedException(DesignApplication.class);
        }
        // The medium padding is used for both spacing arguments of the decoration.
        rv.addItemDecoration(new ExploreItemDecoration(padding, padding, this));
        // The container's left and right insets follow the recycler's side paddings.
        container.rightInset.bindTo(rv.getRightPaddingValue());
        container.leftInset.bindTo(rv.getLeftPaddingValue());
        recyclerView = rv;
        // createBinder and createAdapter both receive the same recycler and exploreContext.
        binder = createBinder(rv, exploreContext);
        final ViewFactoryProvider vf = ViewFactoryKt.getOrCreateFactory(container);
        adapterHolder = new ExploreFeedView<>(
                container.getContext(),
                getUserStream(),
                rv,
                binder,
                createAdapter(rv, exploreContext),
                getSpacing(),
                isPaginated()
        );
        // The reload action needs the holder, so it is set only after the holder exists.
        adapterHolder.setRefresher(new ExploreLoadAction(adapterHolder, this));
        // Hands the holder to the container's view factory, which getOrCreateFactory makes if none
        // exists yet.
        vf.attach.invoke(adapterHolder);
        return container;
    }

    public PaddedRecyclerView createRecyclerView() {
        // The default recycler uses a vertical LinearLayoutManager; subclasses can override this
        // method for another layout.
        final PaddedRecyclerView rv = new PaddedRecyclerView(getHostContext());
        rv.setLayoutManager(new LinearLayoutManager(getHostContext()));
        return rv;
    }

    /**
     * Creates the item binder
     *
     * @return the item binder
     */
    @NonNull
    public abstract A createBinder(@NonNull RecyclerView recyclerView, @NonNull SelectionManager exploreContext);

    /**
     * Creates the item adapter.
     *
     * @return the item adapter
     */
    @NonNull
    public abstract EA createAdapter(@NonNull RecyclerView recyclerView, @NonNull SelectionManager exploreContext);

    /**
     * Passed to the explore feed view when it is created.
     */
    public boolean isPaginated() {
        return true;
    }

    /**
     * Returns the explore feed spacing.
     */
    public abstract Field2<ExploreFeedViewModel> getSpacing();

    @NonNull
    public abstract Observable<? extends CharSequence> getTitleStream();

    /**
     * @param item the item
     * @return a {@link EntityBasedRequest} built from the provided item
     */
    public abstract @Nullable
    EntityBasedRequest<E> createItemMapper(@NonNull E item);

    @NonNull
    public abstract Observable<Image2> getUserStream();

    @Override
    public boolean isContentPersistent() {
        return false;
    }

    @NonNull
    @Override
    public ToolbarStatusHolder createToolbar() {
        // The selection toolbar uses the same exploreContext as the binder and the adapter.
        return new SelectionToolbar(getHostContext(), exploreContext);
    }

    @Override
    public View newPrimaryView() {
        return createHeroView();
    }

    @Override
    public View newSecondaryView() {
        return doCreateToolbarView();
    }

    @Override
    public void onContentAttached(@NonNull final View view) {
        final FrameLayout content = (FrameLayout) view;
        super.onContentAttached(content);
        // adapterHolder is set in createView; this check runs only when Kotlin assertions are
        // enabled.
        if (_Assertions.ENABLED && adapterHolder == null) {
            throw new AssertionError("Assertion failed");
        }
        // Binds the stack's visual top and scroll state to the feed holder.
        bindVisualTop(adapterHolder);
        bindScroll(adapterHolder);
    }

    @NonNull
    @Override
    public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
        final WrappedViewLayout<? extends MatrixImageView> wrappedImageView = super.createHeroView();
        final MatrixImageView miv = (MatrixImageView) wrappedImageView.getWrappedView();
        miv.verticalSpacing.setValue(Dimens.DP64);
        // The hero image comes from getUserStream, with the blur from createItemDecoration wrapped
        // as an observable by attributeOfValue.
        final Observable transformation = FlowKt.attributeOfValue(createItemDecoration());
        ViewUtils.bindImage(miv, getUserStream(), transformation);
        return wrappedImageView;
    }

    @NonNull
    public BlurTransformation createItemDecoration() {
        // 8 is the mask of the arguments left at their default values
        return new BlurTransformation(getHostContext(), 20, 4, 0f, 8);
    }

    @Override
    public void onContentViewDetached(@NonNull final View view) {
        super.onContentViewDetached((FrameLayout) view);
        // Cleared so this item holds no references to the detached views; createView sets them
        // again on the next build.
        adapterHolder = null;
        recyclerView = null;
        binder = null;
    }

    /**
     * Builds the Bundle that onInitialize reads: the entity's key, serialized, under
     * EXTRA_ENTITY_UID.
     */
    public static class ArgsBuilder<E extends Entity> {
        public final Bundle createArgs(E entity) {
            final Bundle args = new Bundle();
            args.putString("EXTRA_ENTITY_UID", entity.getKey().serialize());
            return args;
        }

    }

    public final MutableObservable<Pair<UserAccount, E>> getEntitySource() {
        return entitySource;
    }

    public final Observable<TaggedData<E>> getEntityStream() {
        return entityStream;
    }
}
