package app.ui.widget

import android.content.Context
import android.widget.TextView

/**
 * A new text view of this context, set up by init.
 */
fun Context.textView(init: TextView.() -> Unit = {}): TextView = TextView(this).apply(init)
