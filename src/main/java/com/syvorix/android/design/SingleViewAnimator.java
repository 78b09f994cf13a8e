/*
 * Builds one AnimatorSet that morphs a container view between two captured layout states described
 * by ViewInfoHolder snapshots, moving, resizing, fading and re-coloring it and its named children.
 * createAnimator first runs addAnimators on the container itself, which creates the shared
 * ViewBounds and the corner path animators, then runs it for each named child, which registers a
 * ViewMover in that ViewBounds instead of animating the child's position directly. During playback
 * the TOP_LEFT, BOTTOM_RIGHT and animationProgress animators feed ViewBounds, which, once all
 * three have been updated, lays out the container and derives the progress each ViewMover uses to
 * place its child. An instance can build its animator only once, and the container view must sit
 * directly inside an AfterLayoutFrameLayout.
 */
package com.syvorix.android.design;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.syvorix.android.design.view.AnimableTextView;

import app.ui.widget.AfterLayoutFrameLayout;
import ui.transition.holder.ViewInfoHolder;
import app.ui.util.Dimens;
import app.ui.util.Refreshable;
import f.a.a.i.animation.CurvedPathBuilder;
import f.a.a.i.animation.TransitionUtils;
import app.animation.reveal.CircularRevealVisibility;
import app.dataflow.operators.ParcelUtil;
import app.ui.theme.ItemBackgroundDrawable;
import app.util.ViewUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

//A set of animators that handles movements, resizes and appearance/disappearance of views.
@TargetApi(21)
public class SingleViewAnimator {

	public final View transitionView;//The view which is going to be animated
	/**
	 * Snapshots of the start and end states; transitionSibling is the same object as one of the
	 * two (checked in the constructor) and gives the box size and reveal center used for circular
	 * or small containers.
	 */
	public final ViewInfoHolder toInfo, fromInfo, transitionSibling;

	/**
	 * Created by the first addAnimators call in createAnimator and null until then; every later
	 * call for a child registers its ViewMover here.
	 */
	public ViewBounds viewBounds;//This object hold the bounds of the big animated view
	/**
	 * Start corners of the container's box, recorded by addAnimators and applied in createAnimator
	 * before playback so the first layout matches the from state.
	 */
	public PointF topLeftPoint, bottomRightPoint;
	/**
	 * One builder shared by all curved corner paths.
	 */
	public final CurvedPathBuilder pathBuilder = new CurvedPathBuilder();

	/**
	 * Guards createAnimator against a second call, since that call fills this object's ViewBounds
	 * and start points.
	 */
	public boolean started = false;

	/**
	 * The parent must be an AfterLayoutFrameLayout because createAnimator later casts it to
	 * install a relayout hook, and the sibling must be the very same object as from or to
	 * (identity, not equals).
	 */
	public SingleViewAnimator(ViewInfoHolder from, ViewInfoHolder to, View transitionView, ViewInfoHolder transitionViewSibling) {
		this.fromInfo = from;
		this.toInfo = to;
		this.transitionView = transitionView;
		if (!(transitionView.getParent() instanceof AfterLayoutFrameLayout)) {
			throw new IllegalArgumentException("The transition view must be inside a SingleAnimatorContainer");
		}
		this.transitionSibling = transitionViewSibling;
		if (transitionViewSibling != from && transitionViewSibling != to) {
			throw new IllegalArgumentException("transitionViewSibling must be the fromView or toView");
		}

		// Children are moved beyond the container's padding and bounds by ViewMover, so clipping
		// is turned off here.
		if (transitionView instanceof ViewGroup) {
			((ViewGroup) transitionView).setClipToPadding(false);
			((ViewGroup) transitionView).setClipChildren(false);
		}
	}

