/*
 * Shows the tutorial after setup as a flow with one TutorialLayout screen. That screen holds an
 * image step followed by four video steps: search, movie details, mark as watched, and lists.
 * Analytics logs "tutorial_begin" on creation and "tutorial_complete" on destruction, both with
 * empty parameter maps. Either call throws MissingApplicationException when the analytics module
 * is missing.
 */
package com.syvorix.android.moviesfad;

import android.os.Bundle;

import fema.moviesfad.R;

import kotlin.collections.MapsKt;

import app.core.AnalyticsApplication;
import app.ui.explore.RelatedApp;
import app.kit.android.setup.FlowBuilder;
import app.kit.android.setup.SetupActivity2;
import app.setup.tutorial.ImageStep;
import app.setup.tutorial.TutorialLayout;
import app.ui.util.ColorUtils;
import app.base2.BaseApplication;

public final class TutorialActivity extends SetupActivity2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsApplication analytics = AnalyticsApplication.instance;
		if(analytics == null) {
			throw new BaseApplication.MissingApplicationException(AnalyticsApplication.class);
		} else {
			analytics.logEvent("tutorial_begin", MapsKt.emptyMap());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AnalyticsApplication analytics = AnalyticsApplication.instance;
		if(analytics == null) {
			throw new BaseApplication.MissingApplicationException(AnalyticsApplication.class);
		} else {
			// This event fires on every destruction of the activity, not only after the last step
			// is viewed.
			analytics.logEvent("tutorial_complete", MapsKt.emptyMap());
		}
	}

	@Override
	public FlowBuilder createFlow() {
		FlowBuilder flow = new FlowBuilder();
		flow.index = ColorUtils.resolveColor(this, R.color.md_teal_600);
		TutorialLayout tutorial = new TutorialLayout();
		// The welcome line, filled with the app's name, is joined to the home description by a
		// blank line.
		String description = this.getString(R.string.everyfad_tutorial_home_welcome_to_x, RelatedApp.Companion.current().getName()) + "\n\n" + this.getString(R.string.moviesfad_tutorial_home_description);
		ImageStep homeStep = new ImageStep(description, R.drawable.tutorial_home, false);
		tutorial.steps.add(homeStep);
		tutorial.addVideoStepFromRes(R.string.moviesfad_tutorial_search, R.raw.tutorial_search, false);
		tutorial.addVideoStepFromRes(R.string.moviesfad_tutorial_movie_details, R.raw.tutorial_movie_details, false);
		// Built from two joined strings, unlike the other video steps. It is the only step whose
		// third argument is true.
		tutorial.addVideoStep(this.getString(R.string.moviesfad_tutorial_mark_as_watched) + "\n\n" + this.getString(R.string.moviesfad_tutorial_mark_as_watched_details), R.raw.tutorial_movie_set_watched, true);
		tutorial.addVideoStepFromRes(R.string.moviesfad_tutorial_lists, R.raw.tutorial_lists, false);
		flow.addScreen(tutorial);
		return flow;
	}
}
