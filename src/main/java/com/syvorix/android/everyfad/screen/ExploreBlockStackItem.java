/*
 * Displays an explore block as an infinite list stack item. It supplies a large status header
 * telling the user the filter is too strict. It also builds a grid recycler view whose minimum
 * column width depends on whether the block is a search block.
 */
package com.syvorix.android.everyfad.screen;

import android.view.View;

import com.syvorix.android.femaentities.design.stackitems.InfiniteListManagerStackItem;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.ui.card.CardViews;
import app.ui.card.MediaCard2;
import app.explore.ExploreBlock2;
import app.explore.ExploreContext;
import app.explore.ExploreViewModel;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.AutoColumnRecyclerView;
import app.ui.list.GridSpacingDecoration;
import app.base2.BaseApplication;
import app.ui.widget2.StatusView;

public abstract class ExploreBlockStackItem extends InfiniteListManagerStackItem<ExploreContext, ExploreViewModel> {

	public ExploreBlock2 exploreBlock;

	@Override
	public View getHeaderView() {
		final StatusView v = new StatusView(getContext());
		v.setBig(true);
		v.setIcon(DrawableIds.ic_filter_list_black_72dp);
		v.setMessage(StringResources2.everyfad_filter_too_strict);
		return v;
	}

	@Override
	public AutoColumnRecyclerView getRecyclerView() {
		// The cast requires every concrete subclass to be an EveryfadExploreBlockStackItem; any
		// other subclass fails here with a ClassCastException. Search blocks use the card minimum
		// width, while other blocks use the media card width.
		final AutoColumnRecyclerView ret = new AutoColumnRecyclerView(getContext(), ((EveryfadExploreBlockStackItem)this).isSearchBlock() ? CardViews.minWidth : MediaCard2.Companion.getMinWidth());
		final DesignApplication designApplication = DesignApplication.instance;
		// DesignApplication must already be initialised when the view is built; otherwise
		// NotInitializedException is thrown and no recycler view is returned.
		if (designApplication == null) {
			throw new BaseApplication.NotInitializedException(DesignApplication.class);
		}
		ret.addItemDecoration(new GridSpacingDecoration(designApplication.smallPadding));
		// Start padding is zeroed, so the spacing between cells comes from the grid decoration
		// alone.
		ret.startPadding.setValue(0);
		return ret;
	}

	public ExploreBlockStackItem(final StackManager layoutStackManager) {
		super(layoutStackManager, false);
	}
}
