/*
 * Base for row styles: subclasses build views in createView and state their column limits, and
 * holder ties both to a StyledItem whose bind step calls bindListItem. That step turns an
 * EntityHolder and its ListDisplayInfo into bindCell arguments. The default bindCell fills only
 * EntityView instances and leaves other views untouched.
 */
package app.display.sync

import android.content.Context
import android.view.View
import app.util.ViewUtils
import app.data.async.MutableObservable
import app.entity.Entity
import app.entity.display2.EntityView
import app.filter.Filter2
import app.filter.display.EntityHolder
import app.filter.display.ListDisplayInfo
import app.filter.rating.Sorter2
import app.core2.TaggedData
import com.syvorix.android.femaentities.entities.User

abstract class RowStyle {
    val holder = StyledItem<EntityViewStyleInfo, View>(
        this,
        ::createView,
        { view, item ->
            bindListItem(view, item.entityOrSlot, item.listDisplayInfo)
        }
    )

    abstract fun createView(context: Context): View

    open fun bindCell(view: View, item: Any, position: Long?, user: User, sorter: Sorter2?, filter: Filter2?) {
        if (view is EntityView<*>) {
            @Suppress("UNCHECKED_CAST")
            bindData(view as EntityView<Any>, item, user, sorter)
        }
    }

    /**
     * Positions are one-based: index 0 becomes 1, so a ranked row shows 1 for the first entity.
     */
    fun bindListItem(view: View, item: EntityHolder<out Entity>, listDisplayInfo: ListDisplayInfo<*>) =
        bindCell(
            view = view,
            item = item.entity,
            position = item.index + 1L,
            user = listDisplayInfo.user,
            sorter = listDisplayInfo.sorter,
            filter = listDisplayInfo.filter,
        )

    abstract val minColumns: Int?
    abstract val maxColumns: Int?

    abstract val layoutId: Int

    /**
     * The controller is disabled while its state is replaced and the sorter applied, then enabled
     * again. With a null sorter there is no reset, so settings from an earlier configure stay.
     */
    fun bindData(view: EntityView<Any>, item: Any, user: User, sorter: Sorter2?) {
        view.controller.enabled = false
        @Suppress("UNCHECKED_CAST")
        val state = view.controller.state as MutableObservable<TaggedData<Any>>
        state.setValue(ViewUtils.taggedData(user, item))
        if (sorter != null) {
            view.controller.reset()
            sorter.configure(view.controller)
        }
        view.controller.enabled = true
    }
}
