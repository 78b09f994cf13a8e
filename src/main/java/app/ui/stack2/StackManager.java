/*
 * Keeps the ordered list of screens, bottom first and top last, and mirrors it in a primary, a
 * secondary and a content overlay stack that share one content container. popAndPush removes
 * screens from the list, builds the new screen by reflection and pushes its views, handing each
 * stack its own pop count; navigateTo and popScreens decide how many screens go. The stacks report
 * shown and hidden views through onStackShown and onStackHidden, which become per-screen state
 * requests and trim the hidden-view caches. Removed screens deliver a pending result through
 * dispatchActivityResult or the host's result.
 */
package app.ui.stack2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.function.BiAction;
import app.ui.theme.DesignActivity;
import app.ui.theme.DesignApplication;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.overlay.stack.OverlayStack;
import app.ui.overlay.stack.ViewTransitionStrategy;
import app.ui.transition.animator.CircularRevealAnimators;
import app.ui.transition.animator.FadeAnimators;
import app.ui.transition.animator.SlideAnimators;
import app.ui.util.Dimens;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the stack of screens and shows their views in three view stacks
 */
public class StackManager implements OverlayStack.StateListener<StackScreen> {

	/**
	 * One-shot callbacks keyed by request code; dispatchActivityResult removes an entry before
	 * running it, so each runs at most once, and being static the map is shared by every manager.
	 */
	public static final Map<Integer, BiAction<Integer, Intent>> pendingResults = new HashMap<>();

	public final DesignActivity host;

	public final ArrayList<StackScreen> screens;
	
	/**
	 * The screen createScreen has built but popAndPush has not finished pushing; a requestPop on
	 * it only sets pendingPopped.
	 */
	public StackScreen pendingScreen;
	
	/**
	 * Set when the pending screen asks to be popped; popAndPush then pops the stacks instead of
	 * pushing its views, and removes it at the end.
	 */
	public boolean pendingPopped;
	
	public final OverlayStack<StackScreen> primaryStack, secondaryStack, contentStack;
	
	public final DrawerContainerLayout container;
	/** The same layout, under the name the screens read. */
	public final DrawerContainerLayout layoutManager;
	
	/**
	 * cacheLimit is the most hidden views each stack keeps after a hide; stackState is the cap
	 * copied into every screen's maxState.
	 */
	public int cacheLimit, stackState;
	

	public StackManager(final DesignActivity host) {
		this.screens = new ArrayList<>();
		this.cacheLimit = 3;
		this.stackState = StackScreen.STACK_STOPPED;
		this.pendingScreen = null;
		this.pendingPopped = false;

		// ensureLayout runs first so the host's contentView exists before it is read as the
		// container.
		host.ensureLayout();
		host.getFragmentManager();
		this.host = host;
		this.container = host.contentView;
		this.layoutManager = container;
		container.setMinContentSize(Dimens.dpToPx(600));
		this.primaryStack = new OverlayStack<>(container.getContentContainerView(), 1, new CircularRevealAnimators());
		this.secondaryStack = new OverlayStack<>(container.getContentContainerView(), 6, new FadeAnimators());
		this.contentStack = new OverlayStack<>(container.getContentContainerView(), 4, new SlideAnimators());
		// All three stacks report here, and the callbacks tell them apart by identity.
		primaryStack.stateListener = this;
		secondaryStack.stateListener = this;
		contentStack.stateListener = this;
	}




	
	/* -------------------
	 * METHODS FOR SCREEN
	 * ------------------- */

	public Context getContext() {
		// Falls back to the activity itself when no themed context is set.
		final Context c = host.themedContext;
		return c != null ? c : host;
	}

	/** The activity that holds the stacks. */
	public DesignActivity getHost() {
		return host;
	}

	/** The layout that holds the stacks' views (with the drawers). */
	public DrawerContainerLayout getContainer() {
		return container;
	}

	/**
	 * Pushes a screen of the given class, whose result comes back to the host under requestCode.
	 */
	public void startItemForResult(final Class<? extends StackScreen> cls, final Bundle args, final int requestCode) {
		// Zero screens are popped, so the new screen goes on top of the current one.
		popAndPush(cls, args, 0, null, requestCode);
	}

	/**
	 * Closes the screen, as requestPop.
	 */
	public void remove(final StackScreen ss) {
		requestPop(ss);
	}

