/*
 * Provides an entity filter whose values are picked through dialogs. select() opens a search
 * dialog directly, or, when several entities are already chosen in multi-select mode, first shows
 * them in a list with add, remove-filter and and/or controls. The search dialog fills
 * SearchResultAdapter, whose rows add an entity when tapped and then close that dialog. The
 * selection list binds the same EntityItemView rows with the remove button shown instead. Both
 * kinds of row work on the selection state kept by the EntityFilter superclass, through
 * selectedEntities and loggedUser.
 */
package app.filter.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView
import com.syvorix.android.femaentities.entities.User
import app.ui.explore.BaseApplication
import fema.moviesfad.R
import app.entity.Entity
import app.entity.EntityTypeMetadata
import app.dataflow.Field2
import app.data.async.Observable
import app.data.async.Signal
import app.core2.TaggedData
import app.filter.Filter2
import app.filter.display.FilterViews as AndOrRows
import app.filter.display.SearchFilters
import app.holder.ObjectCell
import app.image.request.Image2
import app.ui.card.ProgressFrame
import app.ui.search.SearchBarView
import app.explore.SearchTask
import app.ui.gallery.BaseListView
import app.ui.util.Dimens
import app.ui.list.LoadingAdapter
import app.util.ViewUtils.textDisplayer
import app.base2.BaseApplication.NotInitializedException
import app.ui.widget2.StatusView
import app.recycler.fields.FieldRecyclerAdapter
import app.list.async.ViewHolder
import app.entity.display2.EntityView
import app.entity.display2.PropertyBinder
import app.entity.display2.PropertyKey
import app.entity.display2.Displayer
import app.view.binding.FlowOpsKt.scaleTypeBinding
import app.view.binding.combine
import view.binding.ViewBindingsKt.paddingAllOf as paddingBinding
import view.binding.setVisible
import ui.view.factory.ViewFactoryKt
import app.util.ViewUtils.imageDisplayer
import app.util.ViewUtils.getDisplayer as defaultDisplayer
import app.util.ViewUtils.refreshView as refreshBindings
import data.result.transform.async
import app.data.async.WorkContext
import app.view.binding.valueOr
import app.util.attachTo
import data.result.transform.*
import view.binding.*

