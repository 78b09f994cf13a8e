/*
 * Shows one view per entity from the items field and keeps a single selection in selectedEntity.
 * Each bound view sets or clears that selection on click or long click, and its activated state
 * follows whether the selection equals its entity. When a click action is given, an extra action
 * view is added at construction and kept last, with entity views inserted before it. Subclasses
 * supply the entity container and the action view.
 */
package app.datetime.timezone

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.core2.TaggedData
import app.dataflow.Field2
import app.dataflow.MutableField
import app.entity.Entity
import app.entity.display2.EntityView
import app.menu.icons.RecyclingViewBinder
import app.ui.widget2.BaseContainerView
import com.syvorix.android.femaentities.entities.User
import data.result.transform.eq
import view.binding.setActivated

abstract class EntityPickerView<E : Entity>(
	context: Context,
	val user: User,
	val items: Field2<out List<out E>>,
	val selectedEntity: MutableField<E?>,
	onClickAction: (() -> Unit)?,
	val selectable: Boolean
) : BaseContainerView(context) {

	/**
	 * Stays null when no action is given. createActionView runs during construction, before any
	 * subclass property initializers, so it must not depend on them.
	 */
	private val containerView = onClickAction?.let {
		createActionView().apply {
			setOnClickListener(ClickActionListener(onClickAction))
		}
	}

	/**
	 * Does nothing until setOnOptionSelected replaces it.
	 */
	private var onOptionSelected: (E) -> Unit = NoOpOptionListener

	@JvmField internal val entityAdapter = object : RecyclingViewBinder<E?, View>(
		this,
		{ createContainer(selectable).container },
		{ view, o ->
			view.setOnClickListener(EntityClickListener(this, o))
			view.setOnLongClickListener(ClearSelectionLongClickListener(this))
			// isActivated is set from the current comparison before it is handed to setActivated.
			selectedEntity.eq(o).let {
				view.isActivated = it.value
				view.setActivated(it)
			}
			bindEntity(view, o)
		}
	) {
		override fun addViewTo(vg: ViewGroup, view: View) {
			// Inserting at childCount - 1 keeps the action view last; with only the action view
			// present, childCount is 1 and the entity view goes to index 0.
			if (containerView != null) vg.addView(view, vg.childCount - 1)
			else vg.addView(view)
		}
	}

	init {
		// The action view is added to keptViews before the adapter is bound and refreshed.
		containerView?.let {
			addView(it)
			entityAdapter.keptViews.add(it)
		}
		entityAdapter.itemsSource.bindTo(items)
		entityAdapter.refresh()
	}

	abstract fun createContainer(selectable: Boolean): EntityView<E>
	/**
	 * A null entity leaves the view's state untouched.
	 */
	open fun bindEntity(view: View, entity: E?) {
		if (entity != null)
			(view as EntityView<E>).controller.state.setValue(
				TaggedData(user, entity))

	}

	fun setOnOptionSelected(onOptionSelected: (E) -> Unit) {
		this.onOptionSelected = onOptionSelected
	}

	abstract fun createActionView(): View

	private class EntityClickListener<E : Entity>(
		private val picker: EntityPickerView<E>,
		private val entity: E?
	) : View.OnClickListener {
		override fun onClick(v: View) {
			picker.selectedEntity.value = entity
			// The selection is written even for a null entity, but the option listener runs only
			// for a non-null one.
			picker.onOptionSelected.invoke(entity ?: return)
		}
	}

	private class ClearSelectionLongClickListener<E : Entity>(
		private val picker: EntityPickerView<E>
	) : View.OnLongClickListener {
		override fun onLongClick(v: View): Boolean {
			picker.selectedEntity.value = null
			// Returning true consumes the long click, so no click follows it.
			return true
		}
	}

	class ClickActionListener(private val action: () -> Unit) : View.OnClickListener {
		override fun onClick(v: View?) {
			action()
		}
	}

	private object NoOpOptionListener : (Entity) -> Unit {
		override fun invoke(entity: Entity) {}
	}
}