	/**
	 * <p>Returns the animator that animates the view. It can be created only once.</p>
	 *
	 * @param onAnimatorEnd A runnable to execute once the animated bounds are laid out
	 */
	public Animator createAnimator(Runnable onAnimatorEnd) {
		// Set before any work, so even a failed attempt blocks reuse.
		if (this.started) throw new IllegalStateException("You can use this object only once");
		this.started = true;

		List<Animator> animators = new ArrayList<>();
		// Null outer holders and null bounds make addAnimators treat the container as the big
		// view: positions stay window-relative and it creates this.viewBounds with the corner and
		// progress animators.
		this.addAnimators(animators, fromInfo, toInfo, transitionView, transitionSibling, null, null, null);
		if (viewBounds == null) throw new IllegalStateException("ViewBounds not created");

		//Holders of the named children in the from and to states
		final var fromChildrenHolders = fromInfo.children;
		final var toChildrenHolders = toInfo.children;

		//Named views inside the transition view
		final var fromChildren = TransitionUtils.findTransitionViews(transitionView);

		final var addedViews = new HashSet<View>();
		// Children present in both states are moved; their positions are measured relative to the
		// container's window location in each state.
		for (final var entry : fromChildren.entrySet()) {
			final var name = entry.getKey();
			final var view = entry.getValue();
			if (fromChildrenHolders.containsKey(name) && toChildrenHolders.containsKey(name)) {
				final var fromHolder = fromChildrenHolders.get(name);
				final var toHolder = toChildrenHolders.get(name);
				// The sibling side matches the one chosen for the container, so children use the
				// holder from the same state.
				final var siblingHolder = this.transitionSibling == this.fromInfo ? fromHolder : toHolder;
				this.addAnimators(animators, fromHolder, toHolder, view, siblingHolder, this.fromInfo, this.toInfo, this.viewBounds);
				addedViews.add(view);
			}
		}
		// Remaining visible views, skipping those already handled; a name known to only one state
		// becomes a fade in or fade out in addAnimators.
		final var children = TransitionUtils.getVisibleViews(transitionView, addedViews);
		//The remaining views take part in the transition through their transition name
		for (final var child : children) {
			// Refreshed before addAnimators reads its elevation, background and text metrics.
			if (child instanceof Refreshable) {
				((Refreshable) child).refresh();
			}
			final var name = child.getTransitionName();
			// Unnamed views, or names neither state knows, are left untouched.
			if (name == null || (!toChildrenHolders.containsKey(name) && !fromChildrenHolders.containsKey(name))) continue;
			final var fromHolder = fromChildrenHolders.get(name);
			final var toHolder = toChildrenHolders.get(name);
			final var siblingHolder = this.transitionSibling == this.fromInfo ? fromHolder : toHolder;
			this.addAnimators(animators, fromHolder, toHolder, child, siblingHolder, fromInfo, toInfo, this.viewBounds);
		}

		// Feeding both corners and progress 0 makes isReady true, so applyLayout runs at once and
		// places the container and every mover at its start; endAction is still null here, so
		// nothing extra runs.
		if (viewBounds != null) {
			//Set the initial size for the big view
			TOP_LEFT.set(viewBounds, topLeftPoint);
			BOTTOM_RIGHT.set(viewBounds, bottomRightPoint);

			viewBounds.setAnimationProgress(0);
		}

		final AnimatorSet set = new AnimatorSet();
		set.addListener(new AnimatorListenerAdapter() {});
		set.playTogether(animators);
		//Setup finish action
		this.viewBounds.setEndAction(() -> {
			final AfterLayoutFrameLayout afterLayoutFrameLayout= (AfterLayoutFrameLayout) transitionView.getParent();
			// From then on the container calls ViewBounds.refresh after its layout, which
			// reapplies the last animated bounds and mover positions.
			afterLayoutFrameLayout.setAfterLayout(() -> ViewBounds.refresh(viewBounds));
			if (onAnimatorEnd != null) onAnimatorEnd.run();
		});
		return set;
	}

	/**
	 * Writes all four edges at once through the reflected setLeftTopRightBottom when one was
	 * found, otherwise through the four public setters one by one; a reflection failure is
	 * rethrown unchecked.
	 */
	public static void setBounds(Method setLeftTopRightBottom, View view, int left, int top, int right, int bottom) {
		if (setLeftTopRightBottom != null) {
			try {
				setLeftTopRightBottom.invoke(view, left, top, right, bottom);
			} catch (IllegalAccessException | InvocationTargetException e) {
				throw new IllegalStateException(e);
			}
		} else {
			view.setLeft(left);
			view.setTop(top);
			view.setRight(right);
			view.setBottom(bottom);
		}
	}

	/**
	 * Places one child inside the container by interpolating each edge between its from and to
	 * positions. addAnimators passes the from rectangle as startLeft, startTop, endLeft, endTop
	 * and the to rectangle as startX, startY, endX, endY, all relative to the container, so a pair
	 * such as startLeft and startX is the left edge at the two ends.
	 */
	public static class ViewMover {
		public final View view;
		public final float startLeft, startTop, endLeft, endTop, startX, startY, endX, endY;
		public float deltaX1, deltaY1, deltaX2, deltaY2;//sizes in the from (1) and to (2) states
		public final Method setLeftTopRightBottomMethod;
		//Cached offsets to set the correct position
		public float offsetX, offsetY;
		/**
		 * Offsets are summed once, on the first call where the view has a nonzero width; before
		 * that they stay zero.
		 */
		public boolean offsetsComputed = false;
		public final View ancestorView;

		/**
		 * True when the child follows the container's size-derived per-axis progress rather than
		 * the overall animationProgress; see ViewBounds.applyLayout.
		 */
		public final boolean useProgress;
		public final boolean useTopLeftRightBottom;

		public ViewMover(boolean useProgress, View ancestorView, View view, float startLeft, float startTop, float endLeft, float endTop, float startX, float startY, float endX, float endY) {
			this.useProgress = useProgress;
			this.ancestorView = ancestorView;
			this.view = view;
			this.startLeft = startLeft;
			this.startTop = startTop;
			this.endLeft = endLeft;
			this.endTop = endTop;
			this.startX = startX;
			this.startY = startY;
			this.endX = endX;
			this.endY = endY;

			this.deltaX1 = endLeft - startLeft;
			this.deltaY1 = endTop - startTop;
			this.deltaX2 = endX - startX;
			this.deltaY2 = endY - startY;

			// Edges are written individually only if the size changes; a same-size view, or any
			// TextView, is only translated with setX and setY and keeps its own size. Example:
			// from 100x40 to 100x40 gives false, to 120x40 gives true for a non-text view.
			useTopLeftRightBottom = !(deltaX1 == deltaX2 && deltaY1 == deltaY2) && !(view instanceof TextView);

			//move clipping so that we can be drawned outside our ancestors
			ViewParent parent = view.getParent();
			// Each parent up to and including ancestorView stops clipping so the child can be
			// drawn outside it; the walk ends after ancestorView, or at the top of the hierarchy
			// if ancestorView is not an ancestor.
			while (parent instanceof ViewGroup) {
				((ViewGroup) parent).setClipToPadding(false);
				((ViewGroup) parent).setClipChildren(false);
				parent = parent == ancestorView ? null : parent.getParent();
			}

			Method setLeftTopRightBottomMethod;
			try {
				// Looked up only when edges will be written; if the view's class has no such
				// public method, setBounds falls back to the four setters.
				setLeftTopRightBottomMethod = useTopLeftRightBottom ? view.getClass().getMethod("setLeftTopRightBottom", int.class, int.class, int.class, int.class) : null;
			} catch(NoSuchMethodException e){
				setLeftTopRightBottomMethod = null;
			}
			this.setLeftTopRightBottomMethod = setLeftTopRightBottomMethod;
		}

