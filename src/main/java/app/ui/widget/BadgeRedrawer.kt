/*
 * Listener that invalidates the view so a new badge colour is drawn.
 */
package app.ui.widget

import android.widget.FrameLayout

val BadgeRedrawer = { view: FrameLayout, _: Int ->
    view.invalidate()
}
