/*
 * Base for a screen on the manager's stack, owning up to three views: content, primary and
 * secondary. Each stack reports a requested lifecycle state through the set*StackState methods.
 * updateState combines these requests with the manager's cap maxState and walks currentState one
 * step at a time through changeState, notifying stateListeners. The create* and release* methods
 * build views through the abstract factories, fire pairing hooks once two views exist, and save
 * and restore each view's hierarchy state across a release. destroy unregisters the screen and
 * sends onDestroy.
 */
package app.ui.stack2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;

import app.dataflow.FieldFactory;
import app.dataflow.WritableField;
import app.dataflow.android.LifecycleOwners;
import f.a.c.observer.LifecycleRegistry;
import f.a.c.observer.ObserverRegistry;
import app.listeners.ListenerProvider;
import app.listeners.ListenerProxy;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.overlay.stack.ViewTransitionStrategy;
import app.ui.transition.animator.TransitionAnimators;
import app.log.Logger;

public abstract class StackScreen<H extends View, C extends View, T extends View> implements DrawerContainerLayout.ChildViewAddedListener {

	// Lifecycle states, from "not created yet" to "resumed"
	static final int STACK_INITIAL = -1;
	/**
	 * The values are ordered, so updateState can combine them with min and max.
	 */
	static final int STACK_STOPPED = 0;
	static final int STACK_INACTIVE = 1;
	static final int STACK_ACTIVE = 2;

	public final StackManager stack;
	
	public final ObserverRegistry viewTransformer;
	
	public C contentView;
	public H primaryView;
	public T secondaryView;

	public Bundle arguments;

	// Upper bound for the state, set by the manager
	public int maxState = STACK_ACTIVE;

	// States requested by each of the three view stacks
	public int secondaryStackRequest = STACK_INITIAL, primaryStackRequest = STACK_INITIAL, contentStackRequest = STACK_INITIAL, currentState = STACK_INITIAL;

	public final ListenerProvider<ScreenLifecycleListener> stateListeners = new ListenerProxy<>(ScreenLifecycleListener.class);
	
	public int requestCode = 0;
	public boolean resultPending = false;
	public int resultCode = 0;
	public Intent intent;

	// View hierarchy states saved when the views are released
	public SparseArray<Parcelable> savedContentState, savedPrimaryState, savedSecondaryState;
	
	public final WritableField<Integer> pendingOffset;
	
	public StackScreen(final StackManager stack) {
		pendingOffset = FieldFactory.wrapValue(0);
		this.stack = stack;
		viewTransformer = LifecycleOwners.deferredOnUIThread(new LifecycleRegistry(), this.stack.container.getContentContainerView());
		// Every screen registers on the shared container, so onChildViewAdded sees children added
		// anywhere in it; destroy removes the registration.
		this.stack.container.getHierarchyChangeListenerListenersManager().addListener(this);
	}


	
	
	/* -------------------
	 * METHODS FOR MANAGER
	 * ------------------- */

	public final void changeState(final int state) {
		// Moves one step only. INACTIVE pauses when coming from ACTIVE and starts when coming from
		// STOPPED, and does nothing from any other state. ACTIVE and STOPPED both require INACTIVE
		// first, so STOPPED to ACTIVE must pass through INACTIVE.
		switch (state) {
			case STACK_INITIAL:
				throw new IllegalStateException("Can't notify initial state");
			case STACK_INACTIVE:
				if (currentState == STACK_ACTIVE) {
					currentState = state;
					pause();
				} else if (currentState == STACK_STOPPED) {
					currentState = state;
					Logger.debug(getClass().getName(), "onStart");
					stateListeners.call().onStart(this);
				}
				break;
			case STACK_ACTIVE:
				if (currentState != STACK_INACTIVE) { throw new IllegalStateException("To go active, I should be paused"); }
				currentState = state;
				Logger.debug(getClass().getName(), "onResume");
				stateListeners.call().onResume(this);
				break;
			case STACK_STOPPED:
				if (currentState != STACK_INACTIVE) { throw new IllegalStateException("To stop, I should be paused"); }
				currentState = state;
				Logger.debug(getClass().getName(), "onStop");
				stateListeners.call().onStop(this);
				break;
			default:
				throw new IllegalStateException("Unknown state " + state);
		}
	}

