/*
 * Shows a review editor for one entity as a persistent overlay stack item. openReviewEditor stores
 * the subject's uid and entity type in a bundle and starts this item. onInitialize reads those
 * keys back, loads the entity from EntityPool and publishes it, tagged with the current user,
 * through subjectObservable. createView stacks an overlay, a translucent scrim and a sheet holding
 * a ReviewEditorView fed by that observable. The editor reference is kept only while the view is
 * attached, so back presses close the editor and stop being consumed after detach.
 */
package com.syvorix.android.everyfad.social;

import app.dataflow.field.ConstantState;
import app.util.ViewUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;

import app.account.AccountManager;
import app.core2.TaggedData;
import app.review.ui.DisallowInterceptTouchListener;
import app.review.ui.LayoutSheetView;
import app.review.ui.RectBottomFunction;
import app.review.ui.ReviewEditorView;
import app.review.ui.StackItemClickListener;
import app.review.ui.StackItemDismissHandler;
import app.entity.Entity;
import app.entity.EntityPool;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.transition.animator.FadeAnimators;
import app.ui.transition.animator.TransitionAnimators;
import app.ui.widget.StackItemOverlay;
import app.ui.util.Dimens;
import app.base2.BaseApplication.MissingInstanceException;
import app.data.async.MutableObservable;
import data.result.transform.FlowKt;
import view.binding.ViewBindingsKt;


import java.util.Objects;

public final class ReviewEditorStackItem extends BaseStackItem {
	
	/**
	 * Throws MissingInstanceException before building the bundle if DesignApplication is absent.
	 * The bundle keys must match those onInitialize checks.
	 */
	public static final void openReviewEditor(@NonNull final Context context, @NonNull final Entity subject) {
		final DesignApplication app = DesignApplication.instance;
		if (app == null) {
			throw new MissingInstanceException(DesignApplication.class);
		}
		final Bundle bundle = new Bundle();
		bundle.putString("subject_uid", subject.getLatestUid());
		bundle.putString("entity_type", subject.getEntityTypeName());
		// mask 24: the last two arguments take their default values
		DesignApplication.startItemOn(app, context, ReviewEditorStackItem.class, bundle, 0, null, 24);
	}
	
	public final MutableObservable<TaggedData<Entity>> subjectObservable = FlowKt.emptyState();
	@Nullable
	public ReviewEditorView editorView;
	
	@Override
	public void onInitialize(@Nullable final Bundle args) {
		// Both keys are required. If either is missing, subjectObservable gets no source and the
		// editor has no subject.
		if (args != null && args.containsKey("subject_uid") && args.containsKey("entity_type")) {
			final EntityPool entityPool = EntityPool.instance;
			if (entityPool == null) {
				throw new MissingInstanceException(EntityPool.class);
			}
			// requireNonNull throws NullPointerException when a key exists with a null value.
			final Entity subject = entityPool.loadEntity(
					Objects.requireNonNull(args.getString("subject_uid")),
					Objects.requireNonNull(args.getString("entity_type"))
			);
			final AccountManager accountManager = AccountManager.instance;
			if (accountManager == null) {
				throw new MissingInstanceException(AccountManager.class);
			}
			// The current user is attached so the editor works with the subject as seen by that
			// account.
			subjectObservable.setSource(
					ViewUtils.tagWithCurrentUser(accountManager.data.user, subject)
			);
		}
	}
	
	@Override
	public View createView() {
		final Context context = getContext();
		final FrameLayout mainContainer = new FrameLayout(context);
		
		// Added first, so in this FrameLayout it is drawn below the scrim and the sheet.
		mainContainer.addView(new StackItemOverlay(this), FrameLayout.LayoutParams.MATCH_PARENT, -1);
		// Background scrim
		final Context context2 = mainContainer.getContext();
		final View background = new View(context2);
		// ARGB colour: black with alpha 0x65, about 40 percent opaque.
		background.setBackgroundColor(0x65000000);
		mainContainer.addView(background, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		
		// Editor sheet
		final LayoutSheetView layoutSheet = new LayoutSheetView(mainContainer, mainContainer.getContext());
		// Clicks on the sheet go to a listener that holds this stack item.
		layoutSheet.setOnClickListener(new StackItemClickListener(this));
		layoutSheet.setApplyDefaultBehaviorInLayoutManager(true);
		layoutSheet.setFillViewport(true);
		final RectBottomFunction rectBottomProvider = RectBottomFunction.INSTANCE;
		final DrawerContainerLayout layoutManager = stack.layoutManager;
		// The sheet's bottom padding follows the bottom edge of the content container's system
		// insets, recomputed whenever the insets change.
		ViewBindingsKt.bindPaddingBottom(layoutSheet, layoutManager.getContentContainerView().getSystemInsets().map(rectBottomProvider));
		
		final FrameLayout container = new FrameLayout(layoutSheet.getContext());
		final int padding = Dimens.contentPadding;
		// The same content padding is applied on all four sides.
		container.setPadding(padding, padding, padding, padding);
		
		// The editor receives the subject observable wrapped to be retryable. The reference is
		// stored so onBackPressed can reach it.
		this.editorView = new ReviewEditorView(
				container.getContext(), ViewUtils.toRetryable(subjectObservable),
				ConstantState.TRUE_STATE, true
		);
		this.editorView.setOnTouchListener(DisallowInterceptTouchListener.INSTANCE);
		// The editor's forced visibility is bound to a handler that holds this stack item.
		ViewUtils.bind(this.editorView, this.editorView.getForcedVisibility(), new StackItemDismissHandler(this));
		
		// Width MATCH_PARENT (-1), height WRAP_CONTENT (-2), gravity 17 (Gravity.CENTER).
		container.addView(
				this.editorView,
				new FrameLayout.LayoutParams(
						-1,
						-2, 17
				)
		);
		layoutSheet.addView(container, -1, -2);
		mainContainer.addView(layoutSheet);
		return mainContainer;
	}
	
	@Override
	public void onContentViewDetached(@NonNull final View view) {
		// The cast assumes the view is the FrameLayout built in createView. Clearing editorView
		// makes later back presses fall through.
		super.onContentViewDetached((FrameLayout) view);
		this.editorView = null;
	}
	
	@NonNull
	@Override
	public TransitionAnimators getExitAnimator() {
		return new FadeAnimators();
	}
	
	public ReviewEditorStackItem(@NonNull final StackManager layoutStackManager) {
		super(layoutStackManager);
	}
	
	@Override
	public boolean hasPrimaryView() {
		// The overlay supplies no primary view; hasSecondaryView below likewise reports none.
		return false;
	}
	
	@Override
	public boolean hasSecondaryView() {
		return false;
	}
	
	@Override
	public boolean onBackPressed() {
		// While an editor exists, back asks it to close and consumes the event. Otherwise it
		// returns false so the caller handles it.
		if (this.editorView != null) {
			this.editorView.requestClose();
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean isOverlay() {
		return true;
	}
	
	@Override
	public boolean isContentPersistent() {
		// The content is reported as persistent, alongside isOverlay returning true above.
		return true;
	}
}
