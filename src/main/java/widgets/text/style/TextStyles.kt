@file:JvmName("TextStyles")

package widgets.text.style

import android.widget.TextView
import app.ui.util.ColorScheme
import app.ui.util.ViewStyles

/**
 * Text colours for a title in large text (the view's own text appearance gives the size): the
 * colours of [style], or of the default scheme when [style] is null or bit 1 of [defaults] is set.
 */
fun applyLargeStyle(view: TextView, style: ColorScheme?, defaults: Int) =
    ViewStyles.applyTextStyle(view, schemeOf(style, defaults))

/**
 * The same for a header in medium text.
 */
fun applyMediumStyle(view: TextView, style: ColorScheme?, defaults: Int) =
    ViewStyles.applyTextStyle(view, schemeOf(style, defaults))

private fun schemeOf(style: ColorScheme?, defaults: Int): ColorScheme =
    if (style == null || defaults and 1 != 0) ColorScheme.DefaultColorScheme.INSTANCE else style