	/**
	 * Called by the stack manager when this screen is removed from the stack
	 */
	public void destroy() {
		Logger.debug(getClass().getName(), "onDestroy");
		stack.container.getHierarchyChangeListenerListenersManager().remove(this);
		stateListeners.call().onDestroy(this);
	}

	public final void updateState() {
		// Example: content 1 (INACTIVE), primary 0, secondary -1 and maxState 2 give a max of 1
		// and a min of 1, so INACTIVE; with maxState 0 the screen stays STOPPED.
		final int newState = Math.min(maxState, Math.max(Math.max(secondaryStackRequest, contentStackRequest), primaryStackRequest));
		// The first call always creates the screen and sets it to STOPPED, even when no stack has
		// requested a state yet.
		if (currentState == STACK_INITIAL) {
			currentState = STACK_STOPPED;
			create();
		}
		// newState is STACK_INITIAL only while every request and the cap leave it there, so after
		// create there is nothing more to do.
		if (newState == currentState || newState == STACK_INITIAL) {
			return;
		}
		switch (newState) {
			case STACK_ACTIVE:
				// From STOPPED, the INACTIVE step fires onStart before onResume.
				if (currentState == STACK_STOPPED) {
					changeState(STACK_INACTIVE);
				}
				changeState(STACK_ACTIVE);
				break;
			case STACK_STOPPED:
				// From ACTIVE, onPause fires before onStop.
				if (currentState == STACK_ACTIVE) {
					changeState(STACK_INACTIVE);
				}
				changeState(STACK_STOPPED);
				break;
			case STACK_INACTIVE:
				changeState(STACK_INACTIVE);
				break;
			default:
				throw new IllegalStateException("Unknown state " + newState);
		}
	}
	
	@Override
	public void onChildViewAdded(final View parent, final View child) {
		// has a child that needs being attached?
		if (child instanceof ChildAttachListener) {
			// The walk starts at the child's parent and stops at the shared container, so only a
			// child nested inside this screen's own views gets onAttached, and only once.
			ViewParent p = child.getParent();
			// walk up the parents looking for one of this screen's views
			while (p != null && p != stack.container) {
				if (p == contentView || p == primaryView || p == secondaryView) {
					((ChildAttachListener) child).onAttached(this);
					break;
				}
				p = p.getParent();
			}
		}
	}
	
	




	/* ----------------
	 * LIFECYCLE 
	 * ---------------- */

	/**
	 * Called when back is pressed while this screen is on top; true when the screen handled it.
	 */
	public boolean onBackPressed() {
		return false;
	}

	public Context getHostContext() {
		return stack.getContext();
	}

	/**
	 * The context of the stack that shows this screen, as getHostContext.
	 */
	public Context getContext() {
		return getHostContext();
	}

	public void onConfigChanged(final Configuration config) {
		
	}

	public abstract void onInitialize(final Bundle args);

	/** The layout of the stack this screen is in: its drawers and content container (heroes, insets, visual top paddings). */
	public app.ui.drawer.DrawerContainerLayout getLayoutManager() {
		return stack.container;
	}

	public void create() {
		Logger.debug(getClass().getName(), "onCreate");
		stateListeners.call().onCreate(this);
	}

	public void pause() {
		Logger.debug(getClass().getName(), "onPause");
		stateListeners.call().onPause(this);
	}

