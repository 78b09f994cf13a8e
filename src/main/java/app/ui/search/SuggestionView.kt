package app.ui.search

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import app.entity.Entity
import app.entity.display2.PropertyBinder
import app.ui.explore.BaseApplication
import app.ui.util.ViewStyles

/**
 * One suggestion row of the search bar: the entity card of a suggested entity. A row that is not
 * fresh (computed for an older query) is shaded.
 */
class SuggestionView(context: Context) : FrameLayout(context) {
    private val card = EntityCardView(context, BaseApplication.get().propertyModel, 0)

    val controller: PropertyBinder<Entity>
        get() = card.controller

    init {
        addView(card, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setIsFresh(fresh: Boolean) {
        foreground = if (fresh) null else ColorDrawable(FreshColorMapper.INSTANCE.invoke(ViewStyles.darkThemeEnabled.value == true))
    }
}
