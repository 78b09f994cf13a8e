/*
 * Wraps a TextView in a clickable frame that switches between a line-limited state and a full-text
 * state, animating its own height between the two. The private expanded flag is true while the
 * full text is shown. expand() moves to the limited state and collapse() moves to the full one,
 * while onClick picks whichever leads away from the current state. Each animated call measures a
 * start and an end height, then runs a ValueAnimator that rewrites layoutParams.height, and on a
 * normal end it calls itself with animate false to settle the state. onMeasure decides whether the
 * view is clickable and fades a bottom underline in while the last shown line is ellipsized.
 */
package app.ui.card2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.dataflow.Field2
import app.dataflow.MutableField
import app.dataflow.field.MutableState
import f.a.a.i.animation.TransitionUtils as AnimationUtils
import app.ui.util.applyBackgroundStyle
import app.ui.util.applyTextAppearance
import view.binding.setBackground
import app.util.ViewUtils

class ExpandableTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * In the limited state the TextView shows one line more than this value, so 3 gives 4 lines. A
     * negative value turns expand and collapse into no-ops that return false.
     */
    var maxLines = 0; set(value) {
        field = value
        if (!expanded.value)
            textView.maxLines = value + 1
    }

    var expandInterpolator: TimeInterpolator = AnimationUtils.DECELERATE_INTERPOLATOR
    var collapseInterpolator: TimeInterpolator = AnimationUtils.DECELERATE_INTERPOLATOR
    var animationDuration = 300L

    private var animator: ValueAnimator? = null
    /**
     * True while the full text is shown and false while lines are limited; it starts out false.
     */
    private val expanded: MutableField<Boolean> = MutableState(false)
    val textView: TextView
    private val underline: View

    /**
     * Last ellipsis state seen by onMeasure, so the underline is animated only when that state
     * changes.
     */
    private var ellipsized = true
    var onExpandListener: OnExpandListener? = null

    init {
        applyBackgroundStyle()

        setOnClickListener(this)

        textView = TextView(context, attrs, defStyleAttr).apply {
            applyTextAppearance()
            ellipsize = TextUtils.TruncateAt.END
        }
        addView(textView)

        underline = View(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM))
        }
    }

    fun expand(animate: Boolean): Boolean {
        // Acts only from the full-text state.
        if (!expanded.value || maxLines < 0) return false

        if (!animate) {
            // Cancelling first makes a running animation's end listener see cancelled, so it does
            // not settle a state over this one.
            animator?.let {
                it.cancel()
                animator = null
            }
            textView.maxLines = maxLines + 1
            layoutParams = layoutParams.apply { height = LayoutParams.WRAP_CONTENT }
            expanded.value = false
        } else if (animator == null) {
            onExpandListener?.onExpand(this)

            // The start is the current height and the end is found by applying the limit and
            // measuring again, for example 400 down to 120 pixels.
            val initialHeight = measuredHeight
            textView.maxLines = maxLines + 1
            val finalHeight = measureHeight()
            // The whole text stays visible while animating, the line limit is applied at the end
            textView.maxLines = Int.MAX_VALUE

            animator = ValueAnimator.ofInt(initialHeight, finalHeight).apply {
                interpolator = collapseInterpolator
                duration = animationDuration
                addUpdateListener { a ->
                    layoutParams = layoutParams.apply { height = a.animatedValue as Int }
                }
                addListener(object : AnimatorListenerAdapter() {
                    var cancelled = false
                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // onAnimationEnd also fires after a cancel, so the flag keeps a cancelled
                        // run from settling. A normal end takes the non-animated path, which
                        // applies the limit, restores WRAP_CONTENT and clears the flag.
                        if (!cancelled) expand(false)
                    }
                })
                start()
            }
        }
        return true
    }

    fun collapse(animate: Boolean): Boolean {
        // Acts only from the limited state.
        if (expanded.value || maxLines < 0) return false

        if (!animate) {
            animator?.let {
                it.cancel()
                animator = null
            }
            // The height goes back to WRAP_CONTENT, and this path leaves the TextView's line limit
            // unchanged.
            layoutParams = layoutParams.apply { height = LayoutParams.WRAP_CONTENT }
            expanded.value = true
        } else if (animator == null) {
            onExpandListener?.onCollapse(this)

            // The start height is measured under the current limit and the end height with no
            // limit, so the view grows to fit all the text.
            val initialHeight = measureHeight()
            textView.maxLines = Int.MAX_VALUE
            val finalHeight = measureHeight()

            animator = ValueAnimator.ofInt(initialHeight, finalHeight).apply {
                interpolator = expandInterpolator
                duration = animationDuration
                addUpdateListener { a ->
                    layoutParams = layoutParams.apply { height = a.animatedValue as Int }
                }
                addListener(object : AnimatorListenerAdapter() {
                    var cancelled = false
                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Only a run that was not cancelled settles the full-text state.
                        if (!cancelled) collapse(false)
                    }
                })
                start()
            }
        }
        return true
    }

    override fun onClick(v: View) {
        if (expanded.value) {
            expand(true)
        } else {
            collapse(true)
        }
    }

    /**
     * Measures at the current width with unbounded height to get the height the content wants. As
     * a side effect, this overwrites the view's measured size.
     */
    fun measureHeight(): Int {
        measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The underline is twice the text size tall, so 14 px text gives 28 px. When that changes,
        // a second measure pass lets the new height take effect.
        val uHeight = (textView.textSize * 2).toInt()
        if (underline.layoutParams.height != uHeight) {
            underline.layoutParams.height = uHeight
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        // The underline is only shown while the last visible line is cut
        val ellipsized = textView.layout?.let {
            // The ellipsis count of the last line is above zero only when that line was cut short.
            it.lineCount > 0 && it.getEllipsisCount(it.lineCount - 1) > 0
        } ?: false
        // Fully shown text stays clickable so it can be limited again, even though nothing is cut.
        isClickable = ellipsized || expanded.value
        if (this.ellipsized != ellipsized) {
            this.ellipsized = ellipsized
            underline.animate().alpha(if (ellipsized) 1f else 0f)
        }
    }

    override fun setClickable(clickable: Boolean) {
        // onMeasure sets this on every pass, so super is called only when the value really
        // changes.
        if (isClickable != clickable)
            super.setClickable(clickable)
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        // One interpolator is used for both directions.
        expandInterpolator = interpolator
        collapseInterpolator = interpolator
    }

    fun setUnderlineColor(backgroundColor: Field2<Int>) {
        underline.setBackground(backgroundColor.map { ViewUtils.scrimGradient(it, 4, Gravity.BOTTOM) })
    }

    interface OnExpandListener {
        fun onExpand(view: ExpandableTextView)
        fun onCollapse(view: ExpandableTextView)
    }

}
