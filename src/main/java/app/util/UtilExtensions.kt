package app.util

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.TaggedData
import app.data.async.Observable
import app.dataflow.Field2
import app.menu.icons.ClickHandler
import app.list.async.isVerticalLayout
import app.list.async.matchParentHeight
import app.list.async.matchParentWidth
import app.sync.FakeUidsInfo
import com.syvorix.android.femaentities.entities.User

/**
 * The error of an event that found, under the fake uids group groupName, an extra it can't handle
 * (see [CommonHelpers.illegalStateFor]).
 */
fun FakeUidsInfo.illegalStateFor(groupName: String, extra: Any?): IllegalStateException =
	CommonHelpers.illegalStateFor(this, groupName, extra)

/**
 * A copy of the map, changed by block.
 */
fun <K, V> Map<K, V>.copyMap(block: (MutableMap<K, V>) -> Unit): Map<K, V> = LinkedHashMap(this).also(block)

/**
 * Gives the holder's view the layout params of the list it goes into: the full width of a
 * vertical list, the full height of a horizontal one.
 */
fun <VH : RecyclerView.ViewHolder> VH.attachTo(parent: ViewGroup): VH {
	if (parent is RecyclerView) {
		if (parent.isVerticalLayout) matchParentWidth(parent.layoutManager, itemView)
		else matchParentHeight(parent.layoutManager, itemView)
	} else {
		ViewUtils.attachToParent(this, parent)
	}
	return this
}

/**
 * The string resource, in the application's locale.
 */
fun getResString(resId: Int): String = ViewUtils.getString(resId)

/**
 * The string resource formatted with the arguments.
 */
fun formatResString(resId: Int, vararg formatArgs: Any?): String = ViewUtils.getString(resId, *formatArgs)

/**
 * Each element tagged with the user it was loaded for (see [ViewUtils.tagList]).
 */
fun <T> Observable<out Iterable<T>>.forUser(user: User): Observable<List<TaggedData<T>>> = ViewUtils.tagList(this, user)

/**
 * The tagged data, without the user (see [ViewUtils.toRetryable]).
 */
fun <T> Observable<out TaggedData<out T>>.latest(): Observable<T> = ViewUtils.toRetryable(this)

/**
 * Whether the colour is dark, so that text on it should be light (see [ViewUtils.isDark]).
 */
fun Int.isDark(): Boolean = ViewUtils.isDark(this)

/**
 * Calls callback with the view and each value of the field while the view is attached (see
 * [ViewUtils.observe]).
 */
fun <V : View, T> V.observe(field: Field2<out T>, callback: (V, T) -> Unit) = ViewUtils.observe(this, field, callback)

/**
 * A click listener that performs the handler's action.
 */
fun ClickHandler.toClickListener(): View.OnClickListener = ViewUtils.createClickListener(this, false, 1, null)

/**
 * The click listener of the current handler, null while there is none.
 */
fun Observable<out ClickHandler?>.toPerformAction(): Field2<View.OnClickListener?> =
	ViewUtils.toClickListeners(this, false, 1).toFlow()
