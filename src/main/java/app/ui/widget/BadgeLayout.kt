/*
 * Holds a centred content view and, once requested, a pill-shaped badge view that sits centred on
 * the content's top-right corner. Reading badgeContainerView creates the badge container. The
 * container paints its own rounded background in badgeColor and keeps its minimum width equal to
 * its height. While the layout is attached, onGlobalLayout runs after each layout pass and moves
 * the badge into place using translation, kept inside this layout's padding. setBadge and
 * setContent swap the child inside each container.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.dataflow.WritableField
import app.dataflow.android.LifecycleOwners
import app.dataflow.field.ObservableField
import app.dataflow.operators.ParcelUtil.clampFloat
import app.ui.util.Dimens
import view.binding.bindWithListener as bindToView

/**
 * A FrameLayout that supports a badge.
 */
open class BadgeLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Stays null until badgeContainerView is first read; onGlobalLayout returns early while it is
     * null.
     */
    @JvmField var badgeContainer: FrameLayout? = null
    private val contentContainer: FrameLayout

    /**
     * The badge container reads this once, when it is created, to set its starting visibility.
     */
    @JvmField
    val badgeVisible: WritableField<Boolean> = ObservableField(true)
    /**
     * Read on every badge draw, and bound so that a change invalidates the badge container.
     */
    @JvmField
    val badgeColor: WritableField<Int> = ObservableField(0x2FFFFFFF)
    /**
     * The badge draw reuses this paint and rect instead of allocating new ones inside onDraw.
     */
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val badgeBounds = RectF()

    /**
     * The area around the badge that the content layer clears (OutlinedFrameLayout.draw).
     */
    @JvmField
    val inset = RectF()

    /**
     * Starts at -1, which no real height can equal, so the first size change always sets
     * minimumWidth.
     */
    private var badgeMinWidth: Int = -1
    @JvmField val borderWidth = Dimens.dpToPxFloat(2.0f)

    // Paint that erases the pixels it covers.
    @JvmField val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // With CLEAR, the source colour has no effect: every covered pixel becomes fully
        // transparent.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        color = Color.BLACK
    }

    init {
        LifecycleOwners.getAsViewLifecycleOwner(this).listening = false
        // Lets children draw past their own bounds and into the padding area.
        clipChildren = false
        clipToPadding = false
        // Gives this view its own offscreen bitmap, so clearPaint erases pixels in that layer and
        // not the window behind it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // ViewGroups skip onDraw by default, so this turns it back on.
        setWillNotDraw(false)

        contentContainer = OutlinedFrameLayout(this, context, context).apply {
            setWillNotDraw(false)
        }
        // Added first, so the badge container added later is drawn on top of the content.
        addView(contentContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        bindToView(badgeVisible, BadgeVisibilityUpdater.INSTANCE)
    }

    /**
     * Builds the container on the first read. Every later read returns the same instance, stored
     * in badgeContainer.
     */
    val badgeContainerView: FrameLayout
        get() {
            var container = badgeContainer

            if (container == null) {
                container = object : FrameLayout(context) {
                    override fun onDraw(canvas: Canvas) {
                        val color = badgeColor.value
                        // Half the shorter side gives fully rounded ends: a 40x20 badge gets
                        // radius 10 (a pill), and a 20x20 badge becomes a circle.
                        val radius = Math.min(width, height) / 2.0f

                        // Before layout the size is zero, so nothing is drawn.
                        if (radius > 0.0f) {
                            with (badgeBounds) {
                                left = 0.0f
                                top = 0.0f
                                right = width.toFloat()
                                bottom = height.toFloat()
                            }

                            with (badgePaint) {
                                setColor(color)
                            }
                            canvas.drawRoundRect(badgeBounds, radius, radius, badgePaint)
                        }

                        // Called after the background so anything super draws appears on top of
                        // the pill.
                        super.onDraw(canvas)
                    }

                    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                        super.onSizeChanged(w, h, oldw, oldh)

                        // Makes the badge at least as wide as it is tall, so a narrow badge stays
                        // circular. The guard avoids setting the same minimum width again on each
                        // resize.
                        if (h != badgeMinWidth) {
                            badgeMinWidth = h
                            minimumWidth = h
                        }

                        // The content is redrawn whenever the badge size changes.
                        contentContainerView.invalidate()
                    }
                }
                badgeContainer = container
                container.setWillNotDraw(false)

                // Horizontal padding only, so the badge's height comes from its child alone.
                val padding = Dimens.DP4
                container.setPadding(padding, 0, padding, 0)

                // FrameLayout's default params here are FrameLayout.LayoutParams, a
                // MarginLayoutParams subclass, which the cast in onGlobalLayout depends on.
                addView(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Syncs with the current flag at creation; a null value counts as hidden.
                container.visibility = if (badgeVisible.value == true) View.VISIBLE else View.GONE
                container.bindToView(badgeColor, BadgeRedrawer)
            }

            return container
        }

    val contentContainerView: FrameLayout
        get() = contentContainer

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Also runs the positioning once right away, so a badge that is already laid out gets
        // placed without waiting for the next layout.
        viewTreeObserver.addOnGlobalLayoutListener(this)
        onGlobalLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // Nothing to place until the badge container has been created.
        val worldLayout = badgeContainer ?: return
        val frameLp = worldLayout.layoutParams as ViewGroup.MarginLayoutParams

        // Sizes include margins. Example with no padding or margins: layout width 100, content
        // right 80, badge width 30 gives a wanted left edge of 80-15=65, which lies within 0..70.
        // With badge left 0, translationX is 65.
        val totalWidth = worldLayout.width + frameLp.leftMargin +
                frameLp.rightMargin
        val totalHeight = worldLayout.height + frameLp.topMargin +
                frameLp.bottomMargin

        // Centre the badge on the top-right corner of the content
        worldLayout.translationX = clampFloat(
                paddingLeft.toFloat(),
                (width - totalWidth - paddingRight).toFloat(),
                contentContainer.right - (totalWidth / 2.0f)) + frameLp.leftMargin -
                worldLayout.left
        // The same calculation vertically: a content top of 10 and a badge height 20 give a wanted
        // top of 0, bounded between paddingTop and height minus badge height minus paddingBottom.
        worldLayout.translationY = clampFloat(
                paddingTop.toFloat(),
                (height - totalHeight - paddingBottom).toFloat(),
                contentContainer.top - (totalHeight / 2.0f)) + frameLp.topMargin -
                worldLayout.top
    }

    /**
     * Creates the badge container if needed and replaces any earlier badge with the given view,
     * centred.
     */
    open fun setBadge(view: View) {
        val container = badgeContainerView
        container.removeAllViews()
        container.addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Replaces any earlier content view with the given view, centred in the content container.
     */
    fun setContent(view: View) {
        val container = contentContainerView
        container.removeAllViews()

        container.addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

}