	public void requestPop(final StackScreen ss) {
		// Pending screen?
		if (ss == pendingScreen) {
			// popAndPush is still building this screen, so the flag defers the pop to its finally
			// block, which calls requestPop again after clearing pendingScreen.
			pendingPopped = true;
		} else if (removeScreen(ss)) {
			// Reached only when the screen was in the list; it is then taken off all three stacks
			// as well.
			hideKeyboard();
			primaryStack.remove(ss);
			secondaryStack.remove(ss);
			contentStack.remove(ss);
			// Popping the last screen ends the activity, after handing over this screen's result
			// when one is pending.
			if (screens.isEmpty()) {
				if (ss.hasPendingResult()) {
					host.setResult(ss.resultCode, ss.getResultIntent());
				}
				host.finish();
			}
		}
	}

	public final void hideKeyboard() {
		final View focus = host.getCurrentFocus();
		if (focus != null) {
			final InputMethodManager man = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (man != null) {
				man.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
		}
	}


	


	/* -------------------
	 * SCREEN MANIPULATION
	 * ------------------- */

	public final void updateStackStates() {
		// Copies stackState into each screen's cap, calling updateState only for screens whose cap
		// changed.
		for (int i = 0; i < screens.size(); i++) {
			final StackScreen s = screens.get(i);
			if (s.maxState != stackState) {
				s.maxState = stackState;
				s.updateState();
			}
		}
	}

	public final void updateTopScreen() {
		if (!screens.isEmpty()) {
			// The top is the last element; the app-wide callback, if set, and the host are both
			// told, and nothing happens on an empty list.
			final StackScreen top = screens.get(screens.size() - 1);
			final DesignApplication.ActivityCallback listener = DesignApplication.getInstance().callback;
			if (listener != null) {
				listener.onStackChanged(host, this, top);
			}
			host.onItemChanged(top);
		}
	}
	
	


	



	/* -------------------
	 * STACKHANDLER METHODS
	 * ------------------- */

	@Override
	public void onStackShown(final OverlayStack stack, final StackScreen screen, final View view) {
		// A shown view raises that stack's request for the screen to STACK_INACTIVE; an unknown
		// stack is an error.
		if (stack == contentStack) {
			screen.setContentStackState(StackScreen.STACK_INACTIVE);
		} else if (stack == primaryStack) {
			screen.setPrimaryStackState(StackScreen.STACK_INACTIVE);
		} else if (stack == secondaryStack) {
			screen.setSecondaryStackState(StackScreen.STACK_INACTIVE);
		} else {
			throw new IllegalStateException("Which StackHandler?");
		}
	}

	@Override
	public void onStackHidden(final OverlayStack stack, final StackScreen screen, final View view) {
		if (stack == contentStack) {
			screen.setContentStackState(StackScreen.STACK_STOPPED);
		} else if (stack == primaryStack) {
			screen.setPrimaryStackState(StackScreen.STACK_STOPPED);
		} else if (stack == secondaryStack) {
			screen.setSecondaryStackState(StackScreen.STACK_STOPPED);
		} else {
			throw new IllegalStateException();
		}

		// A screen already taken out of the list loses this stack's view at once, its hierarchy
		// state saved, instead of waiting in the cache.
		if (!screens.contains(screen)) {
			// Remove from cache!
			if (stack == contentStack) {
				screen.releaseContentView();
			} else if (stack == primaryStack) {
				screen.releasePrimaryView();
			} else if (stack == secondaryStack) {
				screen.releaseSecondaryView();
			}
		}
		final int t = cacheLimit;
		// Each loop dismisses hidden entries until at most cacheLimit remain: with the limit 3 and
		// 5 hidden content views, i runs 5 and 4, so two are dismissed and released.
		for (int i = contentStack.getInvisibleViewCount(); i > t; i--) {
			final StackScreen toRemove = contentStack.getInvisibleItem();
			contentStack.dismiss(toRemove);
			toRemove.releaseContentView();
		}
		for (int i = secondaryStack.getInvisibleViewCount(); i > t; i--) {
			final StackScreen toRemove = secondaryStack.getInvisibleItem();
			secondaryStack.dismiss(toRemove);
			toRemove.releaseSecondaryView();
		}
		for (int i = primaryStack.getInvisibleViewCount(); i > t; i--) {
			final StackScreen toRemove = primaryStack.getInvisibleItem();
			primaryStack.dismiss(toRemove);
			toRemove.releasePrimaryView();
		}
	}
	
	
	


	/* ----------------
	 * MANAGER METHODS
	 * ---------------- */

	public void popScreens(final int count) {
		// At least one screen must stay: with 3 screens, count 2 is allowed and count 3 throws.
		if (screens.size() - count < 1) { throw new IllegalStateException("Cannot pop a LayoutStackManager with less than " + (count + 1) + " children"); }
		hideKeyboard();
		int c = 0, p = 0, s = 0;
		for (int i = 0; i < count; i++) {
			final StackScreen screen = screens.get(screens.size() - 1);
			c++;
			// Counted with the same test popAndPush uses to decide whether it pushed a primary
			// entry, a real view or a Space, for the screen; the secondary test mirrors it.
			if (screen.hasPrimaryView() || !screen.isPrimaryPersistent()) {
				p++;
			}
			if (screen.hasSecondaryView() || !screen.isSecondaryPersistent()) {
				s++;
			}
			removeScreen(screen);
		}
		// The stacks are popped only after every screen is removed, each by its own count, and the
		// content stack always by count.
		primaryStack.pop(p);
		secondaryStack.pop(s);
		contentStack.pop(c);
	}

	public void pushScreen(final Class<? extends StackScreen> cls, final Bundle args, final int flags) {
		popAndPush(cls, args, flags, null, null);
	}

	/**
	 * flags is the number of top screens removed before the push and must not exceed the list's
	 * size; request, when given, becomes the new screen's request code, and ids goes to every
	 * stack push.
	 */
	public final void popAndPush(final Class<? extends StackScreen> cls, final Bundle args, final int flags, final Set<Integer> ids, final Integer request) {
		hideKeyboard();
		// Pop first
		int c = 0;
		int p = 0;
		int s = 0;
		// The list shrinks now, but the stacks receive their pop counts later, either with the
		// push or through pop.
		for (int i = 0; i < flags; i++) {
			final StackScreen screen = screens.get(screens.size() - 1);
			c++;
			if (screen.hasPrimaryView() || !screen.isPrimaryPersistent()) {
				p++;
			}
			if (screen.hasSecondaryView() || !screen.isSecondaryPersistent()) {
				s++;
			}
			removeScreen(screen);
		}
		try {
			// Cleared before createScreen so that only a pop requested during this push counts.
			pendingPopped = false;
			// Push
			final StackScreen screen = createScreen(cls, args, request);
			// A cap change runs updateState, which moves the fresh screen out of STACK_INITIAL and
			// fires onCreate; with every stack request still STACK_INITIAL it goes no further.
			if (screen.maxState != stackState) {
				screen.maxState = stackState;
				screen.updateState();
			}
			final boolean overlay = screen.isOverlay() || screen.allowsOverlap();
			screens.add(screen);
			// The screen joins the list and is announced as top before any of its views are
			// created.
			updateTopScreen();
			if ((screen.hasPrimaryView() || !screen.isPrimaryPersistent()) && !pendingPopped) {
				// A screen with no primary view but a non-persistent primary gets an empty Space,
				// so the primary stack still holds an entry for every screen counted in p.
				final View primary = screen.hasPrimaryView() ? screen.createPrimaryView() : new androidx.legacy.widget.Space(getContext());
				if (primary == null) {
					throw new IllegalStateException();
				}
				final View other = primaryStack.getTopView();
				if (ids != null && other != null) {
					screen.hasPrimaryView();
				}
				primaryStack.push(p, screen, primary, screen.isPrimaryPersistent(), overlay, null, ids, null, screen.getAnimationScale());
			} else {
				primaryStack.pop(p);
			}
			
			if ((screen.hasSecondaryView() || !screen.isSecondaryPersistent()) && !pendingPopped) {
				final View secondary = screen.hasSecondaryView() ? screen.createSecondaryView() : new androidx.legacy.widget.Space(getContext());
				if (secondary == null) {
					throw new IllegalStateException();
				}
				final View other = secondaryStack.getTopView();
				// The secondary transition is used only when ids were given, the stack already
				// shows a view and the screen has a real secondary view.
				final ViewTransitionStrategy strategy = ids != null && other != null && screen.hasSecondaryView() ? screen.getSecondaryTransition() : null;
				secondaryStack.push(s, screen, secondary, screen.isSecondaryPersistent(), overlay, strategy, ids, screen.getEnterAnimator(), screen.getAnimationScale());
			} else {
				secondaryStack.pop(s);
			}
			
			// The content view is always pushed unless the screen asked to be popped meanwhile.
			if (!pendingPopped) {
				final View content = screen.createContentView();
				if (content == null) {
					throw new IllegalStateException("The content View can be null if (and only if) hasContent() == false");
				}
				final View other = contentStack.getTopView();
				final ViewTransitionStrategy strategy = ids != null && other != null ? screen.getContentTransition() : null;
				contentStack.push(c, screen, content, screen.isContentPersistent(), overlay, strategy, ids, screen.getExitAnimator(), screen.getAnimationScale());
			} else {
				contentStack.pop(c);
			}
		} finally {
			// pendingScreen is cleared first so that requestPop removes the screen instead of
			// setting the flag again; this also runs when building the screen threw.
			final StackScreen pushing = pendingScreen;
			pendingScreen = null;
			if (pendingPopped && pushing != null) {
				requestPop(pushing);
			}
			pendingPopped = false;
		}
	}
	
	/**
	 * Pushes a screen of the given class. Bits 0 and 1 of {@code flags} pop back to the last screen of the same
	 * class; with bit 0 set, that screen is kept and initialized again with {@code args} instead of being replaced.
	 */
	public final void navigateTo(final Class<? extends StackScreen> cls, final Bundle args, final int flags, final Set<Integer> ids, final Integer request) {
		int screensToPop = 0;
		// Both bits search down from the top for the nearest screen of exactly this class; a
		// subclass does not match.
		if ((flags & 3) != 0) {
			int i;
			for (i = screens.size() - 1; i >= 0; i--) {
				if (screens.get(i).getClass() == cls) {
					break;
				}
			}
			// Found a screen of the same class
			if (i >= 0) {
				// With screens A, B, C, D and cls B, i is 1 and the two screens above B are
				// counted; without bit 0, B itself is added, giving 3.
				screensToPop = screens.size() - i - 1;
				if ((flags & 1) == 0) {
					screensToPop++;
				}
			}
		}
		
		if ((flags & 1) != 0) {
			// ii is the screen left on top after the pops; in the example it is B, which is
			// initialized again with the new args while C and D go. With no match, screensToPop is
			// 0 and ii is the current top, so only a top of this class is reused.
			final int ii = screens.size() - 1 - screensToPop;
			if (ii >= 0 && screens.get(ii).getClass() == cls) {
				final StackScreen s = screens.get(ii);
				s.arguments = args;
				s.onInitialize(args);
				popScreens(screensToPop);
				return;
			}
		}
		
		// Otherwise a new screen replaces the screensToPop top screens, possibly none.
		popAndPush(cls, args, screensToPop, ids, request);
	}
	
	public final StackScreen createScreen(final Class<? extends StackScreen> cls, final Bundle args, final Integer request) {
		final Constructor<? extends StackScreen> ctr;
		try {
			// A screen class needs a public constructor taking only the manager.
			ctr = cls.getConstructor(StackManager.class);
		} catch (final NoSuchMethodException e) {
			throw new IllegalStateException("The class " + cls.getName() + " doesn't have a public constructor that accepts a LayoutStackManager", e);
		}
		final StackScreen screen;
		try {
			screen = ctr.newInstance(this);
			// A request code below 1, or a second one, throws inside setRequestCode and is
			// rethrown wrapped like constructor failures.
			if (request != null) {
				screen.setRequestCode(request);
			}
			// Marked pending before onInitialize runs, so a pop requested from there is deferred
			// by requestPop.
			pendingScreen = screen;
		} catch (final Throwable e) {
			throw new IllegalStateException("Exception invoking the constructor of " + cls.getName(), e);
		}
		screen.arguments = args;
		screen.onInitialize(args);
		return screen;
	}

	public final boolean removeScreen(final StackScreen screen) {
		if (screens.remove(screen)) {
			// The new top is announced before the removed screen is destroyed and hands over its
			// result.
			updateTopScreen();
			screen.destroy();
			if (screen.hasPendingResult()) {
				// The result goes first to a matching callback or to a screen still in the list,
				// and otherwise becomes the activity's result.
				if (!dispatchActivityResult(screen.requestCode, screen.resultCode, screen.getResultIntent())) {
					host.setResult(screen.resultCode, screen.getResultIntent());
				}
			}
			return true;
		}
		return false;
	}
	
	/** Initializes the screen again with its own arguments, so it refreshes what it shows. */
	public void reload(final StackScreen screen) {
		screen.onInitialize(screen.arguments);
	}

	public boolean isRoot(final StackScreen c) {
		// The root is the bottom screen, at index 0.
		return !screens.isEmpty() && screens.get(0) == c;
	}
	
	public boolean dispatchActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// A registered callback wins and is used once; otherwise screens are asked from top to
		// bottom, and the first that returns true ends the search.
		final BiAction<Integer, Intent> a = pendingResults.remove(requestCode);
		if (a != null) {
			a.accept(resultCode, data);
			return true;
		} else {
			for (int i = screens.size() - 1; i >= 0; i--) {
				final StackScreen ss = screens.get(i);
				if (ss.handleActivityResult(requestCode, resultCode, data)) {
					return true;
				}
			}
			return false;
		}
	}

}
