package view.tags

import android.view.View
import app.util.ViewUtils

/**
 * The map of keyed values kept in the view's tag (ViewUtils.getTagMap).
 */
@Suppress("UNCHECKED_CAST")
val View.tagMap: MutableMap<Any, Any?>
    get() = ViewUtils.getTagMap(this) as MutableMap<Any, Any?>
