package app.core

import android.view.View
import android.view.ViewGroup
import app.util.ViewUtils

/**
 * The view's margin at its start edge (see [ViewUtils.setStartMargin]).
 */
var View.startMargin: Int
	get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
	set(value) = ViewUtils.setStartMargin(this, value)

/**
 * The view's padding at its start edge (see [ViewUtils.setPaddingStart]).
 */
var View.startPadding: Int
	get() = paddingStart
	set(value) = ViewUtils.setPaddingStart(this, value)

/**
 * The view's left and right margin together; reading gives the left one.
 */
var View.xMargin: Int
	get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
	set(value) {
		ViewUtils.setStartMargin(this, value)
		ViewUtils.setEndMargin(this, value)
	}

/**
 * The look of a card item: the item background with touch feedback (see [ViewUtils.applyItemBackground]).
 */
fun View.setupContainer() {
	ViewUtils.applyItemBackground(this)
}

/**
 * The same padding on all four sides.
 */
fun View.padding(px: Int) = ViewUtils.setPaddingAll(this, px)

/**
 * The view's margin at its end edge.
 */
fun View.rMargin(px: Int) = ViewUtils.setEndMargin(this, px)

/**
 * The view's top padding, the others kept.
 */
fun View.topPadding(px: Int) = ViewUtils.setPaddingTop(this, px)
