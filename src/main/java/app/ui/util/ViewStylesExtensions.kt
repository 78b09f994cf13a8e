package app.ui.util

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.dataflow.ui.DialogBuilder

/**
 * The background of the colour scheme, by default the app's, which follows the dark-theme
 * setting (see [ViewStyles.applyBackgroundStyle]).
 */
fun View.applyBackgroundStyle(style: ColorScheme = ColorScheme.DefaultColorScheme.INSTANCE) =
	ViewStyles.applyBackgroundStyle(this, style)

/**
 * The text colours of the colour scheme (see [ViewStyles.applyTextStyle]).
 */
fun TextView.applyTextStyle(style: ColorScheme = ColorScheme.DefaultColorScheme.INSTANCE) =
	ViewStyles.applyTextStyle(this, style)

/**
 * The text and hint colours of the colour scheme's tint list (see [ViewStyles.applyTextAppearance]).
 */
fun TextView.applyTextAppearance(style: ColorScheme = ColorScheme.DefaultColorScheme.INSTANCE) =
	ViewStyles.applyTextAppearance(this, style)

/**
 * A dialog builder themed by the app's colour scheme (see [ViewStyles.createStyledContext]).
 */
fun Context.createStyledContext(): DialogBuilder =
	ViewStyles.createStyledContext(this, null, 2)
