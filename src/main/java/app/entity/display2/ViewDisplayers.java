/*
 * Serves as the static fallback behind EntityView's default methods, so changing a result here
 * changes every view that does not override the matching getter. The parameters and results use
 * raw EntityView and Displayer types, which lets one untyped method satisfy each generic return
 * type in EntityView.
 */
package app.entity.display2;

import android.view.View;

import app.ui.gallery.SelectionCheckView;

/** Defaults for an {@link EntityView}: the view itself is the container,
 * and no displayer or placeholder is provided.
 * */

public final class ViewDisplayers {

	/**
	 * The cast throws ClassCastException when the EntityView is not an Android View, so such
	 * implementations must override getContainer.
	 */
	public static View asView(EntityView v){
		return (View) v;
	}

	/**
	 * The view argument is ignored here and in every factory below; each returns null.
	 */
	public static SelectionCheckView getPlaceholder(EntityView v){
		return null;
	}

	public static Displayer createBackdropDisplayer(EntityView v){
		return null;
	}

	public static Displayer createRatingDisplayer(EntityView v){
		return null;
	}

	public static Displayer createStatusDisplayer(EntityView v){
		return null;
	}

	public static Displayer createSelectionDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createNameDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createLogoDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createAddTimeDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createOverviewDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createOpenActionPerformer(EntityView v) {
		return null;
	}

	public static Displayer createConsumptionDateDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createCertificationDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createColorDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createPosterDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createReleaseDateDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createSubtitleDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createRuntimeDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createYearRangeDisplayer(EntityView v) {
		return null;
	}

	public static Displayer createTaglineDisplayer(EntityView v) {
		return null;
	}

	/**
	 * Null here means EntityView.getActionsDisplayer gives no displayer for the action set.
	 */
	public static Displayer createActionsDisplayer(EntityView v) {
		return null;
	}

}
