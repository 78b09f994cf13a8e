/*
 * Gives a view one click listener and one long-click listener, each taken from several providers.
 * For each kind, the providers' observables are combined, and the first non-null listener in
 * provider order is bound through a flow.
 */
package app.menu.icons

import android.view.View
import view.binding.ViewBindingsKt.setOnClickListener
import view.binding.ViewBindingsKt.setOnLongClickListener
import app.data.async.Observable
import app.data.async.FlowStrategies as WorkContexts
import app.flow.source.MultiSourceFlow
import data.result.transform.combineAttributes as rawTransform

object ViewListenerBinder {

	interface ViewListenerProvider {
		fun clickListeners(): Observable<View.OnClickListener?>
		fun longClickListeners(): Observable<View.OnLongClickListener?>
	}

	//Yields the first non-null value among the given attributes
	private fun <T : Any> combineObservables(list: List<Observable<out T?>>): Observable<T?> {
		// Values are checked in list order, so an earlier provider's listener wins; if every value
		// is null, the result is null.
		return rawTransform(list.filterNotNull().toTypedArray(), WorkContexts.DEFAULT) { data ->
			data.mapNotNull { it.value }.firstOrNull()
		}
	}

	@Suppress("UNCHECKED_CAST")
	fun bindListeners(view: android.view.View, vararg providers: ViewListenerProvider) {
		setOnClickListener(
			view,
			(combineObservables(providers.map { it.clickListeners() }) as MultiSourceFlow<*, View.OnClickListener?>)
				.toFlow()
		)
		setOnLongClickListener(
			view,
			(combineObservables(providers.map { it.longClickListeners() }) as MultiSourceFlow<*, View.OnLongClickListener?>)
				.toFlow()
		)
	}
}
