/*
 * Draws an image that cannot paint outside its own bounds. When the parent already clips its
 * children, drawing goes straight through. Otherwise the canvas is saved and clipped to the view's
 * size before drawing, then restored.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

// Clips drawing to the view's own bounds unless the parent already clips its children.
public open class ClipImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr)
{
    override fun onDraw(canvas: Canvas) {
        // ViewGroup.getClipChildren exists only from API 18, so older versions always take the
        // manual clipping path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.parent is ViewGroup && (this.parent as ViewGroup).clipChildren) {
            super.onDraw(canvas)
        } else {
            // Restoring to the saved count keeps the clip from affecting anything the caller draws
            // afterwards.
            val saveCount = canvas.save()
            canvas.clipRect(0, 0, width, height)
            super.onDraw(canvas)
            canvas.restoreToCount(saveCount)
        }
    }
}
