package app.ui.split

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.dataflow.MutableField
import app.dataflow.field.MutableState
import app.ui.util.dpToPx
import kotlin.math.min

/**
 * Base class for a view that stacks two panes vertically that sit side-by-side horizontally
 * when there is enough space.
 */
open class SplitPaneLayout(context: Context) : LinearLayout(context) {

	/** Whether the layout currently shows stacked, not side-by-side. */
	@JvmField val stacked: MutableField<Boolean> = MutableState(true)
	private val primaryContainer = FrameLayout(context)
	private val secondaryContainer = FrameLayout(context)
	/** If true, the secondary view takes the remaining available height when stacked. */
	var secondaryFullHeight = true

	/**
	 * The height the primary container should take. Only important when layout is stacked.
	 */
	var preferredPrimaryViewHeight = dpToPx(300) ; set(value) { field = value ; requestLayout() }

	/**
	 * The primary pane is added first, so it sits on top when stacked and on the left side by
	 * side.
	 */
	init {
		addView(primaryContainer)
		addView(secondaryContainer)
	}

	fun setPrimaryView(view: View, params: FrameLayout.LayoutParams?) = primaryContainer.run {
		removeAllViews()
		if (params == null) addView(view) else addView(view, params)
	}

	fun setSecondaryView(view: View, fullHeight: Boolean, params: FrameLayout.LayoutParams?) {
		secondaryFullHeight = fullHeight
		secondaryContainer.run {
			removeAllViews()
			if (params == null) addView(view) else addView(view, params)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val width = MeasureSpec.getSize(widthMeasureSpec)
		val height = MeasureSpec.getSize(heightMeasureSpec)
		val primaryParams = primaryContainer.layoutParams as LayoutParams
		val secondaryParams = secondaryContainer.layoutParams as LayoutParams
		// A square size counts as landscape.
		if (width < height) {
			//Portrait layout.
			stacked.value = true
			orientation = VERTICAL
			// In portrait the primary pane never takes more than half the height. E.g. height 500
			// px with a preferred 900 px gives 250 px.
			primaryParams.height = min(preferredPrimaryViewHeight, height / 2)
			primaryParams.width = LayoutParams.MATCH_PARENT
			primaryParams.weight = 0.0f
			secondaryParams.width = LayoutParams.MATCH_PARENT
			if (!secondaryFullHeight) {
				secondaryParams.height = LayoutParams.WRAP_CONTENT
				secondaryParams.weight = 0.0f
			} else {
				// Zero height with weight 1 lets the secondary pane take whatever height the
				// primary pane leaves.
				secondaryParams.height = 0
				secondaryParams.weight = 1.0f
			}
		} else {
			// Landscape layout.
			stacked.value = false
			orientation = HORIZONTAL
			primaryParams.height = LayoutParams.MATCH_PARENT
			// Both panes get width 0 and weight 1, so landscape always splits the width evenly.
			primaryParams.width = 0
			primaryParams.weight = 1.0f
			secondaryParams.height = LayoutParams.MATCH_PARENT
			secondaryParams.width = 0
			secondaryParams.weight = 1.0f
		}
		// The params are changed before this call so LinearLayout measures with them, and
		// `stacked` is updated on every measure pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}
}
