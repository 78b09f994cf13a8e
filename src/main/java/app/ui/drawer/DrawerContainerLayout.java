/*
 * Wraps a ContentContainerLayout as the content of a DrawerLayout and owns one start drawer view.
 * Depending on the width left after minContentSize, onMeasure places that drawer either inside the
 * content container as a role-3 side panel or on this layout as a sliding overlay. Bar heights,
 * slide progress, size and the drawer mode are kept in observable fields, and changes to the first
 * three invalidate the view so dispatchDraw repaints the bar scrims. It also installs itself as
 * the hierarchy listener on nested view groups, so each descendant added is reported to registered
 * listeners and to ContainerListener or AddedToHostCallback views.
 */
package app.ui.drawer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.ui.stack2.ContainerListener;
import app.ui.util.Dimens;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.MutableFieldFactory;
import app.dataflow.field.MutableState;
import app.concurrent.TripleListCall;
import f.a.c.observer.ChangeListener;
import app.dataflow.operators.ParcelUtil;
import app.listeners.ListenerCollection;
import app.listeners.ListenerProvider;

import java.util.ArrayList;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.collections.CollectionsKt;

public class DrawerContainerLayout extends DrawerLayout implements ViewGroup.OnHierarchyChangeListener, ChangeListener<Object>, DrawerLayout.DrawerListener{

	public final ContentContainerLayout contentContainer;
	public View leftDrawerView;

	public final MutableField<Boolean> drawerOpenFlag = MutableFieldFactory.mutableOf(false);
	public final MutableField<Boolean> isLinearizedLeft = new MutableState<>(false); // switches between overlay and linear drawer
	public final MutableField<Integer> totalWidth = new MutableState<>(0);
	public final MutableField<Integer> totalHeight = new MutableState<>(0);
	public final MutableField<Integer> statusBarHeight = new MutableState<>(0);
	public final MutableField<Integer> navigationBarHeight = new MutableState<>(0);
	public final MutableField<Float> drawerSlideProgress = new MutableState<>(0F);
	/**
	 * Called for each view reported by onChildViewAdded, including nested descendants.
	 */
	public final ListenerProvider<ChildViewAddedListener> hierarchyChangeListeners = new ChildViewListeners();
	/**
	 * Recoloured on every draw from the slide progress.
	 */
	public final Paint statusBarScrimPaint = new Paint();
	public final Paint navigationBarScrimPaint = new Paint();
	/**
	 * Preferred overlay drawer width; onMeasure caps it by the smaller screen dimension less
	 * Dimens.DP48.
	 */
	public int drawerWidth;
	/**
	 * Linear mode needs at least this much width after minContentSize is subtracted.
	 */
	public int minOpenWidth;
	public int minContentSize;

	/**
	 * Forces the next measure to place the drawer even when isLinearizedLeft already matches the
	 * mode; attachDrawer sets it again.
	 */
	public boolean firstMeasure = true;
	/**
	 * False keeps the drawer locked closed (no swipe opens it); the host enables it once its drawer
	 * is attached.
	 */
	public final MutableField<Boolean> drawerEnabled = new MutableState<>(false);
	/** Kept in a field: the field holds its listeners weakly. */
	public final ChangeListener<Boolean> drawerLockUpdater = (source, enabled) -> setDrawerLockMode(enabled ? LOCK_MODE_UNLOCKED : LOCK_MODE_LOCKED_CLOSED);
	/** The widest the host lets its drawer be (MainScreenBase: 296dp); 0 when it sets none. */
	public int drawerMaxWidth;
	/** Set by the host once the drawer view and its widths are in place. */
	public boolean drawerConfigured;

	{
		// Runs after the DrawerLayout constructor and after the field initializers above, so the
		// fields and listeners used here already exist. The hierarchy listener is set before the
		// content container is added so that the container is reported too; -1 is MATCH_PARENT for
		// both sizes.
		setWillNotDraw(false);
		setOnHierarchyChangeListener(this);
		contentContainer = new ContentContainerLayout(getContext());
		addView(contentContainer, -1, -1);

		addDrawerListener(this);

		// onChanged throws for any other field, so only these three may use this as their
		// listener.
		statusBarHeight.listenerSet().addListener(this);
		navigationBarHeight.listenerSet().addListener(this);
		drawerSlideProgress.listenerSet().addListener(this);
		drawerEnabled.listenerSet().addListener(drawerLockUpdater);
		setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);

