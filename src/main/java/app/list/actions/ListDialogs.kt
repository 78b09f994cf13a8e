/*
 * Builds the list dialogs: naming a new list, renaming an existing one, and choosing which
 * services a list is visible on. Add and rename share createListNameDialog. It binds an EditText
 * to a name field and sends both the keyboard Done action and the positive button through a
 * validator. The validator either shows a toast and returns false, which keeps the dialog open, or
 * queues a background task and returns true, which closes it. The visibility dialog keeps one
 * mutable set of selected services, seeded from the list's current services, that every row reads
 * and edits. Its save button builds a click listener from that set and a service-to-index map once
 * both have loaded.
 */
package app.list.actions

import app.data.async.map
import app.data.async.mapSafe
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.dataflow.Field2
import app.view.binding.isNotNull
import app.view.binding.mapToSet
import app.view.binding.or
import app.view.binding.snapshot
import app.view.binding.valueOr
import view.binding.setChecked
import view.binding.setEnabled
import view.binding.setOnClickListener
import view.binding.setTwoWayText
import view.binding.setVisible
import app.recycler.fields.FieldRecyclerAdapter
import ui.view.factory.fromContext
import ui.view.factory.recyclerView
import app.dataflow.FieldOpsKt
import app.dataflow.operators.ParcelUtil.transformStringField
import app.dataflow.operators.ParcelUtil.wrapField
import app.data.async.FlowStrategies
import app.data.async.Loaded
import app.data.async.LoadState
import app.data.async.MutableObservable
import app.data.async.Observable
import app.data.async.WorkContext
import f.a.c.o.state.ConstantValueState
import data.result.transform.AndBooleans
import data.result.transform.NonEmptyCollectionFilter
import data.result.transform.PairsToMap
import data.result.transform.SetContains
import data.result.transform.combineAttributes
import data.result.transform.emptyState
import app.data.async.mapWithStrategy as mapWith
import fema.moviesfad.R
import app.ui.explore.RelatedApp
import app.ui.util.Dimens
import app.ui.util.TaskRunner
import app.ui.util.ViewStyles.applyTextStyle
import app.ui.util.createStyledContext
import app.ui.util.ViewStyles
import app.ui.widget2.CheckableRow
import com.syvorix.android.femaentities.entities.EveryfadService
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType
import com.syvorix.android.femaentities.entities.ExploreBlock
import com.syvorix.android.femaentities.entities.UserList
import com.syvorix.android.femaentities.entities.ListUser_Aggregation
import com.syvorix.android.femaentities.entities.User

object ListDialogs {

    /**
     * Upper bound on lists per user. It is checked only when the user's lists are already loaded,
     * and it is also the format argument of the limit message.
     */
    private const val MAX_LISTS_PER_USER = 10000

    /**
     * Validates a new list name and, when it is acceptable, queues list creation as a side effect
     * of validating. It returns true only after the create task is queued, which is what lets
     * createListNameDialog dismiss.
     */
    private class AddListNameValidator(private val context: Context, private val user: User) : (String) -> Boolean {

        override fun invoke(listName: String): Boolean {
            // Length and emptiness are judged on the trimmed text, so a name of only spaces counts
            // as empty and "  abc  " counts as 3 characters.
            val trimmedName = listName.trim()
            val valid = when {
                // This is checked before emptiness. A 256-character name gets the length toast,
                // while 255 characters is the largest length accepted and also fills the message's
                // placeholder.
                trimmedName.length > 255 -> {
                    Toast.makeText(context, context.getString(R.string.everyfad_list_name_cannot_be_longer_than_x, 255), Toast.LENGTH_SHORT).show()
                    false
                }
                trimmedName.isNotEmpty() -> true
                else -> {
                    Toast.makeText(context, R.string.everyfad_add_list_list_name_cannot_be_empty, Toast.LENGTH_SHORT).show()
                    false
                }
            }
            if (valid) {
                TaskRunner.runOnExecutor(CreateListTask(user, listName))
                return true
            }
            return false
        }
    }

