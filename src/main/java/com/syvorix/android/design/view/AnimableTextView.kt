/*
 * A TextView that animates between two captured text states: text size, text color and layout.
 * setupViewInfoHolder writes the view's current size, layout and color into a ViewInfoHolder.
 * setupAnimation turns a "from" and a "to" holder into start and end maps through captureViewInfo.
 * setAnimationProgress then stores the progress and invalidates, and onDraw blends the two states.
 * A negative progress means plain drawing, and setupAnimation must run before progress turns
 * non-negative, because the blending getters dereference both maps with !!.
 */
package com.syvorix.android.design.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.annotation.Keep
import ui.transition.holder.ViewInfoHolder
import app.ui.util.ColorUtils
import app.dataflow.operators.ParcelUtil.clampFloat
import app.dataflow.operators.ParcelUtil.lerp

open class AnimableTextView : TextView, ViewInfoHolder.ViewInfoCallback {

	// Extras captured at the start and at the end of the animation
	var startExtras: Map<String, Any>? = null
	var endExtras: Map<String, Any>? = null
	/**
	 * -1 marks "not animating"; any negative value makes onDraw fall back to the normal TextView
	 * drawing.
	 */
	private var animationProgress = -1f

	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	/**
	 * Uses the raw progress, so the color blends over the whole 0 to 1 run.
	 */
	private val animationTextColor: Int
		get() = ColorUtils.blendColors(
			(startExtras?.get(EXTRA_TEXT_COLOR)!! as Number).toInt(),
			(endExtras?.get(EXTRA_TEXT_COLOR)!! as Number).toInt(),
			animationProgress
		)

	private val animationTextSize: Float
		get() {
			// Size runs ahead of progress and reaches its end value at 0.9: progress 0.45 gives p
			// = 0.5, and anything from 0.9 up clamps to p = 1.
			val p = clampFloat(0f, 1f, animationProgress / .9f)
			return lerp(
				(startExtras?.get(EXTRA_TEXT_SIZE)!! as Number).toFloat(),
				(endExtras?.get(EXTRA_TEXT_SIZE)!! as Number).toFloat(),
				p
			)
		}

	/**
	 * If the holder already has all three keys, its extras map is returned as is, including any
	 * other keys it carries. Otherwise each missing entry is read from the holder's view, which
	 * must then be a TextView or the cast throws. Values already in the extras win over the view's
	 * own.
	 */
	fun captureViewInfo(viewInfoHolder: ViewInfoHolder): Map<String, Any?> {
		var textSize: Any? = viewInfoHolder.extras[EXTRA_TEXT_SIZE]
		var color: Any? = viewInfoHolder.extras[EXTRA_TEXT_COLOR]
		var layout: Any? = viewInfoHolder.extras[EXTRA_LAYOUT]
		if (textSize != null && color != null && layout != null)
			return viewInfoHolder.extras

		val tv = viewInfoHolder.view as TextView
		textSize = textSize ?: tv.textSize
		color = color ?: tv.currentTextColor
		layout = layout ?: tv.layout

		return mapOf(
			EXTRA_TEXT_SIZE to textSize,
			EXTRA_TEXT_COLOR to color,
			EXTRA_LAYOUT to layout
		)
	}

	override fun onDraw(canvas: Canvas) {
		if (animationProgress >= 0) {
			val textSize = animationTextSize
			val textColor = animationTextColor
			// Layouts can be absent, for example when the view was never laid out; the else branch
			// covers that case.
			val startLayout = startExtras?.get(EXTRA_LAYOUT) as Layout?
			val endLayout = endExtras?.get(EXTRA_LAYOUT) as Layout?
			if (startLayout != null && endLayout != null) {
				// The layout switches at the halfway mark: progress 0.3 draws the start layout,
				// and 0.5 or more draws the end layout.
				val res = if (animationProgress < 0.5f) startLayout else endLayout
				// The layout's paint belongs to the layout's owner, so its size and color are put
				// back in finally even if draw throws; otherwise the owner would keep the blended
				// values.
				val paint = res.paint
				val origTextSize = paint.textSize
				val origTextColor = paint.color
				paint.textSize = textSize
				paint.color = textColor
				try {
					res.draw(canvas)
				} finally {
					paint.textSize = origTextSize
					paint.color = origTextColor
				}

			} else {
				// Without both layouts, the view's own text is drawn with its paint set to the
				// blended values for that one call.
				val paint = this.paint
				val origTextSize = paint.textSize
				val origTextColor = paint.color
				paint.textSize = textSize
				paint.color = textColor
				try {
					super.onDraw(canvas)
				} finally {
					paint.textSize = origTextSize
					paint.color = origTextColor
				}
			}
		} else {
			super.onDraw(canvas)
		}
	}

	/**
	 * On API 23 a NullPointerException may be thrown when the touch is released:
	 * it is swallowed and the focus is cleared instead.
	 */
	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent): Boolean {
		// Only ACTION_UP on API level 23 goes through the try; every other event goes straight to
		// super.
		if (Build.VERSION.SDK_INT == 23) {
			val action = event.actionMasked
			if (action == MotionEvent.ACTION_UP) {
				return try {
					super.onTouchEvent(event)
				} catch (e: NullPointerException) {
					clearFocus()
					// Reports the event as consumed after clearing focus.
					true
				}
			}
		}
		return super.onTouchEvent(event)
	}

	/**
	 * Prepares the animation from one captured state to the other: onDraw blends the start and end
	 * extras while animationProgress runs from 0 to 1.
	 */
	@Suppress("UNCHECKED_CAST")
	fun setupAnimation(from: ViewInfoHolder, to: ViewInfoHolder) {
		startExtras = captureViewInfo(from) as Map<String, Any>
		endExtras = captureViewInfo(to) as Map<String, Any>
	}
	@Keep
	fun setAnimationProgress(animationProgress: Float) {
		this.animationProgress = animationProgress
		invalidate()
	}

	/**
	 * Writes the same three keys that captureViewInfo reads back when an animation is set up.
	 */
	override fun setupViewInfoHolder(viewInfoHolder: ViewInfoHolder) {
		viewInfoHolder.putExtra(EXTRA_TEXT_SIZE, textSize)
		viewInfoHolder.putExtra(EXTRA_LAYOUT, layout)
		viewInfoHolder.putExtra(EXTRA_TEXT_COLOR, currentTextColor)
	}
}

/**
 * Keys carry the full class-name prefix so they do not clash with other extras in the same holder.
 */
private const val EXTRA_PREFIX = "com.syvorix.android.design.view.AnimableTextView."

private val EXTRA_TEXT_SIZE = "${EXTRA_PREFIX}EXTRA_TEXT_SIZE"
private val EXTRA_TEXT_COLOR = "${EXTRA_PREFIX}EXTRA_TEXT_COLOR"
private val EXTRA_LAYOUT = "${EXTRA_PREFIX}EXTRA_LAYOUT"
