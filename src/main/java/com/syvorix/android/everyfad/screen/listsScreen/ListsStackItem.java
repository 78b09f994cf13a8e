/*
 * Stack screen that shows the signed-in user's lists in a vertical RecyclerView whose rows can be
 * reordered by dragging after a long press. The constructor turns the account's user observable
 * into the user's tagged lists (UserListsQuery), then pairs each list with its service aggregation
 * (UserListsLoader). The recycler content binds to the paired flow, while the toolbar's add button
 * binds to the plain list flow. createView builds the drag manager, wrapped adapter and recycler,
 * and onContentViewDetached releases them and nulls them out. Those view fields are therefore
 * non-null only between those two calls.
 */
package com.syvorix.android.everyfad.screen.listsScreen;

import app.util.ViewUtils;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.account.AccountManager;
import app.core2.TaggedData;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.AppToolbar;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.pager.parallax.PaddedFrameLayout;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.explore.RelatedApp;
import app.ui.userlist.ListStateSaver;
import app.ui.userlist.UserListsAdapter;
import app.base2.BaseApplication.NotInitializedException;
import app.ui.list.GridSpacingDecoration;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;


import java.util.List;

import kotlin.Pair;

public final class ListsStackItem extends BaseStackItem {

	@NonNull
	public final Retryable<TaggedData<List<ListUser_Aggregation>>> userLists;

	@NonNull
	public final Observable<TaggedData<List<Pair<ListUser_Aggregation, EveryfadServiceListUser_Aggregation>>>> userListsWithService;

	@Nullable
	public PaddedRecyclerView paddedRecyclerView;

	@Nullable
	public RecyclerView.Adapter<?> adapter;

	@Nullable
	public UserListsAdapter listDataAdapter;

	@Nullable
	public RecyclerViewDragDropManager animationController;

	public ListsStackItem(@NonNull StackManager layoutStackManager) {
		super(layoutStackManager);
		// Both AccountManager and DesignApplication must be initialised before this item is used;
		// a null instance throws NotInitializedException at once.
		final AccountManager accountManager = AccountManager.instance;
		if (accountManager == null) {
			throw new NotInitializedException(AccountManager.class);
		}
		// userLists carries the lists tagged with their user; userListsWithService flat-maps each
		// such value through a loader bound to the related app's service entity.
		userLists = ((Observable) accountManager.data.userObservable).flatMap(UserListsQuery.INSTANCE);
		userListsWithService = ((Observable) userLists).flatMap(new UserListsLoader(RelatedApp.Companion.getInstance().service.getEntity()));
	}

	@Override
	public void onInitialize(@Nullable Bundle arguments) { }

	@Override
	public void pause() {
		super.pause();
		// Abandons any drag in progress so that a row is not left lifted while the screen is
		// paused.
		if (animationController != null) {
			animationController.cancelDrag();
		}
	}

	@NonNull
	@Override
	public View createView() {
		PaddedRecyclerView view = new PaddedRecyclerView(getContext());
		DesignApplication designApplication = DesignApplication.instance;
		if (designApplication == null) {
			throw new NotInitializedException(DesignApplication.class);
		}
		// Items are spaced by smallPadding, and largePadding is added below the list.
		view.addItemDecoration(new GridSpacingDecoration(designApplication.smallPadding));
		designApplication = DesignApplication.instance;
		if (designApplication == null) {
			throw new NotInitializedException(DesignApplication.class);
		}
		ViewUtils.setPaddingBottom(view, designApplication.largePadding);
		view.setApplyDefaultBehaviorInLayoutManager(true);
		// The state-saving container wraps the recycler and is fed the paired-list observable. The
		// container is what gets returned as content, while paddedRecyclerView keeps the inner
		// list for the padding bindings.
		ListStateSaver container = new ListStateSaver(this, view, getContext());
		paddedRecyclerView = view;
		container.addView(view);
		container.getAttribute().setSource(userListsWithService);

		// A drag starts only on long press, never on a plain move; the dragged row is drawn at 90%
		// opacity and 110% scale.
		animationController = new RecyclerViewDragDropManager();
		animationController.setInitiateOnLongPress(true);
		animationController.setInitiateOnMove(false);
		animationController.setDraggingItemAlpha(0.9f);
		animationController.setDraggingItemScale(1.1f);
		listDataAdapter = new UserListsAdapter(getContext(), userListsWithService.toFlow());
		// The RecyclerView uses the drag manager's wrapper around UserListsAdapter, not the
		// adapter itself, so the wrapper is what releaseAll later tears down.
		adapter = animationController.createWrappedAdapter(listDataAdapter);

		final DraggableItemAnimator itemAnimator = new DraggableItemAnimator();
		view.setLayoutManager(new LinearLayoutManager(getContext()));
		view.setAdapter(adapter);
		view.setItemAnimator(itemAnimator);
		// Attaching last hooks the drag manager to a recycler that already has its wrapped adapter
		// and draggable animator.
		animationController.attachRecyclerView(view);

		return container;
	}