		/**
		 * Linear interpolation between l1 and l2 at t, converted from container coordinates to the
		 * view's parent coordinates by subtracting the summed left or top of every parent between
		 * the view and ancestorView. Example: l1=10, l2=50, t=0.25 gives 20; with one intermediate
		 * parent at left 5 the result is 15. The offset walk requires ancestorView to be an
		 * ancestor of the view.
		 */
		public final int computeCoordinate(float l1, float l2, float t, boolean isLeft) {
			if (!this.offsetsComputed && this.view.getWidth() != 0) {
				float offsetX = 0, offsetY = 0;
				ViewGroup parent = (ViewGroup) this.view.getParent();
				while (parent != this.ancestorView) {
					offsetX += parent.getLeft();
					offsetY += parent.getTop();
					parent = (ViewGroup) parent.getParent();
				}

				this.offsetX = offsetX;
				this.offsetY = offsetY;
				this.offsetsComputed = true;
			}
			float res = (l2 - l1) * t + l1;
			return Math.round(res - (isLeft ? this.offsetX : this.offsetY));
		}

		public void apply(float progressX, float progressY) {
			// progressX drives the horizontal edges and progressY the vertical ones; right and
			// bottom interpolate between the from and to right and bottom.
			final int left1 = computeCoordinate(this.startLeft, this.startX, progressX, true);
			final int top1 = computeCoordinate(this.startTop, this.startY, progressY, false);
			final int right1 = computeCoordinate(this.endLeft, this.endX, progressX, true);
			final int bottom1 = computeCoordinate(this.endTop, this.endY, progressY, false);
			if (this.useTopLeftRightBottom) {
				setBounds(this.setLeftTopRightBottomMethod, this.view, left1, top1, right1, bottom1);
			} else {
				// Only the rounded left and top are used; the view keeps its current size.
				this.view.setX(left1);
				this.view.setY(top1);
			}
		}

	}

	//Custom attr set for: TOP_LEFT, BOTTOM_RIGHT
	public static final Property<ViewBounds, PointF> TOP_LEFT =
			new Property<>(PointF.class, "topLeft") {
				// Write-only: the setter forwards an animated corner to ViewBounds and the getter
				// returns null; every animator in this class that uses it is given a complete
				// path.
				@Override
				public void set(ViewBounds object, PointF value) {
					object.setTopLeft(value.x, value.y);
				}

				@Override
				public PointF get(ViewBounds object) {
					return null;
				}
			};
	public static final Property<ViewBounds, PointF> BOTTOM_RIGHT = new Property<>(PointF.class, "bottomRight") {
		// Same as TOP_LEFT for the opposite corner; each setter call counts toward
		// ViewBounds.isReady.
		@Override
		public void set(ViewBounds object, PointF value) {
			object.setBottomRight(value.x, value.y);
		}

		@Override
		public PointF get(ViewBounds object) {
			return null;
		}
	};

	/**
	 * Collects the container's animated corners and overall progress for one frame; once all three
	 * have arrived it lays out the container and moves every registered ViewMover. The from and to
	 * sizes bound the container's size, and startX, startY with the from size give the fallback
	 * box when the corners coincide.
	 */
	public static class ViewBounds {

		public final List<ViewMover> animatedViews = new ArrayList<>(10);
		public final View view;
		public final Method setBoundsMethod;
		public final float fromHeight, toHeight, fromWidth, toWidth, startX, startY;

		public ViewBounds(View view, float fromHeight, float toHeight, float fromWidth, float toWidth, float startX, float startY) {
			this.view = view;
			this.fromHeight = fromHeight;
			this.toHeight = toHeight;
			this.fromWidth = fromWidth;
			this.toWidth = toWidth;
			this.startX = startX;
			this.startY = startY;

			Method setLeftTopRightBottom;
			try {
				// Looked up eagerly; when absent a warning is logged and setBounds uses the four
				// setters.
				setLeftTopRightBottom = view.getClass().getMethod("setLeftTopRightBottom", int.class, int.class, int.class, int.class);
			} catch (NoSuchMethodException e) {
				setLeftTopRightBottom = null;
				Log.w("Design", "Method setLeftTopRightBottom not found");
			}
			setBoundsMethod = setLeftTopRightBottom;
		}

