/*
 * Finishes an expand or collapse transition: it removes the animated view's wrapping frame from
 * the owner's parent, shows whichever list matches the expanded flag, and re-enables the arrow
 * button.
 */
package app.datetime.timezone

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui.widget.AfterLayoutFrameLayout

class TransitionEndListener(private val owner: ConsumedOptionsRow<*>, private val animatedView: MoreOptionsScrollView<*>) : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		owner.parentView.removeView(animatedView.parent as AfterLayoutFrameLayout)
		owner.compactList!!.visibility = if (owner.expanded) View.INVISIBLE else View.VISIBLE
		owner.expandedList!!.visibility = if (!owner.expanded) View.INVISIBLE else View.VISIBLE
		owner.arrowButton.setEnabled(true)
	}

	/**
	 * A cancelled animation runs the same cleanup, so the arrow button is not left disabled.
	 */
	override fun onAnimationCancel(animation: Animator) = onAnimationEnd(animation)
}
