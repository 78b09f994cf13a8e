/*
 * Shows the performed actions of a PerformableActionSet as a flowing row of clickable tag labels.
 * setValue feeds the set's performed actions into the actions state, and setFilter supplies a
 * predicate that hides matching actions. The two are combined into visibleActions. Each change to
 * that list re-runs displayActions, which reuses CardLabelView children by position, adds missing
 * ones and removes extras. The whole view is hidden while the visible list is empty.
 */
package app.badge

import android.content.Context
import app.actions.performable.PerformableAction
import app.actions.performable.PerformableActionSet
import app.data.async.FlowStrategies
import app.data.async.Loaded
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import app.dataflow.Field2
import app.dataflow.WritableField
import app.dataflow.android.asViewLifecycleOwner
import app.dataflow.field.ObservableField
import app.dataflow.FieldOpsKt.fieldOf
import app.entity.display2.Displayer
import app.ui.binding.setImageDefaults
import app.ui.binding.setTextWithDefaults
import app.ui.card.CardLabelView
import app.ui.util.ColorUtils
import app.ui.util.Dimens
import app.ui.widget2.FlowLayout
import app.util.toPerformAction
import data.result.transform.async
import data.result.transform.combineAttributesDefault
import data.result.transform.FlowKt.emptyState
import data.result.transform.ifElse
import data.result.transform.orNullDefault
import data.result.transform.nullState
import app.view.binding.isNotEmpty
import app.view.binding.listen
import app.view.binding.orEmptyList
import app.view.binding.valueOr
import view.binding.ViewBindingsKt
import view.binding.setOnClickListener
import view.binding.setVisible

class TagListView(context: Context) : FlowLayout(context), Displayer<PerformableActionSet> {

	/**
	 * Starts as the theme's primary color, and every tag's color is bound to this field in
	 * displayActions.
	 */
	val mainColor: WritableField<Int> = ObservableField(ColorUtils.getPrimaryColor(context))

	private val actions = emptyState<List<PerformableAction>>()

	/**
	 * The default predicate returns false for every action, so nothing is hidden until setFilter
	 * is called.
	 */
	private val filter = ObservableField<(PerformableAction) -> Boolean> { false }

	/**
	 * The actions that are actually performed and visible
	 */
	private val visibleActions = combineAttributesDefault(actions, filter.async()) { list ->
		@Suppress("UNCHECKED_CAST")
		val actions = list[0].value as List<PerformableAction>
		@Suppress("UNCHECKED_CAST")
		val filter = list[1].value as (PerformableAction) -> Boolean
		// filterNot keeps the actions for which the filter is false. For example, with three
		// actions and a filter matching one, two tags are shown.
		actions.filterNot(filter)
	}

	init {
		setMargin(Dimens.DP4)
		clipChildren = false
		clipToPadding = false
		asViewLifecycleOwner().active = false

		//Show/Hide the view
		setVisible(visibleActions.isNotEmpty().valueOr(false))

		//Show all the tags
		listen(visibleActions) { displayActions(if (it is Loaded) it.value else emptyList()) }
	}

	/**
	 * Children are matched to actions by index. With 3 children and 5 actions, the 3 existing
	 * labels are rebound and 2 new ones are added. With 5 children and 2 actions, the last 3
	 * children are removed after the loop.
	 */
	fun displayActions(actions: List<PerformableAction>) {
		for ((i, action) in actions.withIndex()) {
			//Get child at i position, if missing create and add it
			val tagView = if (childCount > i) getChildAt(i) as CardLabelView
			else CardLabelView(context).also {
				it.label.asViewLifecycleOwner().active = false
				it.icon.asViewLifecycleOwner().active = false
				it.asViewLifecycleOwner().active = false
				addView(it)
			}

			//Update the color and set the tag name
			tagView.mainColor.bindTo(mainColor)
			tagView.label.setTextWithDefaults(action.shortName)

			//Setup on click for the action performed by this tag
			tagView.setOnClickListener(action.alternatePerformer?.toPerformAction().orNullDefault())

			tagView.icon.setImageDefaults(action.icon)
			// The icon is tinted with the tag's mainColor only when the action's colorFilterIcon
			// is true; otherwise the color filter is bound to a field holding null.
			ViewBindingsKt.setColorFilterColor(tagView.icon, action.colorFilterIcon.valueOr(false)
				.ifElse(
					tagView.mainColor,
					fieldOf(null)
				)
			)
		}

		//If there are more children than actions, remove the extra children
		while (childCount > actions.size) removeViewAt(actions.size)
	}


	/**
	 * A null observable, or a set whose performedActions is null, becomes a null state. That state
	 * passes through orEmptyList before becoming the source of actions.
	 */
	override fun setValue(value: Observable<out PerformableActionSet>?) {
		actions.setSource((value
			?.flatMapWithStrategy<List<PerformableAction>>(FlowStrategies.SYNC) { _, it -> it?.performedActions ?: nullState() }
			?: nullState())
			.orEmptyList())
	}

	/**
	 * Left empty: this displayer renders only actions, never a text field.
	 */
	override fun setText(text: Field2<String>?) {}

	/**
	 * Setup a filter describing all the actions to be hidden
	 */
	fun setFilter(filter: (PerformableAction) -> Boolean) {
		// Writing the field changes visibleActions, which re-renders the tags without a new
		// setValue call.
		this.filter.setValue(filter)
	}


}
