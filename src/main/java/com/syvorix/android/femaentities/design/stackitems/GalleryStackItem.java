/*
 * Lays a full-screen gallery of items over the previous stack item. The screen has no primary
 * view. Its toolbar is the secondary view, and the content view stacks an overlay, a dimming layer
 * and the ImageGallery. GalleryTransitionAdapter maps shared elements between screens:
 * collectViewInfos captures the pages that are laid out, and mapUnmatchedViews builds view infos
 * for items that have no page on screen. It does this by binding, measuring and placing a
 * throwaway view. pagerView is set in newContentView and cleared in onContentViewDetached, and the
 * adapter reads it, so it works only while the content view is attached.
 */
package com.syvorix.android.femaentities.design.stackitems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import app.ui.gallery.ImageGallery;
import app.ui.stack.GalleryClickListener;

import fema.moviesfad.R;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.transition.animator.FadeAnimators;
import app.ui.transition.animator.TransitionAnimators;
import ui.transition.holder.SharedElementMapper;
import ui.transition.holder.ViewInfoHolder;
import app.ui.widget.ScrimInsetsLayout;
import app.ui.widget.StackItemOverlay;
import app.ui.widget.ToolbarContainer;

import app.ui.util.ViewStyles;
import app.base2.BaseApplication;

import app.dataflow.Field2;
import view.binding.ViewBindingsKt;

import app.util.ViewUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Stack item that shows a list of items inside an image gallery,
 * laid over the previous stack item.
 */
public abstract class GalleryStackItem<T> extends StackScreen<View, View, View> {
	
	/**
	 * The drawable is loaded once, when the class initialises, so the application must already be
	 * available. Every instance uses this same drawable.
	 */
	public static final Drawable navigationIcon = BaseApplication.get().getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
	
	/**
	 * This is the wildcard field cast unchecked in the constructor, so code should only read from
	 * the list.
	 */
	public final Field2<List<T>> items;
	
	/**
	 * The field is null until newContentView runs and again after onContentViewDetached.
	 */
	public ImageGallery<T> pagerView;

	public static abstract class GalleryTransitionAdapter<T, V extends View> extends SharedElementMapper {
		public abstract V createView(GalleryStackItem<T> tag);
		public abstract void bindItem(T data, V view);

		@Override
		public View createViewForItem(StackScreen screen, ViewInfoHolder originalView, Object data, boolean containsContentHolder) {
			final GalleryStackItem<T> tag = (GalleryStackItem<T>) screen;
			final V view = createView(tag);
			//noinspection unchecked
			bindItem((T) data, view);
			return view;
		}

		@Override
		public HashMap mapUnmatchedViews(StackScreen screen, View content, HashMap missingEpicenterViewWithExtras) {
			final GalleryStackItem<T> tag = (GalleryStackItem<T>) screen;

			final ViewGroup viewPager = tag.pagerView.getPaddedViewPager();
			final HashMap<Integer, ViewInfoHolder> positions = new HashMap<>(missingEpicenterViewWithExtras.size());
			for (Object o : missingEpicenterViewWithExtras.entrySet()) {
				final ViewInfoHolder viewInfo = (ViewInfoHolder) ((Map.Entry) o).getKey();
				final T data = (T) ((Map.Entry) o).getValue();

				final int i = tag.items.getValue().indexOf(data);
				if (i >= 0)
					positions.put(i, viewInfo);
			}

			// The result maps each page index that findChildPositions returns to an int[] offset,
			// read below as x then y.
			final Map offsets = ViewUtils.findChildPositions(viewPager, positions.keySet(), true);

			final HashMap<ViewInfoHolder, ViewInfoHolder> result = new HashMap<>(offsets.size());

			// One view is reused for every entry: it is bound, measured, laid out and captured
			// before the next bind overwrites it.
			final V fakeView = createView(tag);

			for (Object o : offsets.entrySet()) {
				final Integer pageIndex = (Integer) ((Map.Entry) o).getKey();
				final int[] offset = (int[]) ((Map.Entry) o).getValue();
				final ViewInfoHolder viewInfo = positions.get(pageIndex);
				if (viewInfo == null)
					continue;

				final Object data = missingEpicenterViewWithExtras.get(viewInfo);
				if (data == null)
					throw new NullPointerException();
				//noinspection unchecked
				bindItem((T) data, fakeView);

				// The view is measured exactly to the pager's inner size. For example, a width of
				// 1080 with 40 padding on each side gives 1000.
				fakeView.measure(View.MeasureSpec.makeMeasureSpec(viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight(), View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(viewPager.getHeight() - viewPager.getPaddingTop() - viewPager.getPaddingBottom(), View.MeasureSpec.EXACTLY));
				fakeView.layout(0, 0, fakeView.getMeasuredWidth(), fakeView.getMeasuredHeight());
				final ViewInfoHolder viewHolder = ViewInfoHolder.captureLocated(fakeView);
				// Subtracting the captured left and top and then adding the offset moves the
				// capture onto the page's position in the pager.
				viewHolder.translateX(-viewHolder.left + offset[0]);
				viewHolder.translateY(-viewHolder.top + offset[1]);

				viewHolder.putExtra("EXTRA_PRESENTED_OBJECT_TAG", missingEpicenterViewWithExtras.get(viewInfo));

				result.put(viewInfo, viewHolder);
			}
			return result;
		}

		@Override
		public Set collectViewInfos(StackScreen screen, View content) {
			final GalleryStackItem<T> tag = (GalleryStackItem<T>) screen;
			final ViewGroup viewPager = tag.pagerView.getPaddedViewPager();

			// Each current child of the padded pager is captured together with its children. Pages
			// that are not laid out are missing here, and mapUnmatchedViews covers them.
			final Set<ViewInfoHolder> viewLocations = new HashSet<ViewInfoHolder>(viewPager.getChildCount());

			for (int i = 0, len = viewPager.getChildCount(); i < len; i++) {
				View viewAt = viewPager.getChildAt(i);
				final ViewInfoHolder capture = ViewInfoHolder.captureWithChildren(viewAt);
				viewLocations.add(capture);
			}

			return viewLocations;
		}

		public GalleryTransitionAdapter(String extraTag) {
			super(extraTag);
		}
	}


