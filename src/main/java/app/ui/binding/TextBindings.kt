package app.ui.binding

import android.widget.TextView
import app.data.async.Observable

/**
 * Shows the observable's text in the view; with fadeIn, a null or empty text hides the view (see
 * [ImageBindings.setText]).
 */
fun TextView.bindText(text: Observable<out CharSequence?>, fadeIn: Boolean = false) =
	ImageBindings.setText(this, text, fadeIn)

/**
 * Shows the observable's text in the view, keeping the view shown when the text is empty.
 */
fun TextView.setTextWithDefaults(text: Observable<out CharSequence?>) = bindText(text, false)
