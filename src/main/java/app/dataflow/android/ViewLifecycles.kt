package app.dataflow.android

import android.view.View

/**
 * The lifecycle owner of this view: its listeners are active while the view is attached to a
 * window. One owner per view, kept in the view's tags.
 */
fun View.asViewLifecycleOwner(): ViewLifecycleOwner = LifecycleOwners.getAsViewLifecycleOwner(this)
