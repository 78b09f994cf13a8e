/*
 * A swipe-to-refresh wrapper around a padded recycler view, which it places inside an
 * ExploreContainer. Refreshing is enabled only while a refresher function is set: a swipe shows a
 * refreshing snackbar and calls it. showRefreshed and showError stop the spinner and show a short
 * snackbar. Scroll and visual-top values are passed through from the recycler view.
 */
package app.ui.card;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.google.android.material.snackbar.Snackbar;

import app.ui.theme.DesignApplication;
import app.ui.theme.ScrollProvider;
import app.ui.theme.VisualTopProvider;
import fema.moviesfad.R;
import explore.feed.ExploreContainer;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.dataflow.Field2;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class RefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, VisualTopProvider, ScrollProvider {
	
	public final PaddedRecyclerView recyclerView;
	public final ExploreContainer container;
	/**
	 * Null disables pull-to-refresh; set it through setRefresher so the enabled state and listener
	 * follow.
	 */
	public Function0<Unit> refresher;
	
	public RefreshLayout(Context context, PaddedRecyclerView recyclerView2) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
		this.recyclerView = recyclerView2;
		// The recycler view goes into the container, and the container becomes this layout's
		// child.
		this.container = new ExploreContainer(this.recyclerView);
		addView(this.container);
		// Start padding is zeroed and horizontal padding is taken from the application's large
		// padding.
		this.recyclerView.startPadding.setValue(0);
		PaddedRecyclerView recyclerView1 = this.recyclerView;
		DesignApplication designApplication = DesignApplication.instance;
		// Throws when the design application instance is absent, since its padding is needed
		// below.
		if (designApplication == null) {
			throw new BaseApplication.MissingApplicationException(DesignApplication.class);
		}
		ViewUtils.setHorizontalPadding(recyclerView1, designApplication.largePadding);
		this.recyclerView.setApplyDefaultBehaviorInLayoutManager(true);
	}
	
	public final void showError(String str) {
		CharSequence message;
		setRefreshing(false);
		// With a message, the formatted string includes it; with null, the plain error text is
		// used.
		if (str != null) {
			message = ViewUtils.getString(R.string.everyfad_error_refreshing_info, str);
		} else {
			message = ViewUtils.getString(R.string.everyfad_error_refreshing_info);
		}
		Intrinsics.checkNotNullExpressionValue(message, "if (errorMessage != null\u2026reshing_info.strRes()\n\t\t}");
		// -1 is Snackbar.LENGTH_SHORT.
		Snackbar.make(this, message, -1).show();
	}
	
	public final void showRefreshed() {
		setRefreshing(false);
		showMessage(R.string.everyfad_info_refreshed);
	}
	
	public final void showMessage(int message) {
		Context context = getContext();
		String msg = context.getString(message);
		Intrinsics.checkNotNullExpressionValue(msg, "context.getString(message)");
		Snackbar.make(this, msg, -1)
				.show();
	}
	
	@Override
	public void onRefresh() {
		// Throws IllegalStateException when no refresher is set; setRefresher(null) also detaches
		// this listener.
		if(this.refresher == null) {
			throw new IllegalStateException();
		} else {
			// Announces the refresh before handing off to the refresher.
			this.showMessage(R.string.everyfad_refreshing___);
			Function0<Unit> function0 = this.refresher;
			Intrinsics.checkNotNull(function0);
			function0.invoke();
		}
	}
	
	public final ExploreContainer getContainer() {
		return this.container;
	}
	
	public final PaddedRecyclerView getRecyclerView() {
		return this.recyclerView;
	}
	
	@Override
	public Field2<Float> getScroll() {
		// Both providers delegate to the recycler view, which holds the values.
		return recyclerView.getScroll();
	}
	
	@Override
	public Field2<Float> getVisualTop() {
		return recyclerView.getVisualTop();
	}
	
	public final void setRefresher(Function0<Unit> function0) {
		this.refresher = function0;
		// Null disables the gesture and detaches the listener; a function enables both and moves
		// the spinner's end offset to 100 dp while keeping its start offset.
		if (function0 == null) {
			this.setEnabled(false);
			this.setOnRefreshListener(null);
		} else {
			this.setEnabled(true);
			this.setProgressViewOffset(false, this.getProgressViewStartOffset(), Dimens.dpToPx(100));
			this.setOnRefreshListener(this);
		}
	}
}
