/*
 * Shows a dialog in which the user picks entities for a filter, working on the selection state
 * that EntityFilter holds. select derives the user's entity list from allEntities through
 * UserFilterMapper and feeds it to a recycler of EntityRowView rows. Each row's check control and
 * click handling are wired to selectedEntities, so toggling a row edits the shared selection
 * directly. Rows use a CheckBox or a RadioButton depending on isMultiChoice, and the dialog's
 * buttons either keep or clear the selection.
 */
package app.filter.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import fema.moviesfad.R
import app.core2.TaggedData
import app.data.async.Observable
import app.data.async.Signal
import app.dataflow.Field2
import app.entity.Entity
import app.entity.display2.Displayer
import app.entity.display2.EntityView
import app.entity.display2.PropertyBinder
import app.entity.display2.PropertyKey
import app.image.request.Image2
import app.filter.Filter2
import app.filter.display.FilterViews
import app.filter.display.SearchFilters
import app.recycler.fields.FieldRecyclerAdapter
import app.ui.explore.BaseApplication
import app.ui.gallery.BaseListView
import app.ui.util.Dimens
import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView
import com.syvorix.android.femaentities.entities.User
import app.data.async.WorkContext
import app.view.binding.valueOr
import view.binding.setChecked

internal class EntityFilterPicker<E : Entity>(
        forUser: Observable<User>,
        filterContext: SearchFilters,
        enabledByDefault: Boolean,
        allEntities: Observable<out Collection<E>>,
        icon: Drawable,
        name: String,
        filterCreator: (E) -> Filter2,
        isSelective: (Set<E>) -> Boolean,
        multiSelect: Boolean,
        isVisible: Field2<Boolean>,
        isShownInMenu: Boolean = true,
        forcedValue: Boolean? = null
) : EntityFilter<E>(
        forUser,
        filterContext,
        enabledByDefault,
        icon,
        name,
        filterCreator,
        isSelective,
        isVisible,
        isShownInMenu,
        forcedValue
) {

    /**
     * The form the Java callers use: the trailing int marks the parameters left at their defaults
     * (1024: isShownInMenu, 2048: forcedValue).
     */
    constructor(
            forUser: Observable<User>,
            filterContext: SearchFilters,
            enabledByDefault: Boolean,
            allEntities: Observable<out Collection<E>>,
            icon: Drawable,
            name: String,
            filterCreator: (E) -> Filter2,
            isSelective: (Set<E>) -> Boolean,
            multiSelect: Boolean,
            isVisible: Field2<Boolean>,
            isShownInMenu: Boolean,
            forcedValue: Boolean?,
            defaults: Int
    ) : this(forUser, filterContext, enabledByDefault, @Suppress("UNCHECKED_CAST") (allEntities as Observable<Collection<E>>), icon, name, filterCreator, isSelective, multiSelect,
            isVisible, if (defaults and 1024 != 0) true else isShownInMenu, if (defaults and 2048 != 0) null else forcedValue)

    /**
     * Read only in select, so the unchecked cast in the secondary constructor never writes through
     * the narrowed type. For example, defaults = 2048 with forcedValue = false still passes null
     * on as forcedValue.
     */
    private val entities = allEntities
    /**
     * Only controls the circle mask on row logos; the kind of check control is chosen by
     * isMultiChoice instead.
     */
    private val multiSelect = multiSelect
    override fun select(context: Context) {
        // Recomputed on each call, so every dialog follows the current user and entity list rather
        // than a snapshot taken at construction.
        val userEntities = user.flatMap(UserFilterMapper(entities) as (WorkContext, User) -> Observable<List<E>>)

        // Selection changes apply live as rows are toggled, so OK has nothing to commit; only the
        // negative button changes state, by clearing the whole selection to null.
        context
                .createThemedAlertBuilder()
                .setTitle(name)
                .setPositiveButton(android.R.string.ok, NoOpClickListener)
                .setNegativeButton(R.string.everyfad_filter_remove_filter) { _, _ ->
                    selectedEntities.value = null
                }
                .also { builder ->
                    val listView = BaseListView<Collection<E>>(context)
                    val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
                    layout.addView(
                            PaddedRecyclerView(context).apply {
                                // The recycler is given height 0 and weight 1 below, so it takes
                                // whatever space the optional and/or row leaves.
                                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                                // Items come from userEntities with an empty list as fallback, and
                                // each item's stable id is its hashCode widened to Long.
                                adapter = FieldRecyclerAdapter.create(
                                        userEntities.valueOr(emptyList()),
                                        { entity -> entity.hashCode().toLong() },
                                        { EntityRowView(context) },
                                        { v, entity ->
                                            // check boxes mark membership in the selection, radio buttons an exclusive selection
                                            (v.checkable as android.widget.CompoundButton).setChecked(when (v.checkable) {
                                                is CheckBox -> selectedEntities.map { selected -> selected != null && entity in selected }
                                                is RadioButton -> selectedEntities.map { selected -> selected == setOf(entity) }
                                                else -> throw IllegalStateException()
                                            })
                                            // The row's state binding is set here on every bind,
                                            // because EntityRowView.bindSource ignores its
                                            // argument.
                                            v.controller.state.setSource(user.entityStateFlow(entity))
                                            // One listener serves both the row and its check
                                            // control, so tapping either one toggles the same
                                            // entity.
                                            val toggleFunction = ToggleEntityFunction(v, entity)
                                            v.setOnClickListener(toggleFunction)
                                            (v.checkable as View).setOnClickListener(toggleFunction)
                                        }
                                )
                            },
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
                    )
                    // The and/or row is offered only when several entities can be chosen and no
                    // value is forced.
                    if (isMultiChoice && forcedValue == null) {
                        layout.addView(FilterViews.createAndOrRow(context, selectedState))
                    }
                    listView.addView(layout)
                    // Setting the attribute source on the list view is separate from the adapter's
                    // own items above.
                    listView.attribute.setSource(userEntities)
                    builder.setView(listView)
                }
                .show()
    }


    inner class EntityRowView(context: Context) : LinearLayout(context), EntityView<E> {
        /**
         * The picker this row belongs to (ToggleEntityFunction edits its selection).
         */
        @JvmField
        val outer = this@EntityFilterPicker

        /**
         * Renamed on the JVM so the property's generated getter does not clash with the
         * getController override below, which returns the wider PropertyBinder<in E>.
         */
        @get:JvmName("rowController")
        val controller = PropertyBinder<E>(this, BaseApplication.get().propertyModel)

        override fun getController(): PropertyBinder<in E> = controller

        /**
         * Intentionally empty; the adapter binder in select supplies data through
         * controller.state.
         */
        override fun bindSource(data: Signal<out TaggedData<out E>>) {}

        override fun refresh() {
            refreshViewTree()
        }

        /**
         * Property initializers and init blocks run in textual order, so defaults and padding are
         * applied before the children below are added. That order also places the check control
         * first, then the logo, then the name.
         */
        init {
            applyDefaults()
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = Dimens.DP40
            setPadding(Dimens.DP16, Dimens.DP8, Dimens.DP16, Dimens.DP8)
        }

        /**
         * A CheckBox when several entities may be selected, otherwise a RadioButton; the adapter
         * binder in select throws on any other type.
         */
        val checkable: Checkable = (if (isMultiChoice) CheckBox(context) else RadioButton(context))
                .also { addView(it) }

        /**
         * The view is DP16+DP40 wide and DP40 high. After padding of DP16+DP8 at the start and DP8
         * on each other side, the image area is DP40−2·DP8 in both directions, a square placed
         * after a gap.
         */
        val logoView = imageView {
            scaleType = ImageView.ScaleType.FIT_CENTER
            if (multiSelect) applyCircleMask()
            setPaddingRelative(Dimens.DP16 + Dimens.DP8, Dimens.DP8, Dimens.DP8, Dimens.DP8)
        }.also { addView(it, Dimens.DP16 + Dimens.DP40, Dimens.DP40) }

        val nameView = TextView(this.context, null, android.R.attr.textAppearanceListItem).apply {
            applyTextDefaults()
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            setTextStartMargin(Dimens.DP16)
        }.also { addView(it) }
        /**
         * Created after nameView and logoView exist, which the declaration order guarantees.
         */
        private val rowNameDisplayer = nameView.createTextDisplayer()
        private val rowLogoDisplayer = logoView.createImageDisplayer()

        override fun getNameDisplayer(): Displayer<CharSequence> = rowNameDisplayer

        override fun getLogoDisplayer(): Displayer<Image2> = rowLogoDisplayer

        /**
         * Builds a new displayer on each lookup instead of caching one per property.
         */
        override fun <T> getDisplayer(property: PropertyKey): Displayer<T>? = createPropertyDisplayer(property)
    }

    /**
     * A button without its own action still closes the dialog, so this listener only gives OK a
     * non-null handler.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {}
    }

}
