package app.util

import android.view.View

/**
 * Stores value under key in the view's tag map (see [ViewUtils.getTagMap]).
 */
fun View.putTag(key: Any, value: Any?) {
	ViewUtils.getTagMap(this)[key] = value
}

/**
 * The tag stored under key when there is one and predicate accepts it, else null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> View.getTagOr(key: Any, predicate: (Any) -> Boolean): T? {
	val tag = ViewUtils.getTagMap(this)[key] ?: return null
	return if (predicate(tag)) tag as T else null
}

/**
 * The view's tag under the resource id key, as [View.getTag].
 */
operator fun View.get(key: Int): Any? = getTag(key)

/**
 * Sets the view's tag under the resource id key, as [View.setTag].
 */
operator fun View.set(key: Int, value: Any?) = setTag(key, value)