class EntityFilterDialog<E : Entity>(
  forUser: Observable<User?>,
  filterContext: SearchFilters,
  deselectIfEmpty: Boolean,
  icon: Drawable,
  name: String,
  filterCreator: (E) -> Filter2?,
  val searchContext: Field2<String>,
  val entityType: EntityTypeMetadata,
  isSelective: (Set<E>) -> Boolean,
  multiSelect: Boolean = true
) : EntityFilter<E>(
  forUser,
  filterContext,
  deselectIfEmpty,
  icon,
  name,
  filterCreator,
  isSelective,
  searchContext.isNotNull(),
  multiSelect
) {

  /**
   * The form the Java callers use: the trailing int marks the parameters left at their defaults
   * (512: multiSelect).
   */
  constructor(
    forUser: Observable<User?>,
    filterContext: SearchFilters,
    deselectIfEmpty: Boolean,
    icon: Drawable,
    name: String,
    filterCreator: (E) -> Filter2?,
    searchContext: Field2<String>,
    entityType: EntityTypeMetadata,
    isSelective: (Set<E>) -> Boolean,
    multiSelect: Boolean,
    defaults: Int
  ) : this(forUser, filterContext, deselectIfEmpty, icon, name, filterCreator, searchContext, entityType, isSelective,
      if (defaults and 512 != 0) true else multiSelect)

  // With nothing selected, or in single-select mode, there is no list to manage, so the search
  // dialog opens at once. For example, single-select with one entity chosen still goes straight to
  // search, which then offers a remove-filter button.
  override fun select(context: Context) {
    if (selectedEntities.value.isNullOrEmpty() || !multiSelect) {
      showAddDialog(context)
    } else {
      // The cast gives UserFilterMapper the function type flatMap expects. The list is derived
      // from the logged user together with the selection.
      val entitiesList = loggedUser.flatMap(UserFilterMapper(selectedEntities.async()) as (WorkContext, User?) -> Observable<List<E>>)

      val entitiesListView: PaddedRecyclerView = PaddedRecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Item ids come from hashCode, so two entities with equal hash codes share an id. The
        // adapter shows an empty list until entitiesList produces a value.
        adapter = FieldRecyclerAdapter.create(
          entitiesList.valueOr(emptyList()),
          { it.hashCode().toLong() },
          { EntityItemView(context) },
          { view: EntityItemView, item: E ->
            view.bindEntity(item)
          }
        )
      }
      // Serves as the list placeholder. Tapping it opens the search dialog, so an emptied
      // selection can be refilled without leaving this dialog.
      val emptyView: StatusView = StatusView(context).apply {
        setIcon(R.drawable.ic_add_black_96dp)
        applyCenterDefaults()
        setMessage(R.string.utils_common_add)
        setOnClickListener {
          showAddDialog(context)
        }
      }
      // State saving and restoring go to the inner recycler, so its scroll position survives a
      // state round trip.
      val listView: BaseListView<List<E>> = object : BaseListView<List<E>>(context) {
        override fun createPlaceholderView(): View = emptyView

        override fun restoreState(parcelable: Parcelable) = entitiesListView.onRestoreInstanceState(parcelable)

        override fun saveState() = entitiesListView.onSaveInstanceState()
      }.apply {
        addView(entitiesListView)
        attribute.setSource(entitiesList)
        // The placeholder replaces the list once the last entity is removed or while no list has
        // arrived.
        showPlaceholderFunction.value = { it.isNullOrEmpty() }
      }
      val layout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL

        addView(
          listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )

        // The and/or row appears only in multi-select mode without a default value. Its visibility
        // follows the selection size: with one entity it is hidden, with two it shows.
        if (multiSelect && defaultValue == null) {
          val andOrRow = AndOrRows.createAndOrRow(context, selectedState).apply {
            setVisible(selectedEntities.map { it != null && it.size > 1 })
          }

          addView(andOrRow)
        }
      }

      dialogBuilder(context).apply {
        setTitle(name)

        // OK has no listener, so it only dismisses the dialog and keeps the current selection.
        setPositiveButton(android.R.string.ok, null)

        setNegativeButton(R.string.everyfad_filter_remove_filter) { _, _ ->
          deselect()
        }

        // The listener is left null here because the click handler is attached after the dialog is
        // shown.
        setNeutralButton(stringOf(R.string.utils_common_add), null)
      }.create().apply {
        // Setting the button's own click listener after show replaces the dialog's handler.
        // Pressing Add then opens the search dialog while this list stays open behind it, whereas
        // a builder listener would dismiss it.
        setOnShowListener {
          (it as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { showAddDialog(context) }
        }

        setView(layout)
      }.show()
    }
  }

  fun showAddDialog(context: Context) {
    dialogBuilder(context).apply {
      // Only single-select mode with an existing choice gets a remove button here, because in
      // multi-select mode removal is offered by the list dialog from select().
      if (!selectedEntities.value.isNullOrEmpty() && !multiSelect) {
        setNegativeButton(stringOf(R.string.everyfad_filter_remove_filter)) { _, _ -> deselect() }
      }
    }.create().let { dialog ->
      val viewCell = ObjectCell<SearchBarView>()
      // Throws if the search context holds no text. Its value seeds the search bar.
      val text = searchContext.value!!
      // The callback needs the search bar, but the bar is built after the adapter, so it reads it
      // from viewCell. The hasValue check skips clearing focus if the cell is still empty.
      val adapter = SearchResultAdapter(context) {
        viewCell.dispatchIf(viewCell.hasValue()) { (it as SearchBarView).clearFocus() }
        dialog.dismiss()
      }

      val view = SearchBarView(context, text, this@EntityFilterDialog.entityType, adapter)
      // Cancel stops any running search before dismissing.
      dialog.setButton(AlertDialog.BUTTON_NEUTRAL, stringOf(android.R.string.cancel)) { dialogInterface, _ ->
        view.searchField.cancel()
        dialogInterface.dismiss()
      }

      viewCell.value = view

      dialog.setView(view)
      dialog.show()
    }
  }

  inner class SearchResultAdapter(
    context: Context,
    val onAdded: () -> Unit
  ) : LoadingAdapter<View, Entity, SearchTask>(context, 20, 5) {
    /**
     * Every result row uses the same EntityItemView layout.
     */
    override fun getViewType(item: Entity) = 0

    override fun bindItem(view: View, item: Entity) {
      val itemView = view as EntityFilterDialog<E>.EntityItemView
      // Search results bind as add rows: the remove button is hidden and a tap runs
      // AddEntityListener, which is handed onAdded.
      itemView.controller.state.setSource(createEntityBinding(loggedUser, item as E))
      itemView.removeButton.visibility = View.GONE
      itemView.setOnClickListener(AddEntityListener(itemView, item, onAdded))
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return ViewHolder(EntityItemView(context) as View).also {
        it.attachTo(parent)
      }
    }

    override fun createLoadingView(): View = ProgressFrame.prefetcher.create(context)
  }

  inner class EntityItemView(context: Context) : LinearLayout(context), EntityView<E> {
    /**
     * The filter this row belongs to (the add and remove listeners edit its selection).
     */
    @JvmField
    val outer = this@EntityFilterDialog

    /**
     * The JvmName getters keep these properties from clashing on the JVM with the interface
     * overrides below, which would otherwise compile to the same getter names.
     */
    @get:JvmName("itemController")
    val controller: PropertyBinder<E>

    val logoView: ImageView
    val nameView: TextView
    val removeButton: ImageButton

    @get:JvmName("itemNameDisplayer")
    val nameDisplayer: Displayer<CharSequence>
    @get:JvmName("itemLogoDisplayer")
    val logoDisplayer: Displayer<Image2>
    @get:JvmName("itemPosterDisplayer")
    val posterDisplayer: Displayer<Image2>

    override fun getController(): PropertyBinder<in E> = controller

    override fun getNameDisplayer(): Displayer<CharSequence> = nameDisplayer

    override fun getLogoDisplayer(): Displayer<Image2> = logoDisplayer

    override fun getPosterDisplayer(): Displayer<Image2> = posterDisplayer

    init {
      // Rows cannot be built before the application instance exists, because the binder needs its
      // property model.
      val application = BaseApplication.instance ?: throw NotInitializedException(BaseApplication::class.java)
      controller = PropertyBinder(
        this,
        application.propertyModel
      )

      applyItemDefaults()

      gravity = Gravity.CENTER_VERTICAL

      minimumHeight = Dimens.itemHeight

      horizontalPadding = Dimens.horizontalSpacing

      // Build the logo view through the view factory and run its creation hook
      val imageFactory = ViewFactoryKt.fromView(this).newImageView()
      val factoryScope = imageFactory.viewCreator
      val createdView = imageFactory.creator(factoryScope.context) as View
      factoryScope.action(createdView)
      // The cast requires the factory's image creator to produce an ImageView.
      logoView = createdView as ImageView

      // The logo has a fixed width and the full row height.
      addView(logoView, Dimens.logoWidth, Dimens.itemHeight)

      nameView = TextView(context, null, android.R.attr.textAppearanceListItem).apply {
        applyTextDefaults()

        setSingleLine(true)

        ellipsize = TextUtils.TruncateAt.END

        topMargin = Dimens.verticalSpacing

        horizontalMargin = Dimens.horizontalSpacing

        bottomMargin = Dimens.verticalSpacing
      }

      // A weight of 1 with zero width lets the name take all the space left between the logo and
      // the button.
      addView(nameView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

      removeButton = ImageButton(context).apply {
        applyEmptyDefaults()

        applyCenterDefaults()

        setImageResource(R.drawable.ic_remove_black_24dp)
      }

      // The remove button is a square as tall as the row.
      val buttonSize = Dimens.itemHeight
      addView(removeButton, buttonSize, buttonSize)

      nameDisplayer = textDisplayer(nameView)

      // The logo and poster displayers both draw into logoView, under the keys "logo" and "img".
      // They differ only in padding: 2dp for a logo and 4dp for a poster.
      logoDisplayer = imageDisplayer(logoView, "logo") {
        combine(
          scaleTypeBinding(ImageView.ScaleType.CENTER_CROP),
          paddingBinding(this@EntityItemView.dp(2))
        )
      }

      posterDisplayer = imageDisplayer(logoView, "img") {
        combine(
          scaleTypeBinding(ImageView.ScaleType.CENTER_CROP),
          paddingBinding(this@EntityItemView.dp(4))
        )
      }
    }

    override fun bindSource(data: Signal<out TaggedData<out E>>) {
    }

    /**
     * Turns the row into a selection-list row: the remove button is shown and gets
     * RemoveEntityListener with onRemoved, which does nothing by default.
     */
    fun bindEntity(entity: E, onRemoved: () -> Unit = NoOpAction.INSTANCE) {
      controller.state.setSource(createEntityBinding(loggedUser, entity))

      removeButton.visibility = View.VISIBLE
      // Android's setOnClickListener marks a view clickable even when given null, so isClickable
      // must be cleared afterwards to leave the row inert.
      setOnClickListener(null)
      isClickable = false
      removeButton.setOnClickListener(RemoveEntityListener(this, entity, onRemoved))
    }

    /**
     * Re-applies the row's bindings to its views.
     */
    override fun refresh() {
      refreshBindings(this)
    }

    /**
     * Displayer lookup by property key is delegated to the shared default.
     */
    override fun <T> getDisplayer(property: PropertyKey): Displayer<T>? = defaultDisplayer(this, property)
  }
}