    fun showAddListDialog(context: Context, user: User) {
        // current is the already-loaded value. If the lists have not loaded it is null, the limit
        // check is skipped and the dialog opens anyway.
        val lists = user.listDataHolder.lists.current
        // At 10000 or more existing lists no dialog is shown; only a toast naming the limit
        // appears.
        if (lists != null && lists.size >= MAX_LISTS_PER_USER) {
            Toast.makeText(context, context.getString(R.string.everyfad_add_list_list_limit_reached, MAX_LISTS_PER_USER), Toast.LENGTH_SHORT).show()
            return
        }


        // No current name field is passed, so the text starts empty, and allowDefaultName is
        // false, so no neutral button is added.
        val dialog = createListNameDialog(context, R.string.everyfad_add_list_list_name_hint, R.string.everyfad_add_list_title, R.string.everyfad_add_list_action, AddListNameValidator(context, user), null, false)
        dialog.show()
    }

    @JvmOverloads fun createListNameDialog(
            context: Context,
            @StringRes listNameHint: Int,
            @StringRes title: Int,
            @StringRes actionTitle: Int,
            nameValidator: (String) -> Boolean,
            currentNameField: Field2<String?>?,
            allowDefaultName: Boolean,
            onDialogCreation: (AlertDialog) -> Unit = {}): AlertDialog {
        // Both submit paths read newNameField.value, trimmed, before validating, so the field
        // rather than the EditText is the source of the submitted name.
        val newNameField = wrapField(transformStringField(currentNameField))
        val editText = EditText(context)
        applyTextStyle(editText)
        editText.setHint(listNameHint)
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.isSingleLine = true
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Two-way binding keeps newNameField in step with typing and puts its starting value into
        // the EditText.
        editText.setTwoWayText(newNameField)
        // Selecting all on focus lets a prefilled rename be replaced by typing straight away.
        editText.setSelectAllOnFocus(true)
        editText.selectAll()
        val dialogLayout = FrameLayout(context)
        val edgePadding = Dimens.DP16
        // Pads the field 16dp on the left and right, with none at the top or bottom.
        dialogLayout.setPadding(edgePadding, 0, edgePadding, 0)
        dialogLayout.addView(editText)
        val dialog = ViewStyles.createThemedContext(context, null, 2).apply {
            setTitle(title)
            setNegativeButton(android.R.string.cancel, null)
            // The null listener here, replaced in the show listener, stops the button from closing
            // the dialog automatically, so an invalid name leaves the dialog open.
            setPositiveButton(actionTitle, null)
            setView(dialogLayout)
            if (allowDefaultName) {
                // placeholder text so that the neutral button exists; onDialogCreation sets it up
                setNeutralButton("_", null)
            }
        }.create()
        // The keyboard's Done key submits just like the positive button. Other actions, or a
        // failed validation, return false and the dialog stays open.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val nameToValidate = newNameField.value.trim()
                if (nameValidator(nameToValidate)) {
                    dialog.dismiss()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        // Asks for the soft keyboard to appear together with the dialog.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Runs once the dialog is on screen, the earliest point at which getButton returns the
        // real buttons. onDialogCreation is called here for that reason, before the positive
        // button gets its validating listener.
        dialog.setOnShowListener { m ->
            editText.requestFocus()
            val d = m as AlertDialog
            onDialogCreation(d)
            // Replaces the builder's null listener so that dismissal depends on the validator's
            // result.
            d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val nameToValidate = newNameField.value.trim()
                if (nameValidator(nameToValidate)) {
                    m.dismiss()
                }
            }
        }
        return dialog
    }

