/*
 * Helpers for RecyclerView layouts: one reports whether the layout manager scrolls vertically, and
 * two force a view to fill its parent along one axis, creating layout params when none exist and
 * making the view span every lane of a staggered grid whose lanes stack along that axis.
 */
@file:JvmName("RecyclerViewExtensionsKt")

package app.list.async

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

val RecyclerView.isVerticalLayout: Boolean get() {
	val layoutManager = layoutManager
	return when {
		layoutManager is LinearLayoutManager -> layoutManager.orientation == LinearLayoutManager.VERTICAL
		// Any other layout manager, including null, counts as vertical.
		layoutManager !is StaggeredGridLayoutManager -> true
		else -> layoutManager.orientation == LinearLayoutManager.VERTICAL
	}
}

fun <V : View> matchParentHeight(manager: RecyclerView.LayoutManager?, view: V): V {
	if (view.layoutParams == null) {
		view.layoutParams = manager?.run { generateDefaultLayoutParams() } ?: RecyclerView.LayoutParams(
			RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT
		)
	}
	view.layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT
	// In a horizontal staggered grid the lanes stack vertically, so full height only holds if the
	// item spans them all; the cast expects params of that manager's type.
	if (manager is StaggeredGridLayoutManager && manager.orientation == StaggeredGridLayoutManager.HORIZONTAL) {
		(view.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
	}
	return view
}

fun <V : View> matchParentWidth(manager: RecyclerView.LayoutManager?, view: V): V {
	if (view.layoutParams == null) {
		view.layoutParams = manager?.run { generateDefaultLayoutParams() } ?: RecyclerView.LayoutParams(
			RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
		)
	}
	view.layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
	if (manager is StaggeredGridLayoutManager && manager.orientation == StaggeredGridLayoutManager.VERTICAL) {
		(view.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
	}
	return view
}