	public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		return false;
	}

	/**
	 * The scale handed to the stacks together with this screen's views.
	 * @return the scale
	 */
	public float getAnimationScale() {
		return 1f;
	}

	public boolean isOverlay() {
		return false;
	}

	public abstract boolean isContentPersistent();

	public abstract boolean isPrimaryPersistent();

	public abstract boolean isSecondaryPersistent();

	public boolean hasPrimaryView() {
		return true;
	}

	public boolean hasSecondaryView() {
		return true;
	}

	public ViewTransitionStrategy<?, ? super C, ? extends StackScreen<?, C, ?>> getContentTransition() {
		return null;
	}

	public TransitionAnimators getEnterAnimator() {
		return null;
	}
	
	public TransitionAnimators getExitAnimator() {
		return null;
	}

	public ViewTransitionStrategy<?, ? super T, ? extends StackScreen<?, C, ?>> getSecondaryTransition() {
		return null;
	}
	
	
	// VIEW LIFECYCLE
	
	public abstract C newContentView();
	
	public abstract H newPrimaryView();
	
	public abstract T newSecondaryView();
	
	public abstract void onContentViewDetached(final C view);
	
	public abstract void onPrimaryViewDetached(final H view);
	
	public abstract void onSecondaryViewDetached(final T view);
	
	public void onContentAndSecondaryAttached(final C contentView, final T secondaryView) {
		
	}
	
	

	/* ----------------
	 * CALLED BY MANAGER
	 * ---------------- */

	public boolean hasPendingResult() {
		// Needs both a request code of at least 1 and a result marked pending.
		return requestCode > 0 && resultPending;
	}

	public void setRequestCode(final int requestCode) {
		if (requestCode < 1) { throw new IllegalArgumentException(); }
		// A request code can be set only once; 0 means none.
		if (this.requestCode >= 1) { throw new IllegalStateException(); }
		this.requestCode = requestCode;
	}
	
	public void onContentAndPrimaryAttached() {
		
	}
	
	public void onPrimaryAndSecondaryAttached() {
		
	}
	
	
	
	public void setContentStackState(final int state) {
		// Repeating the same state does nothing, so updateState runs only on a change; the other
		// two setters work the same way.
		if (contentStackRequest != state) {
			contentStackRequest = state;
			updateState();
		}
	}
	
	public void setPrimaryStackState(final int state) {
		if (primaryStackRequest != state) {
			primaryStackRequest = state;
			updateState();
		}
	}
	
	public void setSecondaryStackState(final int state) {
		if (secondaryStackRequest != state) {
			secondaryStackRequest = state;
			updateState();
		}
	}
	
	/**
	 * Asks the stack manager to remove this screen
	 */
	public void requestRemoval() {
		stack.requestPop(this);
	}
	

	
	
	public Intent getResultIntent() {
		if (!hasPendingResult()) { throw new IllegalStateException(); }
		return intent;
	}
	
	/* ----------------
	 * VIEW METHODS
	 * ---------------- */
	
	public final C createContentView() {
		// The new view is stored before the hooks run, and each pairing hook fires on whichever of
		// its two views is created second: with the secondary view already present, creating
		// content calls onContentAndSecondaryAttached from here.
		final C p = contentView = newContentView();
		if (p != null) {
			if (secondaryView != null) {
				onContentAndSecondaryAttached(p, secondaryView);
			}
			if (primaryView != null) {
				onContentAndPrimaryAttached();
			}
			// State saved by releaseContentView is applied once to the fresh view and then
			// dropped.
			if (savedContentState != null) {
				contentView.restoreHierarchyState(savedContentState);
				savedContentState = null;
			}
		}
		return p;
	}

	public final H createPrimaryView() {
		final H p = primaryView = newPrimaryView();
		if (p != null) {
			if (secondaryView != null) {
				onPrimaryAndSecondaryAttached();
			}
			if (contentView != null) {
				onContentAndPrimaryAttached();
			}
			if (savedPrimaryState != null) {
				primaryView.restoreHierarchyState(savedPrimaryState);
				savedPrimaryState = null;
			}
		}
		return p;
	}

	public final T createSecondaryView() {
		final T p = secondaryView = newSecondaryView();
		if (p != null) {
			if (contentView != null) {
				onContentAndSecondaryAttached(contentView, p);
			}
			if (primaryView != null) {
				onPrimaryAndSecondaryAttached();
			}
			if (savedSecondaryState != null) {
				secondaryView.restoreHierarchyState(savedSecondaryState);
				savedSecondaryState = null;
			}
		}
		return p;
	}

	public final void releasePrimaryView() {
		if (primaryView != null) {
			onPrimaryViewDetached(primaryView);
			// The detach hook runs before the state is saved into a fresh SparseArray, so
			// createPrimaryView restores only the latest state; the field is nulled even when no
			// view existed.
			savedPrimaryState = new SparseArray<>();
			primaryView.saveHierarchyState(savedPrimaryState);
		}
		primaryView = null;
	}

	public final void releaseSecondaryView() {
		if (secondaryView != null) {
			onSecondaryViewDetached(secondaryView);
			savedSecondaryState = new SparseArray<>();
			secondaryView.saveHierarchyState(savedSecondaryState);
		}
		secondaryView = null;
	}

	public final void releaseContentView() {
		if (contentView != null) {
			onContentViewDetached(contentView);
			savedContentState = new SparseArray<>();
			contentView.saveHierarchyState(savedContentState);
		}
		contentView = null;
	}

	
	public boolean allowsOverlap() {
		return false;
	}

}