    /**
     * Shows a row for every RelatedApp, whatever the list's current services are, and checks the
     * list's services once they load.
     */
    fun showChangeVisibilityDialog(context: Context, user: User, aggregation: ListUser_Aggregation) {
        // Starts empty and is then sourced from the list's current services. Row clicks write new
        // sets into it through updateWith, and the save button reads it.
        val selectedServices = emptyState<Set<EveryfadService>>()
        selectedServices.setSource(aggregation.services(user).mapToSet(ServiceSelector(user)))
        // Each of the list's services paired with its index and collected into a service-to-index
        // map, which the save step receives together with the selection.
        val availableServices = aggregation.services(user)
                .snapshot(ServiceIndexMapper(user))
                .mapWith(FlowStrategies.SYNC, PairsToMap.INSTANCE as WorkContext.(Any?) -> Map<EveryfadService, Long>)
        val dialog = context.createStyledContext().apply {
            setTitle(R.string.everyfad_change_list_visibility)
            setView(fromContext(context).recyclerView {
                layoutManager = LinearLayoutManager(context)
                // Row ids come from the enum ordinal, and every row is a CheckableRow bound
                // against the shared selection.
                adapter = FieldRecyclerAdapter.create(
                        FieldOpsKt.fieldOf(RelatedApp.values().asList()),
                        OrdinalMapper,
                        ViewFactory,
                        ServiceRowBinder(context, selectedServices)
                )
            })
            setNegativeButton(android.R.string.cancel, null)
            setPositiveButton(R.string.utils_common_save_action, null)
        }.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            // Save is enabled only while the selection is loaded and non-empty. Before it loads,
            // the fallback false keeps the button disabled.
            setEnabled(selectedServices.mapWith(FlowStrategies.SYNC, NonEmptyCollectionFilter.INSTANCE as WorkContext.(Any?) -> Boolean).valueOr(false))
            // The states are combined in this array order, and SaveClickListenerFactory relies on
            // it: index 0 is the selection and index 1 is the service map.
            setOnClickListener(combineAttributes(arrayOf(selectedServices, availableServices), FlowStrategies.ASYNC, SaveClickListenerFactory(availableServices, user, aggregation)).toFlow())
        }
    }

    /**
     * Stable adapter id per row taken from the enum ordinal; for example, the first constant gets
     * 0.
     */
    private object OrdinalMapper : (RelatedApp) -> Long {
        override fun invoke(app: RelatedApp) = app.ordinal.toLong()
    }

    private object ViewFactory : (Context) -> CheckableRow {
        override fun invoke(context: Context) = CheckableRow(context)
    }

    /**
     * Binds one row. Its label, checked state and click toggle all come from whether the shared
     * selection contains this app's service entity.
     */
    private class ServiceRowBinder(context: Context, private val selected: MutableObservable<Set<EveryfadService>>) : (CheckableRow, RelatedApp) -> Unit {
        override fun invoke(view: CheckableRow, item: RelatedApp) {
            view.text.setText(item.getName())
            val selectedState = item.service.entity.run {
                selected.mapWith(FlowStrategies.SYNC, SetContains(this) as WorkContext.(Any?) -> Boolean)
            }
            // The row stays disabled until the selection has a value, so clicks cannot act on an
            // unloaded set.
            view.setEnabled(selectedState.isReady())
            view.checkBox.setChecked(selectedState.valueOr(false))
            // There is no listener until the selection loads. The row and its checkbox share the
            // same listener, so tapping either one toggles the entry.
            val clickListener = selectedState.map(ServiceClickFactory(selected, item)).valueOr(null)
            view.setOnClickListener(clickListener)
            view.checkBox.setOnClickListener(clickListener)
        }
    }


    /**
     * Builds a listener from the checked value it is given. A click removes the service if that
     * value was true and adds it otherwise.
     */
    private class ServiceClickFactory(private val selected: MutableObservable<Set<EveryfadService>>, private val service: RelatedApp) : (Boolean) -> View.OnClickListener {
        override fun invoke(selectedValue: Boolean): View.OnClickListener {
            return View.OnClickListener {
                // If the selection has not loaded, the update starts from an empty set, so a click
                // that adds a service leaves a set with just that service.
                selected.updateWith { signal -> val current = (signal as? Loaded<Set<EveryfadService>>)?.value ?: emptySet()
                    val type = service.service.entity
                    if (selectedValue) {
                        current - type
                    } else {
                        current + type
                    }
                }
            }
        }
    }

    /**
     * Maps each service link of the list to its service, giving the set that seeds the selection.
     */
    private class ServiceSelector(private val user: User) : (EveryfadServiceListUser_Aggregation) -> Observable<EveryfadService> {
        override fun invoke(pivot: EveryfadServiceListUser_Aggregation) = pivot.everyfadService(user)
    }

    /**
     * Zips each link's service with its index into one pair, and PairsToMap later turns these
     * pairs into the service-to-index map.
     */
    private class ServiceIndexMapper(private val user: User) : (EveryfadServiceListUser_Aggregation) -> Observable<Pair<EveryfadService, Long>> {
        override fun invoke(pivot: EveryfadServiceListUser_Aggregation): Observable<Pair<EveryfadService, Long>> {
            return pivot.everyfadService(user).zip(pivot.index(user))
        }
    }

    /**
     * Called once both combined states have loaded, and turns their values into the save button's
     * listener.
     */
    class SaveClickListenerFactory(private val availableServices: Observable<Map<EveryfadService, Long>>, @JvmField val user: User, @JvmField val list: ListUser_Aggregation) : (WorkContext, List<Loaded<*>>) -> View.OnClickListener {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(execWrapper: WorkContext, loaded: List<Loaded<*>>): View.OnClickListener {
            // These casts rely on the order of the combineAttributes array in
            // showChangeVisibilityDialog.
            val selectedServiceEntities = loaded[0].value as Set<EveryfadService>
            val servicesMap = loaded[1].value as Map<EveryfadService, Long>

            // The factory itself is passed along so the listener can reach its user and list.
            return SaveListClickListener(selectedServiceEntities, servicesMap, this)
        }
    }

    fun showRenameListDialog(context: Context, user: User, aggregation: ListUser_Aggregation) {
        // Prefills the field with the current name, or leaves it empty if the name has not loaded,
        // and asks for a neutral reset button.
        val dialog = createListNameDialog(
                context, R.string.everyfad_rename_list_list_name_hint, R.string.everyfad_rename_list_action, R.string.everyfad_rename_list_rename,
                RenameListNameValidator(context, user, aggregation), aggregation.getName(user).map { it.toString() }.valueOr(null), true,
                RenameDialogInitializer(user, aggregation)
        )
        dialog.show()
    }

    /**
     * Runs from the show listener, once the buttons exist, to label the neutral button, wire its
     * reset click and decide whether it is visible.
     */
    class RenameDialogInitializer(val user: User, val aggregation: ListUser_Aggregation) : (AlertDialog) -> Unit {
        override fun invoke(d: AlertDialog) {
            val neutralButton = d.getButton(AlertDialog.BUTTON_NEUTRAL)
            neutralButton.setText(R.string.everyfad_rename_list_reset_to_default_name)
            neutralButton.setOnClickListener(ListCreateClickListener(this, d))
            // For a UserList the default name is the name of its default list type. Any other kind
            // of list, or a missing type, yields the null state.
            val defaultName = aggregation.list(user).mapSafe(AsUserListFunction)?.flatMapWithStrategy(FlowStrategies.SYNC, ResetNameMapper(this)) ?: ConstantValueState.NULL_STATE

            val hasDefaultName = defaultName.isNotNull()
            val isExploreBlock = aggregation.list(user).mapSafe(IsExploreBlockPredicate)
            val hasName = aggregation.name(user).isNotNull()
            // The reset button is visible only when the list has its own name and either a default
            // name exists or the list is an explore block. For example, a list with no stored name
            // hides it. It also stays hidden while any of these inputs is still loading.
            neutralButton.setVisible(combineAttributes(arrayOf(hasName, hasDefaultName.or(isExploreBlock)), FlowStrategies.SYNC, AndBooleans()).valueOr(false))
        }
    }

    private class SaveListClickListener(private val selectedServicesInput: Set<EveryfadService>, private val availableServices: Map<EveryfadService, Long>, private val loadedFactory: SaveClickListenerFactory) : View.OnClickListener {
        override fun onClick(v: View) {
            // Forwards each click to the top-level SaveListClickListener in this package, created
            // fresh on each click with the same inputs.
            app.list.actions.SaveListClickListener(selectedServicesInput, availableServices, loadedFactory).onClick(v)
        }
    }

    /**
     * Applies the same rules as AddListNameValidator, but queues a rename of the given aggregation
     * instead of creating a list.
     */
    private class RenameListNameValidator(private val context: Context, private val user: User, private val aggregation: ListUser_Aggregation) : (String) -> Boolean {

        override fun invoke(newName: String): Boolean {
            val trimmedName = newName.trim()
            val valid = when {
                trimmedName.length > 255 -> {
                    Toast.makeText(context, context.getString(R.string.everyfad_list_name_cannot_be_longer_than_x, 255), Toast.LENGTH_SHORT).show()
                    false
                }
                trimmedName.isNotEmpty() -> true
                else -> {
                    Toast.makeText(context, R.string.everyfad_add_list_list_name_cannot_be_empty, Toast.LENGTH_SHORT).show()
                    false
                }
            }
            if (valid) {
                // The rename runs on the executor, and the dialog closes when true is returned,
                // without waiting for the rename to finish.
                TaskRunner.runOnExecutor(RenameListAggregationTask(user, aggregation, newName))
            }
            return valid
        }
    }

    /**
     * The list as a UserList, or null for any other kind of list.
     */
    private object AsUserListFunction : (WorkContext, com.syvorix.android.femaentities.entities.List) -> UserList? {
        override fun invoke(workContext: WorkContext, list: com.syvorix.android.femaentities.entities.List): UserList? = list as? UserList
    }

    /**
     * The name a user list takes when its own name is cleared: the name of its default list type
     * for the user, or null when it has none.
     */
    private class ResetNameMapper(private val initializer: RenameDialogInitializer) : (WorkContext, UserList?) -> Observable<out String?> {
        override fun invoke(workContext: WorkContext, list: UserList?): Observable<out String?> {
            // A list that is not a UserList arrives here as null and gives no default name.
            if (list == null) return ConstantValueState.NULL_STATE as Observable<String?>
            // Follows the user's default list type for this list and takes its name, or the null
            // state when there is no type.
            return list.defaultListTypeForService(initializer.user).flatMapWithStrategy<String?>(FlowStrategies.SYNC) { _: WorkContext, type: EveryfadServiceSupportedDefaultListType? ->
                type?.name ?: ConstantValueState.NULL_STATE as Observable<String?>
            }
        }
    }

    /**
     * True only for explore blocks, which lets the reset button show for them even without a
     * default name.
     */
    private object IsExploreBlockPredicate : (WorkContext, com.syvorix.android.femaentities.entities.List) -> Boolean {
        override fun invoke(workContext: WorkContext, list: com.syvorix.android.femaentities.entities.List): Boolean = list is ExploreBlock
    }

    /**
     * Resets the list to its default name and closes the dialog. An empty name clears the stored
     * one, so the list shows its default name again (see ListRename).
     */
    private class ListCreateClickListener(private val initializer: RenameDialogInitializer, private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            // The empty name goes straight to the task, bypassing the validator that would reject
            // it.
            TaskRunner.runOnExecutor(RenameListAggregationTask(initializer.user, initializer.aggregation, ""))
            dialog.dismiss()
        }
    }
}
