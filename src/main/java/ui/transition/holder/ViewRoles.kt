package ui.transition.holder

import android.view.View

/**
 * Kotlin form of ViewRoleTagger.applyContentIdString: the view's transition name becomes the
 * role-prefixed content id (from API 21).
 */
fun View.applyContentIdString(viewRole: String, contentId: String) =
    ViewRoleTagger.applyContentIdString(this, viewRole, contentId)