		/**
		 * Applies the current layout of the given bounds.
		 */
		public static void refresh(ViewBounds bounds) {
			// Reapplies the last stored corners and progress even if no animator updated them
			// since, and runs any endAction still pending.
			bounds.applyLayout();
		}

		//Set when the corresponding animated value has been updated
		public boolean leftSet = false, rightSet = false, progressSet = false;

		public float currentLeft, currentTop, currentRight, currentBottom, progress;
		/**
		 * Runs once from applyLayout and is then cleared.
		 */
		public Runnable endAction;

		public void setEndAction(Runnable endAction) {
			this.endAction = endAction;
		}

		/**
		 * Called by TOP_LEFT; layout waits until BOTTOM_RIGHT and the progress have also been set,
		 * so the three animators of one frame produce a single layout.
		 */
		void setTopLeft(float currentLeft, float currentTop) {
			this.currentLeft = currentLeft;
			this.currentTop = currentTop;
			leftSet = true;
			if (isReady()) {
				applyLayout();
			}
		}

		void setBottomRight(float currentRight, float currentBottom) {
			this.currentRight = currentRight;
			this.currentBottom = currentBottom;
			rightSet = true;
			if (isReady()) {
				applyLayout();
			}
		}

		/**
		 * ObjectAnimator finds this setter by the name animationProgress through reflection, so it
		 * must keep its name and public access even under code shrinking.
		 */
		@Keep
		public void setAnimationProgress(float progress) {
			this.progress = progress;
			this.progressSet = true;
			if (isReady()) {
				applyLayout();
			}
		}

		public final boolean isReady() {
			return leftSet && rightSet && progressSet;
		}

		public final void applyLayout() {
			// Coinciding corners describe an empty box, which is replaced by the from-size box at
			// startX, startY.
			if (this.currentLeft == this.currentRight && this.currentBottom == this.currentTop) {
				this.currentLeft = this.startX;
				this.currentTop = this.startY;
				this.currentRight = this.currentLeft + this.fromWidth;
				this.currentBottom = this.currentTop + this.fromHeight;
			}

			// Height and width are clamped between the from and to sizes while top and left stay
			// fixed. Example: from height 100, to height 300 and corners 400 apart give a height
			// of 300.
			this.currentBottom = this.currentTop + ParcelUtil.clampFloat(Math.min(this.fromHeight, this.toHeight), Math.max(this.fromHeight, this.toHeight), this.currentBottom - this.currentTop);
			this.currentRight = this.currentLeft + ParcelUtil.clampFloat(Math.min(this.fromWidth, this.toWidth), Math.max(this.fromWidth, this.toWidth), this.currentRight - this.currentLeft);

			setBounds(this.setBoundsMethod, this.view, Math.round(this.currentLeft), Math.round(this.currentTop), Math.round(this.currentRight), Math.round(this.currentBottom));

			final float xProgress, yProgress;
			// Per-axis progress is how far the actual size lies between the from and to sizes,
			// letting size-tracking movers stay in step with the container; with an unchanged or
			// zero size the overall progress is used. Example: widths 100 to 300 and a current
			// width of 200 give xProgress 0.5.
			if (this.toWidth - this.fromWidth == 0 || this.currentRight - this.currentLeft == 0 || this.toWidth - this.fromWidth == 0) {
				xProgress = this.progress;
			} else {
				xProgress = (this.currentRight - this.currentLeft - this.fromWidth) / (this.toWidth - this.fromWidth);
			}
			if (this.toHeight - this.fromHeight == 0 || this.currentBottom - this.currentTop == 0) {
				yProgress = this.progress;
			} else {
				yProgress = (this.currentBottom - this.currentTop - this.fromHeight) / (this.toHeight - this.fromHeight);
			}

			//Update all inner views
			final float progress = this.progress;
			for (int i = 0; i < this.animatedViews.size(); i++) {
				final ViewMover mover = this.animatedViews.get(i);
				// Movers flagged useProgress follow the size-derived progress, the others the
				// overall animationProgress.
				if (mover.useProgress) {
					mover.apply(xProgress, yProgress);
				} else {
					mover.apply(progress, progress);
				}
			}

			// Clearing the flags makes the next layout wait for a fresh set of all three values.
			this.progressSet = this.leftSet = this.rightSet = false;
			// Cleared after running, so the end action executes at most once.
			if (this.endAction != null) {
				this.endAction.run();
				this.endAction = null;
			}
		}

	}