	@Override
	public void onContentAttached(@NonNull View content) {
		super.onContentAttached((PaddedFrameLayout) content);
		// Relies on paddedRecyclerView having been set by createView; without it these helpers
		// would receive null.
		applyTopPadding(paddedRecyclerView);
		applyEndPadding(paddedRecyclerView);
	}

	@NonNull
	@Override
	public View newPrimaryView() {
		// The primary view is a hero view configured the same way as createHeroView's.
		final WrappedViewLayout<? extends MatrixImageView> heroView = super.createHeroView();
		ViewUtils.configureImage((ImageView) heroView.getWrappedView(), null, null, 3);
		return heroView;
	}

	@NonNull
	@Override
	public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
		final WrappedViewLayout<? extends MatrixImageView> heroView = super.createHeroView();
		ViewUtils.configureImage((ImageView) heroView.getWrappedView(), null, null, 3);
		return heroView;
	}

	@Override
	public boolean isContentPersistent() {
		return false;
	}

	@Override
	public void onContentViewDetached(@NonNull View content) {
		// The drag manager is released before the wrapped adapter chain. Every view field is then
		// nulled so the detached views are not held and a later createView starts fresh.
		super.onContentViewDetached((PaddedFrameLayout) content);
		if (animationController != null) {
			animationController.release();
			animationController = null;
		}
		if (adapter != null) {
			com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(adapter);
			adapter = null;
		}
		paddedRecyclerView = null;
		listDataAdapter = null;
	}

	@NonNull
	@Override
	public View newSecondaryView() {
		return doCreateToolbarView();
	}

	@NonNull
	@Override
	public ToolbarStatusHolder doCreateToolbarView() {
		ToolbarStatusHolder ret = super.doCreateToolbarView();
		AppToolbar appToolbar = ret.getWrappedView().getToolbar();
		appToolbar.setTitle(StringResources2.everyfad_lists);
		// setShowAsAction(1) is MenuItem.SHOW_AS_ACTION_IF_ROOM.
		final MenuItem addList = appToolbar.getMenu().add(StringResources2.everyfad_add_list_title);
		addList.setIcon(DrawableIds.ic_add_white_24dp);
		addList.setShowAsAction(1);

		// Binds the item to userLists rather than the paired flow, so it is enabled as soon as the
		// lists themselves are loaded.
		FlowOpsKt.listen(appToolbar, userLists, new AddListEnabler(addList));
		return ret;
	}

	/**
	 * The list's top padding follows the stack container's target visual top, below the toolbar.
	 */
	private void applyTopPadding(PaddedRecyclerView view) {
		// The bound value is the view's own topPadding plus the layout manager's target visual top
		// padding.
		view.getTopPaddingValue().bindTo(data.result.transform.FlowKt.plus(view.topPadding, getLayoutManager().getTargetVisualTopPadding()));
	}

	/**
	 * The list's end padding mirrors its start padding.
	 */
	private void applyEndPadding(PaddedRecyclerView view) {
		view.getPaddingHandler().paddingEnd.bindTo(view.startPadding);
	}
}
