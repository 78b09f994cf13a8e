/*
 * A blur overlay whose source image is everything its container draws beneath it. getViewIndex
 * finds which child of the container holds the overlay and where that child falls in the drawing
 * order. drawSource fills the background colour and then draws every earlier child in the same
 * order. The blur target takes the container's size. When a drawable already exists, updateBlur
 * skips work unless this stack screen is on top and all three stacks have entries. Changes to the
 * bound background colour trigger updateBlur.
 */
package app.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.dataflow.Field2
import app.dataflow.WritableField
import app.dataflow.field.ObservableField
import app.ui.stack2.StackScreen
import app.ui.drawer.ContentContainerLayout
import app.ui.util.ColorScheme.DefaultColorScheme.INSTANCE as DefaultColors
import view.binding.bindWithListener as bindToView

class StackItemOverlay(
        private val stackItem: StackScreen<*, *, *>?,
        private val container: ViewGroup
) : BlurImageView(container.context) {

    /**
     * Transparent by default; drawSource skips the fill while the colour is transparent.
     */
    private val backgroundColor: WritableField<Int> = ObservableField(Color.TRANSPARENT)

    init {
        bindToView(backgroundColor, OverlayRefresher)
    }

    // Constructors
    constructor(stackItem: StackScreen<*, *, *>)
            : this(stackItem, stackItem.stack.container.contentContainer) {
        // Uses the stack's content container as the source of the views drawn underneath.
        isEnabled = true
        setBackgroundColor(DefaultColors.background)
    }

    /**
     * Returns -1 when the overlay is not inside the container. For ContentContainerLayout the
     * result is a drawing-order position rather than a child index, which matches how drawSource
     * walks the children.
     */
    private fun getViewIndex(): Int {
        var currView = this as View
        // Climbs from the overlay to the ancestor that is a direct child of the container, or
        // stops at the top of the view tree.
        while (currView.parent is View && currView.parent !== container) {
            currView = currView.parent as View
        }
        if (currView.parent !== container) {
            return -1
        }
        if (container is ContentContainerLayout) {
            for (i in 0 until container.childCount) {
                // Maps drawing position i to a child index, so the match gives the drawing
                // position.
                val childIndex = container.getChildDrawingOrder(container.childCount, i)
                if (container.getChildAt(childIndex) === currView) {
                    return i
                }
            }
            throw IllegalArgumentException("The given view is not a child")
        } else {
            for (i in 0 until container.childCount) {
                if (container.getChildAt(i) === currView) {
                    return i
                }
            }
        }
        throw IllegalStateException()
    }

    override fun updateBlur() {
        val drawable = drawable
        // With no drawable yet, the blur always runs, so a first image is produced.
        if (drawable != null) {
            if (stackItem != null) {
                val drawer = stackItem.stack
                // Only the last, topmost screen of its stack refreshes the blur.
                if (!(drawer.screens.isNotEmpty() && drawer.screens.last() === stackItem)) {
                    return
                }
            }
            if (stackItem != null) {
                val drawer = stackItem.stack

                // Skips the refresh if any of the three stacks has no entries.
                if (drawer.primaryStack.entries.isEmpty() || drawer.secondaryStack.entries.isEmpty() ||
                        drawer.contentStack.entries.isEmpty()) {
                    return
                }
            }
        }
        super.updateBlur()
    }

    override fun drawSource(canvas: Canvas): Boolean {
        val viewIndex = getViewIndex()
        // A result of -1 (not inside the container) or 0 (nothing beneath) leaves nothing to draw,
        // so this returns false.
        if (viewIndex <= 0) {
            return false
        }

        val backgroundColor = backgroundColor.value
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor)
        }

        // Draws positions 0 to viewIndex-1, the children painted under the overlay. For example, a
        // viewIndex of 2 draws the first two children.
        for (i in 0 until viewIndex) {
            // draw the item
            val child = if (container is ContentContainerLayout) {
                val idx = container.getChildDrawingOrder(container.childCount, i)
                container.getChildAt(idx)
            } else {
                container.getChildAt(i)
            }
            val scrollX = child.scrollX
            val scrollY = child.scrollY

            // Shifts by the child's scroll before drawing and undoes the shift after, so every
            // child starts from the same origin.
            canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
            child.draw(canvas)
            canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        }
        return true
    }

    /**
     * The blur target takes the container's size, not the overlay's size.
     */
    override fun getTargetHeight(): Int
        = container.height

    override fun getTargetWidth(): Int
        = container.width

    fun setBackgroundColor(backgroundColor: Field2<Int>) {
        // Follows the given field; each change refreshes the blur through OverlayRefresher.
        this.backgroundColor.bindTo(backgroundColor)
    }

}