	public GalleryStackItem(Field2<? extends List<? extends T>> items, StackManager layoutStackManager) {
		super(layoutStackManager);
		//noinspection unchecked
		this.items = (Field2<List<T>>) items;
	}

	@Override
	public TransitionAnimators getExitAnimator() {
		return new FadeAnimators();
	}

	@Override
	public boolean isContentPersistent() {
		return true;
	}

	@Override
	public boolean isSecondaryPersistent() {
		return true;
	}

	// No primary view of its own (hasPrimaryView is false): the hero image under it stays.
	@Override
	public boolean isPrimaryPersistent() {
		return true;
	}

	@Override
	public boolean allowsOverlap() {
		return true;
	}

	@Override
	public boolean isOverlay() {
		return true;
	}

	@Override
	public boolean hasPrimaryView() {
		return false;
	}

	@Override
	public View newPrimaryView() {
		return null; // No primary view
	}

	@Override
	public ScrimInsetsLayout<ToolbarContainer> newSecondaryView() {
		final Context context = getContext();
		// The same dark action bar overlay is passed as both context arguments of the toolbar
		// container.
		final ContextThemeWrapper toolbarOverlay = new ContextThemeWrapper(context, R.style.ThemeOverlay_AppCompat_Dark_ActionBar);
		final ToolbarContainer tabbedToolbar = new ToolbarContainer(toolbarOverlay, toolbarOverlay);
		// PopupThemeSetter runs with the darkThemeEnabled value, so the popup theme follows the
		// dark-mode flag.
		ViewUtils.bind(tabbedToolbar, ViewStyles.darkThemeEnabled, new PopupThemeSetter(tabbedToolbar));
		tabbedToolbar.setApplyDefaultBehaviorInLayoutManager(true);
		tabbedToolbar.getToolbar().setNavigationIcon(navigationIcon);
		tabbedToolbar.getToolbar().setNavigationOnClickListener(new GalleryClickListener(this));

		final ScrimInsetsLayout<ToolbarContainer> scrimInsetsLayout = new ScrimInsetsLayout<>(getContext());
		scrimInsetsLayout.setWrappedView(tabbedToolbar);
		return scrimInsetsLayout;
	}

	@Override
	public View newContentView() {
		final Context context = getContext();
		final FrameLayout frameLayout = new FrameLayout(context);
		final DrawerContainerLayout layoutManager = stack.container;
		// The bottom padding is the navigation bar height, read once when the view is created.
		ViewBindingsKt.setPaddingBottom(frameLayout, layoutManager.getNavigationBarHeight());
		// Clicks that reach the frame itself pop this screen off the stack.
		frameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				stack.requestPop(GalleryStackItem.this);
			}
		});

		StackItemOverlay stackItemOverlay = new StackItemOverlay(this);
		// The overlay goes in at index 0 and the dimming view at index 1. The gallery is appended
		// last at MATCH_PARENT size (−1), so it draws on top.
		frameLayout.addView(stackItemOverlay, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		Context backgroundContext = getContext();
		// Dims the previous stack item
		View backgroundView = new View(backgroundContext);
		// Semi-transparent black.
		backgroundView.setBackgroundColor(0x55000000);
		frameLayout.addView(backgroundView, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		final ImageGallery<T> viewPager = new ImageGallery<T>(getContext(), items) {
		};
		// The field keeps the gallery so the transition adapter can reach its padded pager.
		pagerView = viewPager;
		frameLayout.addView(viewPager, -1, -1);

		return frameLayout;
	}


	@Override
	public void onContentViewDetached(View previousContentView) {
		// The adapter methods dereference pagerView, so they must not run once this is null.
		pagerView = null;
	}

	@Override
	public void onPrimaryViewDetached(View previousHeroImage) {

	}

	@Override
	public void onSecondaryViewDetached(View previousToolbarView) {

	}
}
