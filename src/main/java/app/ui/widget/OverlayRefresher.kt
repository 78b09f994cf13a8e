package app.ui.widget

/**
 * Recomputes the blur whenever the bound background colour changes.
 */
val OverlayRefresher = { overlay: StackItemOverlay, _: Int ->
    overlay.updateBlur()
}