	/**
	 * Adds the animators that take one view from its from holder to its to holder. With null
	 * bigFromInfo, bigToInfo and viewBounds the view is the container: window coordinates are used
	 * and the shared ViewBounds with its corner, reveal and progress animators is created.
	 * Otherwise positions are relative to the container in each state and the view is registered
	 * as a ViewMover; a holder missing on one side becomes a fade whose missing position is
	 * estimated from movers already registered. Elevation, text, background color and alpha are
	 * handled in either case.
	 */
	public final void addAnimators(List<Animator> animators, ViewInfoHolder fromHolder, ViewInfoHolder toHolder, View view, ViewInfoHolder siblingHolder,
							  ViewInfoHolder bigFromInfo, ViewInfoHolder bigToInfo, ViewBounds viewBounds) {
		// At least one state must know the view.
		if(toHolder == null && fromHolder == null) throw new IllegalStateException("to==null && from==null");

		float toLeft, toRight, toBottom, toTop, toElevation;
		float toAlpha;

		if(toHolder != null) {
			// Relative to the big view's window location in the same state, or absolute window
			// positions for the big view itself.
			toLeft = toHolder.locationInWindowX - (bigToInfo == null ? 0 : bigToInfo.locationInWindowX);
			toTop = toHolder.locationInWindowY - (bigToInfo == null ? 0 : bigToInfo.locationInWindowY);
			toRight = toLeft + toHolder.getScaledWidth();
			toBottom = toTop + toHolder.getScaledHeight();
			toElevation = toHolder.getTotalElevation();
			toAlpha = toHolder.alpha;
		} else {
			// Placeholders, replaced by the fade-out estimate below.
			toLeft = toRight = toBottom = toTop = 0;
			toElevation = 0;
			toAlpha = 1;
		}

		float fromLeft, fromRight, fromBottom, fromTop, fromElevation;
		float fromAlpha;

		if(fromHolder != null) {
			fromLeft = fromHolder.locationInWindowX - (bigFromInfo == null ? 0 : bigFromInfo.locationInWindowX);
			fromTop = fromHolder.locationInWindowY - (bigFromInfo == null ? 0 : bigFromInfo.locationInWindowY);
			fromRight = fromLeft + fromHolder.getScaledWidth();
			fromBottom = fromTop + fromHolder.getScaledHeight();
			fromElevation = fromHolder.getTotalElevation();
			fromAlpha = fromHolder.alpha;
		} else {
			fromLeft = fromRight = fromTop = fromBottom = 0;
			fromElevation = 0;
			fromAlpha = 1;
		}

		// Fade in: the missing start position is estimated by scaling the end position with the
		// ratio of the nearest mover's from and to edges. Movers come only from earlier calls, so
		// the order in which createAnimator visits children affects the estimate.
		if(fromHolder == null) {
			//From view does not exist in from state. Fade in...
			if(this.viewBounds == null) throw new IllegalStateException();
			//Chose the nearest moved view in terms of relative position
			ViewMover moved = null;
			// Picks the mover whose to left or to right edge (startX or endX) is closest to this
			// view's to left.
			for(int i = 0; i < this.viewBounds.animatedViews.size(); i++) {
				final ViewMover ofView = this.viewBounds.animatedViews.get(i);
				if(moved == null) moved = ofView;
				else {
					if(Math.min(Math.abs(moved.startX - toLeft), Math.abs(moved.endX - toLeft)) > Math.min(Math.abs(ofView.startX - toLeft), Math.abs(ofView.endX - toLeft))) moved = ofView;
				}
			}
			if(moved != null) {
				// Uses the mover's left-edge ratio when its to left is the closer edge or its to
				// right is not positive, provided the to left is positive; otherwise the
				// right-edge ratio, and with no usable edge the container's width ratio. Example:
				// a mover with from left 20 and to left 40, and this view at to left 60, gives
				// fromLeft 30.
				if((Math.abs(moved.startX - toLeft) < Math.abs(moved.endX - toLeft) || moved.endX <= 0) && moved.startX > 0) {
					fromLeft = toLeft * moved.startLeft / moved.startX;
				} else {
					if(moved.endX > 0) {
						fromLeft = toLeft * moved.endLeft / moved.endX;
					} else {
						fromLeft = toLeft * this.viewBounds.fromWidth / this.viewBounds.toWidth;
					}
				}
			} else {
				fromLeft = toLeft * this.viewBounds.fromWidth / this.viewBounds.toWidth;
			}

			//ViewMover with same Ys
			moved = null;
			// Same choice vertically, comparing the movers' to top and to bottom with toTop.
			for(int i = 0; i < this.viewBounds.animatedViews.size(); i++) {
				final ViewMover ofView = this.viewBounds.animatedViews.get(i);
				if(moved == null) moved = ofView;
				else {
					if(Math.min(Math.abs(moved.startY - toTop), Math.abs(moved.endY - toTop)) > Math.min(Math.abs(ofView.startY - toTop), Math.abs(ofView.endY - toTop))) moved = ofView;
				}
			}
			if(moved != null) {
				if(((Math.abs(moved.startY - toTop) < Math.abs(moved.endY - toTop)) || moved.endY <= 0) && moved.startY > 0) {
					fromTop = toTop * moved.startTop / moved.startY;
				} else {
					if(moved.endY > 0) {
						fromTop = toTop * moved.endTop / moved.endY;
					} else {
						fromTop = toTop * this.viewBounds.fromHeight / this.viewBounds.toHeight;
					}
				}
			} else {
				fromTop = toTop * this.viewBounds.fromHeight / this.viewBounds.toHeight;
			}

			// When the estimated start lies beyond the container's from size the view keeps its
			// end alpha; otherwise it fades in from 0.
			if(bigFromInfo == null || (fromLeft > bigFromInfo.getScaledWidth()) || (fromTop > bigFromInfo.getScaledHeight())) fromAlpha = toAlpha;
			else fromAlpha = 0;

			fromLeft = 1 * fromLeft;
			fromTop = 1 * fromTop;
			// The view keeps its end size and elevation during a fade in.
			fromRight = fromLeft + 1 * toHolder.getScaledWidth();
			fromBottom = fromTop + 1 * toHolder.getScaledHeight();
			fromElevation = toElevation;
		}

		// Fade out, mirrored: the end position is estimated from the start position by the nearest
		// mover's to/from edge ratio.
		if(toHolder == null) {
			//To view does not exist in to state. Fade out...
			if(this.viewBounds == null) throw new IllegalStateException();
			//Chose the nearest moved view in terms of relative position
			ViewMover moved = null;
			for(int i = 0; i < this.viewBounds.animatedViews.size(); i++) {
				final ViewMover ofView = this.viewBounds.animatedViews.get(i);
				if(moved == null) moved = ofView;
				else {
					if(Math.min(Math.abs(moved.startLeft - fromLeft), Math.abs(moved.endLeft - fromLeft)) > Math.min(Math.abs(ofView.startLeft - fromLeft), Math.abs(ofView.endLeft - fromLeft))) {
						moved = ofView;
					}
				}
			}
			if(moved != null) {
				// Example: a mover with from left 40 and to left 20, and this view at from left
				// 60, gives toLeft 30.
				if(((Math.abs(moved.startLeft - fromLeft) < Math.abs(moved.endLeft - fromLeft)) || moved.endLeft <= 0) && moved.startLeft > 0) {
					toLeft = fromLeft * moved.startX / moved.startLeft;
				} else {
					if(moved.endLeft > 0) {
						toLeft = fromLeft * moved.endX / moved.endLeft;
					} else {
						toLeft = fromLeft * this.viewBounds.toWidth / this.viewBounds.fromWidth;
					}
				}
			} else {
				toLeft = fromLeft * this.viewBounds.toWidth / this.viewBounds.fromWidth;
			}

			//ViewMover with same Ys
			moved = null;
			for(int i = 0; i < this.viewBounds.animatedViews.size(); i++) {
				final ViewMover ofView = this.viewBounds.animatedViews.get(i);
				if(moved == null) moved = ofView;
				else {
					if(Math.min(Math.abs(moved.startTop - fromTop), Math.abs(moved.endTop - fromTop)) > Math.min(Math.abs(ofView.startTop - fromTop), Math.abs(ofView.endTop - fromTop))) moved = ofView;
				}
			}
			if(moved != null) {
				if(((Math.abs(moved.startTop - fromTop) < Math.abs(moved.endTop - fromTop)) || moved.endTop <= 0) && moved.startTop > 0) {
					toTop = fromTop * moved.startY / moved.startTop;
				} else {
					if(moved.endTop > 0) {
						toTop = fromTop * moved.endY / moved.endTop;
					} else {
						toTop = fromTop * this.viewBounds.toHeight / this.viewBounds.fromHeight;
					}
				}
			} else {
				toTop = fromTop * this.viewBounds.toHeight / this.viewBounds.fromHeight;
			}

			// The view fades to 0 unless its estimated end lies beyond the container's to size, in
			// which case its alpha stays unchanged.
			if(bigToInfo == null || (toLeft > bigToInfo.getScaledWidth()) || (toTop > bigToInfo.getScaledHeight())) toAlpha = fromAlpha;
			else toAlpha = 0;

			toRight = toLeft + 1 * fromHolder.getScaledWidth();
			toBottom = toTop + 1 * fromHolder.getScaledHeight();
			toElevation = fromElevation;
		}

		// Text is animated only when both states are text displayers, the view is a TextView and
		// the text size differs.
		if(fromHolder != null && toHolder != null && fromHolder.isTextDisplayer && toHolder.isTextDisplayer && view instanceof TextView) {
			//Check size
			final TextView tv = (TextView) view;
			if(fromHolder.getTextSize() != toHolder.getTextSize()) {
				// AnimableTextView interpolates between the two holders itself, driven by its
				// animationProgress property from 0 to 1.
				if(view instanceof AnimableTextView) {
					final AnimableTextView atv = (AnimableTextView) tv;
					atv.setupAnimation(fromHolder, toHolder);
					animators.add(ObjectAnimator.ofFloat(atv, "animationProgress", 0, 1));
				} else {
					// Plain TextViews animate textSize in sp from the holders' pixel sizes, and
					// their tops are shifted by each holder's textOffset and the paint ascent,
					// read once at the view's current text size.
					animators.add(ObjectAnimator.ofFloat(tv, "textSize", Dimens.pxToSp(fromHolder.getTextSize()), Dimens.pxToSp(toHolder.getTextSize())));
					if (!fromHolder.isTextDisplayer) {
						throw new IllegalStateException("This ViewInfoHOlder doesn't represent a text displayer");
					}
					if (!toHolder.isTextDisplayer) {
						throw new IllegalStateException("This ViewInfoHOlder doesn't represent a text displayer");
					}
					final float translationY1 = -fromHolder.textOffset + (-(-tv.getPaint().ascent())) + fromTop;
					final float translationY2 = -toHolder.textOffset + (-(-tv.getPaint().ascent())) + toTop;

					fromTop = translationY1;
					toTop = translationY2;

					if(fromHolder.getTextColor() != toHolder.getTextColor()) { //For now, the color will change only if also the textSize change
						animators.add(ObjectAnimator.ofArgb(tv, "textColor", fromHolder.getTextColor(), toHolder.getTextColor()));
					}
				}
			}
		}

		// translationZ is offset by the view's own elevation so its total starts at fromElevation.
		// Example: elevation 4 and fromElevation 10 give translationZ 6.
		view.setTranslationZ(fromElevation - view.getElevation());
		if(fromElevation != toElevation){
			animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, fromElevation - view.getElevation(), toElevation - view.getElevation()));
		}

		// A view counts as small when it is not circular, is revealable, is narrower than 60dp and
		// has no dominant background or one with alpha under 30; small containers use the circular
		// reveal and small views skip the background color animation.
		final boolean smallFrom = fromHolder != null && !fromHolder.isCircular && fromHolder.isRevealable() && (fromHolder.getScaledWidth() / Dimens.displayMetrics.density) < 60  && (fromHolder.dominantBackgroundColor == null || Color.alpha(fromHolder.dominantBackgroundColor) < 30);
		final boolean smallTo = toHolder != null && !toHolder.isCircular && toHolder.isRevealable() && (toHolder.getScaledWidth() / Dimens.displayMetrics.density) < 60  && (toHolder.dominantBackgroundColor == null || Color.alpha(toHolder.dominantBackgroundColor) < 30);
		// Non-null viewBounds means this view is a child of the container.
		if(viewBounds != null) {
			this.viewBounds = viewBounds;
			if(fromLeft != toLeft || fromTop != toTop || fromRight != toRight || fromBottom != toBottom) {
				// A child as tall as the container in both states, or as wide, follows the
				// container's size-derived progress so it stays aligned with the container's
				// edges.
				final boolean shouldGrow = (this.toInfo.getScaledHeight() == toBottom - toTop && this.fromInfo.getScaledHeight() == fromBottom - fromTop)
						|| (this.toInfo.getScaledWidth() == toRight - toLeft && this.fromInfo.getScaledWidth() == fromRight - fromLeft);
				// Only children whose rectangle changes get a mover; unchanged ones stay where
				// layout put them.
				this.viewBounds.animatedViews.add(new ViewMover(shouldGrow, this.transitionView, view, fromLeft, fromTop, fromRight, fromBottom, toLeft, toTop, toRight, toBottom));
			}
		} else {
			if(fromHolder == null || toHolder == null || siblingHolder == null) {
				throw new IllegalStateException("from == null || to == null");
			}

			// The container's ViewBounds starts at the from position with the from size, and its
			// size range runs from the from size to the to size.
			this.viewBounds = new ViewBounds(view, fromHolder.getScaledHeight(), toHolder.getScaledHeight(), fromHolder.getScaledWidth(), toHolder.getScaledWidth(), fromLeft, fromTop);

			// The box keeps the sibling's size and moves its center along a curved path while a
			// circular reveal changes the visible disc.
			if(fromHolder.isCircular || smallFrom || toHolder.isCircular || smallTo) {
				//Circular or small views are moved around their centers with a circular reveal
				final float fromCenterX = (fromRight + fromLeft) / 2.0f;
				final float fromCenterY = (fromTop + fromBottom) / 2.0f;
				final float toCenterX = (toRight + toLeft) / 2.0f;
				final float toCenterY = (toTop + toBottom) / 2.0f;
				final float fromRadius;
				if(fromHolder.isCircular) {
					if (!fromHolder.isCircular) {
						throw new IllegalStateException("This ViewInfoHOlder doesn't represent a circular view");
					}
					fromRadius = fromHolder.radius;
				} else {
					// Non-circular start views take a radius from hypotCorner using the full size
					// and its center.
					fromRadius = CircularRevealVisibility.hypotCorner(fromHolder.getScaledWidth(), fromHolder.getScaledHeight(), 0.5f * fromHolder.getScaledWidth(), 0.5f * fromHolder.getScaledHeight());
				}
				final float toRadius;
				// A small end view ends fully hidden with radius 0.
				if(smallTo) toRadius = 0;
				else if(toHolder.isCircular) {
					if (!toHolder.isCircular) {
						throw new IllegalStateException("This ViewInfoHOlder doesn't represent a circular view");
					}
					toRadius = toHolder.radius;
				} else toRadius = CircularRevealVisibility.hypotCorner(toHolder.getScaledWidth(), toHolder.getScaledHeight(), 0.5f * toHolder.getScaledWidth(), 0.5f * toHolder.getScaledHeight());

				//Make a circular reveal animation!
				final Animator reveal = ViewAnimationUtils.createCircularReveal(this.viewBounds.view, Math.round(siblingHolder.getScaledWidth() / 2.0f), Math.round(siblingHolder.getScaledHeight() / 2.0f),
						fromRadius, toRadius	);

				// A final radius under 4dp means the view ends practically invisible, so it is
				// hidden when the reveal ends or is canceled.
				if(toRadius < Dimens.DP4) {
					reveal.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationCancel(Animator animation) {
							SingleViewAnimator.this.viewBounds.view.setVisibility(View.INVISIBLE);
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							SingleViewAnimator.this.viewBounds.view.setVisibility(View.INVISIBLE);
						}
					});
				}
				animators.add(reveal);

				// Corners are the from and to centers offset by half the sibling's size, so the
				// box size stays constant while it moves. Example: a 200x100 sibling centered at
				// (300, 400) gives corners (200, 350) and (400, 450).
				this.bottomRightPoint = new PointF(fromCenterX + siblingHolder.getScaledWidth() / 2.0f,
						fromCenterY + siblingHolder.getScaledHeight() / 2.0f);
				animators.add(ObjectAnimator.ofObject(this.viewBounds, BOTTOM_RIGHT, null, this.pathBuilder.buildCurvedPath(this.bottomRightPoint.x, this.bottomRightPoint.y,
						toCenterX + siblingHolder.getScaledWidth() / 2.0f, toCenterY + siblingHolder.getScaledHeight() / 2.0f)));
				this.topLeftPoint = new PointF(fromCenterX - siblingHolder.getScaledWidth() / 2.0f, fromCenterY - siblingHolder.getScaledHeight() / 2.0f);
				animators.add(ObjectAnimator.ofObject(this.viewBounds, TOP_LEFT, null, this.pathBuilder.buildCurvedPath(this.topLeftPoint.x, this.topLeftPoint.y,
						toCenterX - siblingHolder.getScaledWidth() / 2.0f, toCenterY - siblingHolder.getScaledHeight() / 2.0f)));
			} else {
				//Normal cals

				bottomRightPoint = new PointF(fromRight, fromBottom);
				// Each corner follows its own curved path from the from rectangle to the to
				// rectangle.
				animators.add(ObjectAnimator.ofObject(this.viewBounds, BOTTOM_RIGHT, null, this.pathBuilder.buildCurvedPath(fromRight, fromBottom, toRight, toBottom)));
				topLeftPoint = new PointF(fromLeft, fromTop);
				animators.add(ObjectAnimator.ofObject(this.viewBounds, TOP_LEFT, null, this.pathBuilder.buildCurvedPath(fromLeft, fromTop, toLeft, toTop)));
			}

			// Drives setAnimationProgress, the third value ViewBounds waits for in each frame.
			animators.add(ObjectAnimator.ofFloat(this.viewBounds, "animationProgress", 0, 1));
		}

		if(!smallFrom && !smallTo && view.getBackground() instanceof ItemBackgroundDrawable) {
			//Animate the normal state color of ItemBackgroundDrawable

			//We read backgrounds colors
			final Integer fromColor = fromHolder == null ? null : (fromHolder.dominantBackgroundColor);
			final Integer toColor = toHolder == null ? null : (toHolder.dominantBackgroundColor);
			//If a holder has no background color information, we retrieve it from the current background
			final Integer currentColor = ViewUtils.getBackgroundColor(view);
			// Runs only when at least one holder has a color; the other side falls back to the
			// view's current background color.
			if(toColor != null || fromColor != null) {
				Integer fromColorFinal = fromColor == null ? currentColor : fromColor;
				Integer toColorFinal = toColor == null ? currentColor : toColor;
				if(!(fromColorFinal == null || toColorFinal == null)) {
					// A fully transparent side takes the other side's RGB with zero alpha, so the
					// color fades in or out instead of passing through another hue. Example: from
					// 0x00000000 and to 0xFF2196F3 make from 0x002196F3.
					if(Color.alpha(fromColorFinal) == 0) fromColorFinal = toColorFinal & 0x00FFFFFF;
					if(Color.alpha(toColorFinal) == 0) toColorFinal = fromColorFinal & 0x00FFFFFF;
					((ItemBackgroundDrawable)view.getBackground()).initNormalStateColor(fromColorFinal);
					// The drawable is initialized first, so it shows the start color even when no
					// animator is added.
					if(!toColorFinal.equals(fromColorFinal)) animators.add(ObjectAnimator.ofArgb(view.getBackground(), "normalStateColor", fromColorFinal, toColorFinal));
				}
			}
		}

		// The start alpha is applied immediately so the view is correct before the animator runs.
		view.setAlpha(fromAlpha);
		if(fromAlpha != toAlpha) {
			animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha));
		}
	}

	/**
	 * Returns a factor from 1 to 1.6 that grows with how different the two states' areas are, and
	 * 1 if any dimension is zero. Both areas are clamped between a 100dp square and half the
	 * screen area. Example: clamped areas 10000 and 40000 give ratio 4, then (4-1)/300 = 0.01 and
	 * a factor of 1.01; reaching 1.6 needs a ratio of 181 or more.
	 */
	public float getTransitionScale() {
		if(fromInfo.getScaledHeight() == 0 || fromInfo.getScaledWidth() == 0 || toInfo.getScaledHeight() == 0 ||toInfo.getScaledWidth() == 0) return 1;
		final float maxArea = Dimens.displayMetrics.widthPixels * Dimens.displayMetrics.heightPixels / 2;
		final float minArea = Dimens.dpToPx(100) * Dimens.dpToPx(100);
		final float fromSize = ParcelUtil.clampFloat(minArea, maxArea, fromInfo.getScaledWidth() * fromInfo.getScaledHeight());
		final float toSize = ParcelUtil.clampFloat(minArea, maxArea, toInfo.getScaledWidth() * toInfo.getScaledHeight());
		float diff = fromSize / toSize;//Ratio between the clamped areas, turned to be at least 1 below
		if(diff < 1) diff = 1 / diff;
		diff -= 1;
		return 1 + ParcelUtil.clampFloat(0f, 0.6f, diff / 300);
	}

}
