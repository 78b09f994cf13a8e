package app.core

import app.util.ViewUtils

/**
 * The text of the string resource with this id.
 */
fun Int.rs(): String = ViewUtils.getString(this)