		// Not linearized gives 0; linearized but not yet laid out (measured width 0) falls back to
		// the requested leftDrawerWidth; otherwise the measured width is used. contentContainer
		// must already be assigned for these fields.
		bestLinearizedLeftDrawerWidth = ParcelUtil.combineFields((java.util.List) CollectionsKt.listOf(new Field2[]{contentContainer.leftDrawerWidth, getActualLinearizedLeftDrawerWidth(), isLinearizedLeft}), new TripleListCall((kotlin.jvm.functions.Function3<Integer, Integer, Boolean, Integer>) (f1, v, old)->{
			if(!old)
				return 0;
			if(v == 0)
				return f1;
			return v;
		}));

	}

	public DrawerContainerLayout(Context context){
		super(context);
	}

	/**
	 * Closes, with animation, the first direct child that is an open drawer and returns true, or
	 * returns false if none is open. isDrawerOpen throws IllegalArgumentException for non-drawer
	 * children such as the content container, and the outer catch skips them; errors from closing
	 * are dropped.
	 */
	public boolean attachFirstDrawerChild(){
		for(int i=0;i<getChildCount();i++){
			try{
				if(!isDrawerOpen(getChildAt(i)))
					continue;
				try{
					super.closeDrawer(getChildAt(i), true);
				}
				catch(Exception w){
				}
				return true;
			}catch(IllegalArgumentException ignored){}
		}
		return false;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		int consumedWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// Example: 1200px wide with minContentSize 600 and minOpenWidth 500 gives 600 >= 500, so
		// the drawer goes linear; at 1000px wide it becomes an overlay.
		int proposedWidth = consumedWidth - minContentSize;
		if(leftDrawerView != null){
			if(proposedWidth >= minOpenWidth){
				// Moves only on the first measure or on a mode change, so repeated measures don't
				// re-add the view. Elevation and visibility are reset because DrawerLayout gives
				// its drawers elevation and hides closed ones.
				if(firstMeasure || !isLinearizedLeft.getValue()){
					detachFromParent(leftDrawerView);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
						leftDrawerView.setElevation(0);
					leftDrawerView.setVisibility(View.VISIBLE);
					contentContainer.setLeftDrawer(leftDrawerView);
					isLinearizedLeft.setValue(true);
					// Slide progress is reset on both switches so the bar scrims don't keep an
					// overlay's darkness.
					drawerSlideProgress.setValue(0f);
				}
			}else{
				if(firstMeasure || isLinearizedLeft.getValue()){
					detachFromParent(leftDrawerView);
					addView(leftDrawerView, new DrawerLayout.LayoutParams(Math.min(drawerWidth, Math.min(
							Dimens.displayMetrics.heightPixels,
							Dimens.displayMetrics.widthPixels
					) - Dimens.DP48), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
					isLinearizedLeft.setValue(false);
					drawerSlideProgress.setValue(0f);
				}
			}
			firstMeasure = false;
		}
		// Measured after any move, so this pass already sees the drawer in its new parent.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		totalWidth.setValue(getMeasuredWidth());
		// Height excludes vertical padding; width does not.
		totalHeight.setValue(getMeasuredHeight() - getPaddingBottom() - getPaddingTop());
	}

	/**
	 * Makes the given view this layout's start drawer; the next measure places it beside the content
	 * or over it (see onMeasure).
	 */
	public void attachDrawer(View drawer){
		// Detaches the old drawer only when it differs; attaching the same view again keeps it and
		// just forces a re-placement.
		if(leftDrawerView != drawer)
			detachFromParent(leftDrawerView);
		leftDrawerView = drawer;
		firstMeasure = true;
		requestLayout();
	}

	/**
	 * No-op for null or parentless views; otherwise the view is removed from whichever parent
	 * holds it, either this layout or the content container.
	 */
	public final void detachFromParent(View view){
		if(view == null)
			return;
		if(view.getParent() == null)
			return;
		((ViewGroup) view.getParent()).removeView(view);
	}

	@Override
	public void onDrawerStateChanged(int newState){
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset){
		// Non-finite offsets are dropped so the scrim alpha math stays in range.
		if(Float.isInfinite(slideOffset) || Float.isNaN(slideOffset))
			return;
		drawerSlideProgress.setValue(slideOffset);
	}

	@Override
	public void onDrawerClosed(View drawerView){
	}


	@Override
	public void onDrawerOpened(View drawerView){
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public WindowInsets dispatchApplyWindowInsets(final WindowInsets insets){
		// Stored before the base class handles the insets; each change invalidates through
		// onChanged.
		statusBarHeight.setValue(insets.getSystemWindowInsetTop());
		navigationBarHeight.setValue(insets.getSystemWindowInsetBottom());
		return super.dispatchApplyWindowInsets(insets);
	}

	@Override
	public void dispatchDraw(Canvas canvas){
		super.dispatchDraw(canvas);
		int statusBarHeight = this.statusBarHeight.getValue();
		if(statusBarHeight > 0){
			// The status bar scrim reaches a quarter of full black; e.g. progress 0.5 gives alpha
			// round(31.875) = 32, and fully open gives 64.
			float slideProgress = drawerSlideProgress.getValue() * 0.25f;
			statusBarScrimPaint.setColor(Color.argb(Math.round(255f * slideProgress), 0, 0, 0));
			canvas.drawRect(0, 0, getWidth(), statusBarHeight, statusBarScrimPaint);
		}
		int navigationBarHeight = this.navigationBarHeight.getValue();
		if(navigationBarHeight > 0){
			// The navigation bar scrim scales to full black and below Android Q never goes under
			// 0.4 (alpha 102); e.g. progress 0.5 gives alpha 128.
			float slideProgress = drawerSlideProgress.getValue() * 1f;
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
				slideProgress = Math.max(slideProgress, 0.4f);
			navigationBarScrimPaint.setColor(Color.argb(Math.round(255f * slideProgress), 0, 0, 0));
			canvas.drawRect(0, getHeight() - navigationBarHeight, getWidth(), getHeight(), navigationBarScrimPaint);
		}
	}

	@Override
	public void closeDrawer(View drawerView, boolean immediately){
		try{
			// Exceptions from the base close, such as for a view that isn't a drawer, are dropped.
			super.closeDrawer(drawerView, immediately);
		}catch(Exception ignored){}
	}

	public Field2<Integer> getActualHeroHeight(){
		return contentContainer.getActualHeroHeight();
	}

	/**
	 * Measured width of the role-3 panel in the content container; 0 after a global layout with no
	 * such child.
	 */
	public Field2<Integer> getActualLinearizedLeftDrawerWidth(){
		return contentContainer.getActualLeftDrawerWidth();
	}

	public final Field2<Integer> bestLinearizedLeftDrawerWidth;

	public Field2<Integer> getBestLinearizedLeftDrawerWidth(){
		return bestLinearizedLeftDrawerWidth;
	}

	public ContentContainerLayout getContentContainerView(){
		return contentContainer;
	}

	public Field2<Float> getDrawerSlideProgress(){
		return drawerSlideProgress;
	}

	public ListenerProvider<ChildViewAddedListener> getHierarchyChangeListenerListenersManager(){
		return hierarchyChangeListeners;
	}

	public Field2<Boolean> getIsLinearizedLeft(){
		return isLinearizedLeft;
	}

	public Field2<Integer> getNavigationBarHeight(){
		return navigationBarHeight;
	}

	public Field2<Integer> getSmallTargetVisualTopPadding(){
		return contentContainer.getSmallTargetVisualTopPadding();
	}

	public Field2<Integer> getStatusBarHeight(){
		return statusBarHeight;
	}

	public Field2<Integer> getTargetVisualTopPadding(){
		return contentContainer.getTargetVisualTopPadding();
	}

	public Field2<Integer> getTotalHeight(){
		return totalHeight;
	}

	public Field2<Integer> getTotalWidth(){
		return totalWidth;
	}

	public interface ChildViewAddedListener{
		void onChildViewAdded(View parent, View child);
	}

	@Override
	public void onChildViewAdded(final View parent, final View child){
		// Order: registered listeners, then ContainerListener, then AddedToHostCallback, then
		// recursion. Nested groups get this as their hierarchy listener, replacing any they had,
		// and their existing children are replayed, so later additions anywhere below are also
		// reported; nested DrawerContainerLayouts keep their own.
		hierarchyChangeListeners.call().onChildViewAdded(parent, child);
		if(child instanceof ContainerListener){
			((ContainerListener)child).onContainerChanged(this);
		}
		if(child instanceof AddedToHostCallback){
			((AddedToHostCallback)child).onHostAdded();
		}
		if(child instanceof ViewGroup && !(child instanceof DrawerContainerLayout)){
			((ViewGroup) child).setOnHierarchyChangeListener(this);
			for(int i = 0; i < ((ViewGroup) child).getChildCount(); i++){
				onChildViewAdded(child, ((ViewGroup) child).getChildAt(i));
			}
		}
	}

	@Override
	public void onChildViewRemoved(final View parent, final View child){
		// Mirrors onChildViewAdded by clearing the listener down the subtree; no listeners are
		// notified.
		if(child instanceof ViewGroup && !(child instanceof DrawerContainerLayout)){
			((ViewGroup) child).setOnHierarchyChangeListener(null);
			for(int i = 0; i < ((ViewGroup) child).getChildCount(); i++){
				onChildViewRemoved(child, ((ViewGroup) child).getChildAt(i));
			}
		}
	}

	@Override
	public void onChanged(Field2<?> flow, Object value){
		if(flow == statusBarHeight || flow == navigationBarHeight){
			invalidate();
		}else if(flow == drawerSlideProgress){
			// Scrims draw only when a bar height is positive, so slide changes otherwise need no
			// redraw.
			if(statusBarHeight.getValue() > 0 || navigationBarHeight.getValue() > 0){
				invalidate();
			}
		} else {
			throw new IllegalStateException("Which field?");
		}
	}

	/**
	 * Takes effect on the next measure; no layout is requested here.
	 */
	public void setMinContentSize(int minContentSize){
		this.minContentSize = minContentSize;
	}

	/**
	 * Closes every drawer of this layout, with the slide animation when animate is set.
	 */
	public void close(boolean animate) {
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			final ViewGroup.LayoutParams params = child.getLayoutParams();
			// Only direct children with DrawerLayout params and a gravity count, so the content
			// container is skipped and a linear drawer inside it is left alone.
			if (params instanceof DrawerLayout.LayoutParams && ((DrawerLayout.LayoutParams) params).gravity != Gravity.NO_GRAVITY) {
				closeDrawer(child, animate);
			}
		}
	}
}
