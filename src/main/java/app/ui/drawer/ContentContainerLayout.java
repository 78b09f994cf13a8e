/*
 * Lays out the main content area as a CoordinatorLayout whose children carry RoleLayoutParams. A
 * numeric role picks each child's size, and together with a zOrder it decides both the insertion
 * index (addViewOrdered) and the cached drawing order (getChildDrawingOrder). Requested sizes live
 * in observable fields, and the constructor subscribes applyHeroHeight and applyLeftDrawerWidth so
 * that a change resizes the matching children with a transition. After each global layout the
 * measured hero height, the role-3 width and top paddings derived from them are published. Window
 * insets go into lastInsets and reach systemInsets at once when they grow, or after 100 ms
 * otherwise; they are then drawn as black side scrims.
 */
package app.ui.drawer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.view.main.MainThread;
import app.ui.util.Dimens;
import app.ui.util.ListPools;
import app.dataflow.Field2;
import app.dataflow.FieldFactory;
import app.dataflow.MutableField;
import app.dataflow.MutableFieldFactory;
import app.dataflow.WritableField;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import view.binding.ViewBindingsKt;
import app.util.ViewUtils;

import java.util.ArrayList;

public class ContentContainerLayout extends CoordinatorLayout implements ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * Requested width for role-3 children; the constructor sets it to 272dp, and each change is
	 * pushed into their layout params by applyLeftDrawerWidth.
	 */
	public final MutableField<Integer> leftDrawerWidth = MutableFieldFactory.mutableOf(0);
	/**
	 * Requested height for role-1 children, which this class writes only in updateHeroHeight;
	 * heroHeightFlow wraps it and is the field the constructor observes.
	 */
	public final MutableField<Integer> heroHeight = new MutableState<>(0);
	public final WritableField<Integer> heroHeightFlow = FieldFactory.wrapField(heroHeight);
	/**
	 * Sizes read back by onGlobalLayout after layout, as opposed to the requested ones above; 0
	 * when no child has the role.
	 */
	public final MutableField<Integer> actualLeftDrawerWidth = new MutableState<>(0);
	public final MutableField<Integer> actualHeroHeight = new MutableState<>(0);
	/**
	 * Published by onGlobalLayout from the measured hero height less 80dp (144dp for the small
	 * variant).
	 */
	public final MutableField<Integer> targetVisualTopPadding = new MutableState<>(0);
	public final MutableField<Integer> smallTargetVisualTopPadding = new MutableState<>(0);
	/**
	 * Latest insets reported by the window; systemInsets only catches up when insetsUpdater runs.
	 */
	public final Rect lastInsets = new Rect(0, 0, 0, 0);

	public final MutableField<Rect> systemInsets = new MutableState<>(new Rect(0, 0, 0, 0));

	/**
	 * Child indices in draw order, rebuilt lazily by getChildDrawingOrder; onViewAdded and
	 * onViewRemoved null it.
	 */
	public int[] drawingOrder;

	/**
	 * Kept as one Runnable instance so removeCallbacks in dispatchApplyWindowInsets can cancel a
	 * pending delayed post; a fresh method reference each time would not match it.
	 */
	public final Runnable insetsUpdater = this::applyInsetsPadding;

	/**
	 * Inner class: its constructor reads heroHeightFlow and leftDrawerWidth from the enclosing
	 * layout, so sizes reflect the values at creation; later changes reach the child only through
	 * applyHeroHeight and applyLeftDrawerWidth.
	 */
	public class RoleLayoutParams extends CoordinatorLayout.LayoutParams{
		public final int role;
		/**
		 * Primary key of drawing and insertion order; lower values are drawn first.
		 */
		public int zOrder;

		/**
		 * Rejects roles 2, 5 and 7 after delegating, so those can only be built through the
		 * four-argument form with an explicit size.
		 */
		public RoleLayoutParams(int role, int zOrder){
			this(role, zOrder, 0, 0);
			if(role == 5 || role == 7 || role == 2){
				throw new IllegalArgumentException("For overlays, use getLayoutParamsContentOverlayInstance");
			}
		}

		public RoleLayoutParams(int role, int zOrder, int width, int height){
			super(width, height);
			this.role = role;
			this.zOrder = zOrder;
			// Roles 1, 3, 4 and 6 override width and height; any role outside 1 to 7 throws, so a
			// built RoleLayoutParams always holds one of those seven.
			switch(role){
				case 1:
					this.width = ViewGroup.LayoutParams.MATCH_PARENT;
					this.height = heroHeightFlow.getValue();
					break;
				case 2:
				case 5:
				case 7:
					// overlay roles keep the given size
					break;
				case 3:
					this.width = leftDrawerWidth.getValue();
					this.height = MATCH_PARENT;
					this.gravity = Gravity.START;
					break;
				case 4:
					this.width = MATCH_PARENT;
					this.height = MATCH_PARENT;
					break;
				case 6:
					this.width = MATCH_PARENT;
					this.height = WRAP_CONTENT;
					break;
				default:
					throw new IllegalStateException("Invalid role " + role);
			}
		}
	}

	/**
	 * Wraps the drawer as role 3 with zOrder -1; onViewAdded then removes the other role-3
	 * children it finds.
	 */
	public void setLeftDrawer(View drawer){
		addView(drawer, new RoleLayoutParams(3, -1));
	}

	public Field2<Integer> getTargetVisualTopPadding(){
		return targetVisualTopPadding;
	}

	public MutableField<Integer> getSmallTargetVisualTopPadding(){
		return smallTargetVisualTopPadding;
	}

	public Field2<Rect> getSystemInsets(){
		return systemInsets;
	}

	/**
	 * Runs directly or posted by dispatchApplyWindowInsets; it copies lastInsets so later writes
	 * to it don't alter the published Rect, pads only left and right, and invalidates so
	 * dispatchDraw repaints the side scrims.
	 */
	public void applyInsetsPadding(){
		systemInsets.setValue(new Rect(lastInsets));
		Rect systemInsets = this.systemInsets.getValue();
		setPadding(systemInsets.left, 0, systemInsets.right, 0);
		invalidate();
	}

	/**
	 * Sets each role-3 child's width from the leftDrawerWidth field; beginDelayedTransition
	 * animates the resulting relayout, and requestLayout is hopped to the main thread when called
	 * elsewhere.
	 */
	public void applyLeftDrawerWidth(Integer leftDrawerWidth){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			TransitionManager.beginDelayedTransition(this);

		for(int i = 0; i < getChildCount(); i++){
			View child = getChildAt(i);
			if(hasRole(child, 3)){
				//noinspection ConstantConditions
				child.getLayoutParams().width = this.leftDrawerWidth.getValue();
				if(MainThread.isMainThread()){
					child.requestLayout();
				}else{
					MainThread.runOnMainThread(child::requestLayout);
				}
			}
		}
	}

	/**
	 * Works like applyLeftDrawerWidth for role-1 children, but takes the height from its argument.
	 */
	public void applyHeroHeight(Integer heroHeightFlow){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			TransitionManager.beginDelayedTransition(this);

		for(int i = 0; i < getChildCount(); i++){
			View child = getChildAt(i);
			if(hasRole(child, 1)){
				//noinspection ConstantConditions
				child.getLayoutParams().height = heroHeightFlow;
				if(MainThread.isMainThread()){
					child.requestLayout();
				}else{
					MainThread.runOnMainThread(child::requestLayout);
				}
			}
		}
	}

	/**
	 * False for children whose params are not RoleLayoutParams.
	 */
	public final boolean hasRole(View child, int rols){
		return child.getLayoutParams() instanceof RoleLayoutParams && ((RoleLayoutParams) child.getLayoutParams()).role == rols;
	}

	/**
	 * scrimPaint already exists here because field initializers run before the constructor body.
	 * The hero height is seeded from the display height before any layout, then both observers are
	 * attached.
	 */
	public ContentContainerLayout(Context context){
		super(context, null);
		scrimPaint.setColor(Color.BLACK);
		setWillNotDraw(false);

		updateHeroHeight(Dimens.displayMetrics.heightPixels);

		ViewUtils.observe(this, heroHeightFlow, this::applyHeroHeight);

		leftDrawerWidth.setValue(Dimens.dpToPx(272));

		ViewUtils.observe(this, leftDrawerWidth, this::applyLeftDrawerWidth);
	}

	@Override
	public int getChildDrawingOrder(int childCount, int i){
		// Rebuilt when no cache exists or the child count changed; adding or removing a child also
		// clears the cache.
		if(drawingOrder == null || drawingOrder.length != getChildCount()){
			ArrayList<Integer> order = ListPools.arrayListPool.acquire();
			try{
				// main roles, sorted by zOrder and then by role
				for(int j = 0; j < getChildCount(); j++){
					View child = getChildAt(j);
					if(child.getLayoutParams() instanceof RoleLayoutParams){
						RoleLayoutParams params = (RoleLayoutParams) child.getLayoutParams();
						if(isMainRole(params.role)){
							// Insertion sort: scan from the end for the first entry this child
							// sorts at or after (higher zOrder, or equal zOrder and a role not
							// lower) and insert behind it, so ties keep child-index order; if none
							// qualifies, k reaching 0 sets pos 0. Example: order [role 1 z0, role
							// 4 z0]; a new role 6 z0 lands at 2, a new role 4 z-1 at 0.
							int pos = order.size();
							for(int k = order.size() - 1; k >= 0; k--){
								int prev = order.get(k);
								//noinspection ConstantConditions
								if(params.zOrder > ((RoleLayoutParams) getChildAt(prev).getLayoutParams()).zOrder || (params.zOrder == ((RoleLayoutParams) getChildAt(prev).getLayoutParams()).zOrder && params.role >= ((RoleLayoutParams) getChildAt(prev).getLayoutParams()).role)){
									pos = k + 1;
									break;
								}
								if(k == 0)
									pos = k;
							}
							order.add(pos, j);
						}
					}
				}
				for(int j = 0; j < getChildCount(); j++){
					View child = getChildAt(j);
					if(child.getLayoutParams() instanceof RoleLayoutParams){
						RoleLayoutParams params = (RoleLayoutParams) child.getLayoutParams();
						if(isMainRole(params.role))
							continue;
						if(params.role == 3){
							// insert after the last child whose role is at most 1
							int pos = -1;
							for(int k = order.size() - 1; k >= 0; k--){
								if(getChildAt(order.get(k)).getLayoutParams() instanceof RoleLayoutParams && ((RoleLayoutParams) getChildAt(order.get(k)).getLayoutParams()).role <= 1){
									pos = k;
									break;
								}
							}
							// Only main roles are in order at this point, so the drawer lands just
							// behind the role-1 entry, e.g. [role 1, role 4] becomes [role 1,
							// drawer, role 4]; with no role-1 child it is drawn first.
							if(pos >= 0)
								order.add(pos + 1, j);
							else
								order.add(0, j);
						}else{
							throw new IllegalStateException();
						}
					}
				}
				// now add all children without role params
				for(int j = 0; j < getChildCount(); j++){
					View child = getChildAt(j);
					if(!(child.getLayoutParams() instanceof RoleLayoutParams)){
						order.add(j);
					}
				}

				// Cached until the next add or remove; the pooled list goes back in finally even
				// if a pass throws.
				drawingOrder = new int[order.size()];
				for(int j = 0; j < order.size(); j++){
					drawingOrder[j] = order.get(j);
				}
			}finally{
				ListPools.arrayListPool.release(order);
			}
		}
		// i is the framework's drawing position; the value returned is the child index to draw
		// there.
		return drawingOrder[i];
	}

	/**
	 * Every role a RoleLayoutParams can hold except 3.
	 */
	public final boolean isMainRole(int role){
		return role == 1 || role == 4 || role == 6 || role == 5 || role == 2 || role == 7;
	}

	/**
	 * For role params, scans from the last child down, skipping children without role params, and
	 * inserts just after the first child whose zOrder or role is lower, or whose role is equal
	 * when bottom is false; index 0 when none matches. Example with [role 1 z0, role 4 z0] and a
	 * new role 4 z0: bottom false gives index 2, bottom true gives index 1, ahead of the existing
	 * role 4.
	 */
	public void addViewOrdered(View child, boolean bottom, ViewGroup.LayoutParams params){
		if(params instanceof RoleLayoutParams){
			int zOrder = ((RoleLayoutParams) params).zOrder;
			int role = ((RoleLayoutParams) params).role;
			int index = 0;
			for(int i = getChildCount() - 1; i >= 0; i--){
				View v = getChildAt(i);
				if(!(v.getLayoutParams() instanceof RoleLayoutParams))
					continue;
				if(((RoleLayoutParams)v.getLayoutParams()).zOrder < zOrder || ((RoleLayoutParams)v.getLayoutParams()).role < role || (((RoleLayoutParams)v.getLayoutParams()).role == role && !bottom)){
					index = i + 1;
					break;
				}
			}
			super.addView(child, index, params);
		}else{
			// super is used so the call doesn't loop back through the addView override below; the
			// base two-argument form appends at the end.
			super.addView(child, params);
		}
	}

	@Override
	public void onViewAdded(View child){
		// Any add clears the cached drawing order before the base class runs.
		drawingOrder = null;
		super.onViewAdded(child);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if(params instanceof RoleLayoutParams){
			int role = ((RoleLayoutParams) params).role;
			// A newly added drawer removes the other role-3 children.
			if(role == 3){
				for(int i = 0; i < getChildCount(); i++){
					if(getChildAt(i) != child){
						if(hasRole(getChildAt(i), role)){
							removeView(getChildAt(i));
						}
					}
				}
			}
		}else if(params instanceof CoordinatorLayout.LayoutParams){
			// Snackbar-style children get bottom padding bound to the bottom system inset, since
			// this layout consumes the insets and pads only its sides.
			if(((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BaseTransientBottomBar.Behavior){
				ViewBindingsKt.setPaddingBottom(child, systemInsets.map(i->i.bottom));
			}
		}
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params){
		addViewOrdered(child, false, params);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WindowInsets dispatchApplyWindowInsets(WindowInsets insets){
			lastInsets.set(
					insets.getSystemWindowInsetLeft(),
					insets.getSystemWindowInsetTop(),
					insets.getSystemWindowInsetRight(),
					insets.getSystemWindowInsetBottom()
			);
			Rect systemInsets = this.systemInsets.getValue();
			// Growing insets apply at once; equal or shrinking ones wait 100 ms, and a newer
			// report cancels the pending update. Example: applied left 0 and new left 48 applies
			// now; applied 48 and new 0 waits.
			boolean shouldApply = systemInsets.left < lastInsets.left || systemInsets.right < lastInsets.right || systemInsets.top < lastInsets.top || systemInsets.bottom < lastInsets.bottom;
			removeCallbacks(insetsUpdater);
			if(shouldApply){
				insetsUpdater.run();
			}else{
				postDelayed(insetsUpdater, 100);
			}
			// Consumed so children don't receive the system window insets again, since this layout
			// applies them itself.
			insets = insets.consumeSystemWindowInsets();
		return insets;
	}

	@Override
	public void dispatchDraw(Canvas canvas){
		// Paints the left and right inset strips, which the horizontal padding leaves free of
		// children, before the children draw.
		Rect systemInsets = this.systemInsets.getValue();
		canvas.drawRect(0, 0, (float) systemInsets.left, getHeight(), scrimPaint);
		canvas.drawRect(getWidth() - systemInsets.right, 0, getWidth(), getHeight(), scrimPaint);
		super.dispatchDraw(canvas);
	}

	public final Paint scrimPaint = new Paint();

	public Field2<Integer> getActualLeftDrawerWidth(){
		return actualLeftDrawerWidth;
	}

	public Field2<Integer> getActualHeroHeight(){
		return actualHeroHeight;
	}

	/**
	 * True when the applied bottom inset exceeds 200dp.
	 */
	public final Field2<Boolean> insetsExceedThreshold = systemInsets.map(it->it.bottom>Dimens.dpToPx(200));

	@Override
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
		// Paired with the removal on detach; this registration is what drives onGlobalLayout.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	@Override
	public void removeView(View view){
		// Null is ignored instead of reaching the base class.
		if(view == null)
			return;
		super.removeView(view);
	}

	@Override
	public boolean isChildrenDrawingOrderEnabled(){
		// Needed for the framework to consult getChildDrawingOrder.
		return true;
	}

	/**
	 * Largest extents of children that declare an insetEdge, recomputed on every layout.
	 */
	public final MutableField<Float> leftInset = new MutableState<>(0f);
	public final MutableField<Float> topInset = new MutableState<>(0f);
	public final MutableField<Float> rightInset = new MutableState<>(0f);
	public final MutableField<Float> bottomInset = new MutableState<>(0f);

	@Override
	public void onLayout(final boolean changed, final int l, final int t, final int r, final int b){
		super.onLayout(changed, l, t, r, b);
		float leftInset = 0f;
		float topInset = 0f;
		float rightInset = 0f;
		float bottomInset = 0f;
		for(int i = 0; i < getChildCount(); i++){
			final View child = getChildAt(i);
			final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) (child.getLayoutParams());
			// Children without an insetEdge reserve no space.
			if(lp.insetEdge == 0)
				continue;
			// Vertical and horizontal edges are checked separately, so one child can add to two
			// insets. Example: in a 2000px-tall layout, a bottom-edge child whose top is 1800
			// gives bottomInset 200.
			switch(lp.insetEdge & Gravity.VERTICAL_GRAVITY_MASK){
				case Gravity.TOP:
					topInset = Math.max(topInset, child.getBottom());
					break;
				case Gravity.BOTTOM:
					bottomInset = Math.max(bottomInset, getHeight() - child.getTop());
					break;
			}
			switch(lp.insetEdge & Gravity.HORIZONTAL_GRAVITY_MASK){
				case Gravity.LEFT:
					leftInset = Math.max(leftInset, child.getRight());
					break;
				case Gravity.RIGHT:
					rightInset = Math.max(rightInset, getWidth() - child.getLeft());
					break;
			}
		}
		this.leftInset.setValue(leftInset);
		this.topInset.setValue(topInset);
		this.rightInset.setValue(rightInset);
		this.bottomInset.setValue(bottomInset);
	}

	public Field2<Float> getLeftInset(){
		return leftInset;
	}

	public Field2<Float> getTopInset(){
		return topInset;
	}

	public Field2<Float> getRightInset(){
		return rightInset;
	}

	public Field2<Float> getBottomInset(){
		return bottomInset;
	}

	@Override
	public void onViewRemoved(View child){
		drawingOrder = null;
		super.onViewRemoved(child);
	}

	@Override
	public void onGlobalLayout(){
		// Recomputes the requested hero height from the current layout height, then reads back
		// what was actually laid out; with several role-1 or role-3 children the last one wins.
		updateHeroHeight(getHeight());

		int heroHeight = 0;
		int leftDrawer = 0;

		for(int i = 0; i < getChildCount(); i++){
			if(hasRole(getChildAt(i), 1)){
				heroHeight = getChildAt(i).getHeight();
			}else if(hasRole(getChildAt(i), 3)){
				leftDrawer = getChildAt(i).getWidth();
			}
		}

		actualHeroHeight.setValue(heroHeight);

		// Each padding subtracts a fixed offset from the measured hero height and passes it to
		// ParcelUtil.clampInt together with 0 and the hero height.
		int targetVisualTopPadding = Math.round(ParcelUtil.clampInt(0, (int) heroHeight, heroHeight - Dimens.dpToPx(80)));
		int smallTargetVisualTopPadding = Math.round(ParcelUtil.clampInt(0, (int) heroHeight, heroHeight - Dimens.dpToPx(144)));

		this.targetVisualTopPadding.setValue(targetVisualTopPadding);
		this.smallTargetVisualTopPadding.setValue(smallTargetVisualTopPadding);

		this.actualLeftDrawerWidth.setValue(leftDrawer);
	}

	public final void updateHeroHeight(int newHeight){
		// Only two outcomes: 272dp when the height is at least 400dp, otherwise 240dp; e.g. a
		// 640dp-tall layout gives 272dp and a 360dp-tall one gives 240dp.
		heroHeight.setValue(Dimens.dpToPx(Dimens.pxToDp(newHeight)>=400 ? 272 :240));
	}
}
