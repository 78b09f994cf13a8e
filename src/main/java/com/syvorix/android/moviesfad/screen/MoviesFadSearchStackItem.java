/*
 * Configures the movies search screen by passing the superclass the stack manager, the "MOVIESFAD"
 * string and three SearchTipsBuilder groups built from string resources.
 */
package com.syvorix.android.moviesfad.screen;

import com.syvorix.android.everyfad.screen.searchScreen.SearchStackItem;

import app.ui.search.tips.SearchTipsBuilder;
import app.ui.stack2.StackManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MoviesFadSearchStackItem extends SearchStackItem {

	public MoviesFadSearchStackItem(StackManager layoutStackManager) {
		super(
				layoutStackManager,
				"MOVIESFAD",
				createTips()
		);
	}

	/**
	 * Each builder gets a title resource, and addTip adds a pair of resources. The entity-type
	 * group gets no pairs and so carries only its title, while the acronym and language groups get
	 * two pairs each.
	 */
	private static List createTips() {
		final SearchTipsBuilder entityTypeTips = new SearchTipsBuilder(fema.moviesfad.R.string.moviesfad_search_tips_more_entity_types);
		final SearchTipsBuilder acronymTips = new SearchTipsBuilder(fema.moviesfad.R.string.everyfad_search_tips_acronyms);
		acronymTips.addTip(fema.moviesfad.R.string.moviesfad_search_tips_acronyms_example_1_a, fema.moviesfad.R.string.moviesfad_search_tips_acronyms_example_1_b);
		acronymTips.addTip(fema.moviesfad.R.string.moviesfad_search_tips_acronyms_example_2_a, fema.moviesfad.R.string.moviesfad_search_tips_acronyms_example_2_b);
		final SearchTipsBuilder languageTips = new SearchTipsBuilder(fema.moviesfad.R.string.everyfad_search_tips_more_languages);
		languageTips.addTip(fema.moviesfad.R.string.moviesfad_search_tips_more_languages_example_1_a, fema.moviesfad.R.string.moviesfad_search_tips_more_languages_example_1_b);
		languageTips.addTip(fema.moviesfad.R.string.moviesfad_search_tips_more_languages_example_2_a, fema.moviesfad.R.string.moviesfad_search_tips_more_languages_example_2_b);
		// The list keeps the order entity types, acronyms, languages, and a new list is built on
		// every construction.
		return CollectionsKt.listOf(new SearchTipsBuilder[]{
				entityTypeTips,
				acronymTips,
				languageTips
		});
	}

}
