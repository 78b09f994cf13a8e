/*
 * Shows every release of a movie in a scrolling column of rows. onInitialize points the shared
 * releases observable at the movie's release info, and createView binds that observable to the
 * column so that each value rebuilds the rows. The toolbar from the base class gets a fixed title.
 */
package com.syvorix.android.everyfad.screen.simpleScreens;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.ReleaseInfo;

import java.util.Collections;
import java.util.Set;

import app.data.async.MutableObservable;
import app.ui.card.ReleaseInfoView;
import app.ui.stack2.StackManager;
import app.ui.widget.ToolbarStatusHolder;
import app.util.ViewUtils;
import data.result.transform.FlowKt;
import fema.moviesfad.R;
import kotlin.Unit;

/**
 * Lists every release of a movie (EXTRA_MOVIE_UID): one ReleaseInfoView row per release, with
 * its country, date, medium and certification, as the release card of the movie's details shows
 * the first ones.
 */
public final class AllReleasesInfoStackItem extends BaseStackItem<View> {
    public static final String EXTRA_MOVIE_UID = "EXTRA_MOVIE_UID";

    /** The movie's releases; empty until the movie is known. */
    public final MutableObservable<Set<ReleaseInfo>> releases = FlowKt.emptyState();

    public AllReleasesInfoStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
    }

    @Override
    public void onInitialize(Bundle args) {
        // Without a uid the source is never set, so the column keeps no rows.
        if (args != null && args.containsKey(EXTRA_MOVIE_UID)) {
            Movie movie = (Movie) Movie.Companion.getInstance(args.getString(EXTRA_MOVIE_UID));
            releases.setSource(movie.getReleaseInfo());
        }
    }

    @Override
    public View createView() {
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);
        // The rows are rebuilt whenever the releases change.
        ViewUtils.bindFlow(rows, releases.toFlow(), (Set<ReleaseInfo> set) -> {
            // Old rows are dropped first; otherwise each change would append a second copy of
            // every release below the first.
            rows.removeAllViews();
            // A null value counts as no releases, so it clears the column instead of failing in
            // the loop.
            for (ReleaseInfo releaseInfo : set == null ? Collections.<ReleaseInfo>emptySet() : set) {
                // Each row comes from ReleaseInfoView's pool rather than a new view, and is filled
                // with one release before it is added.
                ReleaseInfoView row = ReleaseInfoView.pool.acquire(getContext());
                row.setReleaseInfo(releaseInfo);
                rows.addView(row);
            }
            return Unit.INSTANCE;
        });
        return scrollView;
    }

    @Override
    public ToolbarStatusHolder doCreateToolbarView() {
        ToolbarStatusHolder holder = super.doCreateToolbarView();
        // The title is set on the toolbar the base class built, so the rest of its setup is kept.
        holder.getWrappedView().getToolbar().titleText.setValue(getContext().getString(R.string.everyfad_all_releases_title));
        return holder;
    }

    @Override
    public boolean isContentPersistent() {
        return false;
    }
}
