package app.ui.observe

import android.view.View
import app.dataflow.Field2
import app.view.main.Rect2

/**
 * The view's bounds on screen, updated while it is drawn (see [ViewObservables.bounds]).
 */
val View.bounds: Field2<Rect2> get() = ViewObservables.bounds(this)

/**
 * Whether the view is attached to a window (see [ViewObservables.attachedToWindow]).
 */
val View.attachedToWindow: Field2<Boolean> get() = ViewObservables.attachedToWindow(this)
