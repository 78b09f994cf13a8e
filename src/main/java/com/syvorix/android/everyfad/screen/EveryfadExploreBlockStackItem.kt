/*
 * Shows a single explore block as a paged list. The block is decoded from JSON in the screen
 * arguments, and its view model flow is bound in onInitialize. The title is derived from that
 * model, the preferAsList flag and the logged-in user. The toolbar menu is built from the user and
 * the model. One SelectionManager is shared by the toolbar and the adapter. onInitialize must set
 * exploreBlock before the adapter or recycler view is built, because isSearchBlock dereferences it
 * with !!. createArguments writes the two keys that onInitialize reads back, and openBlock starts
 * an activity with them.
 */
package com.syvorix.android.everyfad.screen

import android.annotation.TargetApi
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.account.AccountManager
import app.ui.theme.DesignApplication
import app.ui.stack2.StackManager
import app.ui.stack2.StackScreen
import app.ui.overlay.stack.ViewTransitionStrategy as ContentTransition
import ui.transition.holder.RecyclerViewSharedElementMapper
import app.ui.widget.AutoColumnRecyclerView
import app.ui.widget.ToolbarStatusHolder
import app.entity.Entity
import app.ui.card.ExploreBlockView
import app.explore.ExploreBlock2
import app.explore.ExploreContext as ExploreItem
import app.explore.ExploreParams
import app.explore.ExploreViewModel
import app.list.actions.ListDataHolderKt.getListDataHolder
import app.list.actions2.ExploreItemFactory as ExploreMenuFactory
import app.screen.entityselect.ExploreViewModelProvider as ExploreItemFactory
import app.screen.entityselect.UserNameFallback
import app.ui.explore.BaseApplication
import app.ui.explore.ExploreAdapter
import app.ui.explore.ExploreAdapter.ExploreStyle
import com.syvorix.android.femaentities.entities.User
import app.resources.SelectionManager
import app.ui.gallery.SelectionToolbar as GalleryToolbar
import app.menu.icons.MenuPresenter
import app.ui.list.LoadingAdapter
import app.ui.util.ViewIdUtils
import app.dataflow.MutableField
import app.view.binding.FlowOpsKt as ViewBindings
import app.dataflow.field.MutableState
import app.data.async.FlowStrategies
import app.view.binding.async
import data.result.transform.reduceAttributes as rawThen
import data.result.transform.combineAttributes as rawTransform
import f.a.c.o.state.ConstantValueState
import app.json.JsonParser
import app.json.serialize
import app.util.ViewUtils
import java.io.IOException

class EveryfadExploreBlockStackItem(layoutStackManager: StackManager) : ExploreBlockStackItem(layoutStackManager) {

	/**
	 * Starts false. Changing it re-derives the title through the flow bound in init.
	 */
	val preferAsList: MutableField<Boolean> = MutableState(false)

	/**
	 * Created once per screen and passed to both GalleryToolbar and ExploreAdapter, so both work
	 * on the same selection.
	 */
	val dataSource: SelectionManager

	init {
		dataSource = BaseApplication.instance.createComponent()
		// The three inputs are combined synchronously. While no model is loaded the result is
		// NULL_STATE, and the final map turns that null into an empty title.
		title.bindTo(
				rawThen(arrayOf(listManager.async, preferAsList.async, AccountManager.instance.userData.loggedInUser), FlowStrategies.SYNC) { list ->
					val model = list[0].value as ExploreViewModel?
					val asList = list[1].value as Boolean
					val loggedInUser = list[2].value as User?
					if (model == null) {
						ConstantValueState.NULL_STATE
					} else {
						val nameFlow = model.blockName.async
						// In list mode the title comes from the user's lists for this block, made
						// into a set and passed to UserNameFallback with the block name flow.
						// Otherwise the block name is used directly.
						if (asList) getListDataHolder(loggedInUser).listsForExploreBlock(model).mapTo { _, lists -> lists.toSet() }.flatMap(UserNameFallback(loggedInUser, nameFlow)) else nameFlow
					}
				}.toFlow().map { (it ?: "").toString() }
		)
	}

	/**
	 * Throws if called before onInitialize has decoded a block.
	 */
	val isSearchBlock get() = exploreBlock!!.exploreBlockTypeId == "search"

	override fun getContentTransition(): ContentTransition<*, View, EveryfadExploreBlockStackItem> = PresentedObjectMapper() as ContentTransition<*, View, EveryfadExploreBlockStackItem>

	@TargetApi(21)
	class PresentedObjectMapper : RecyclerViewSharedElementMapper<EveryfadExploreBlockStackItem, Entity>("EXTRA_PRESENTED_OBJECT_TAG") {

		// Any item that is not an ExploreItem makes the cast throw.
		override fun isSameItem(item: Any?, entity: Entity): Boolean {
			val key = entity.key
			return key == (item as ExploreItem).entityKey
		}

		// Gives an empty list when the model, its state or its elements are not yet present.
		override fun getItems(tag: EveryfadExploreBlockStackItem) =
				(tag as EveryfadExploreBlockStackItem).listManager.value?.state?.value?.elements.orEmpty()

		// Throws IllegalStateException if the adapter has not been created yet.
		override fun getRecyclerView(tag: EveryfadExploreBlockStackItem) =
				((tag as EveryfadExploreBlockStackItem).adapter ?: throw IllegalStateException()).recyclerView

	}

	/**
	 * The wrapped hero view must be an ImageView, or the cast throws.
	 */
	override fun createHeroView() = super.createHeroView().apply {
		ViewUtils.configureImage(wrappedView!! as ImageView)
	}

	override fun onInitialize(bundle: Bundle?) {
		// Each key is read only when present. Without "EXTRA_PREFER_AS_LIST" the flag keeps its
		// current value.
		if (bundle != null && bundle.containsKey("EXTRA_PREFER_AS_LIST")) {
			preferAsList.value = bundle.getBoolean("EXTRA_PREFER_AS_LIST", false)
		}
		if (bundle != null && bundle.containsKey("EXTRA_EXPLORE_BLOCK")) {
			val block = exploreBlock(bundle.getString("EXTRA_EXPLORE_BLOCK")!!)
			exploreBlock = block
			// Rebuilds the list model whenever the explore params or the active account change.
			// The work runs asynchronously through ExploreItemFactory for this block.
			listManager.bindTo(
					rawTransform(arrayOf(ExploreParams.paramsFlow, AccountManager.instance.userData.activeAccount), FlowStrategies.ASYNC, ExploreItemFactory(block))
							.toFlow()
			)
		}
	}

	override fun newPrimaryView(): View = createHeroView()

	override fun newSecondaryView(): View = createToolbarView()

	override fun createToolbar(): ToolbarStatusHolder = GalleryToolbar(context, dataSource)

	override fun createToolbarView(): ToolbarStatusHolder {
		val ret = super.createToolbarView()
		// Gives null until a model is loaded. orDefaultFlow below then supplies the menu source.
		val items = rawTransform(arrayOf(AccountManager.instance.userData.loggedInUser, listManager.async), FlowStrategies.ASYNC) { list ->
			val user = list[0].value as User?
			val model = list[1].value as ExploreViewModel?
			if (model == null) null else ExploreMenuFactory.buildExploreItem(user, model)
		}
		ret.wrappedView.toolbar.enableTinting()
		MenuPresenter(context, ret.wrappedView.toolbar, 0, false, 12).itemsSource.setSource(ViewBindings.orDefaultFlow(items))
		return ret
	}

	/**
	 * Search blocks use the compact style. The first page loads 25 items and each later page loads
	 * 10.
	 */
	override fun createAdapter(): LoadingAdapter<*, ExploreItem, ExploreViewModel> = ExploreAdapter(
			stack.host, dataSource, FIRST_PAGE_COUNT,
			PAGE_COUNT,
			if (isSearchBlock) ExploreStyle.COMPACT else ExploreStyle.NORMAL,
	)

	override fun getRecyclerView(): AutoColumnRecyclerView {
		return super.getRecyclerView().apply {
			// Search blocks may collapse to one column, and other blocks keep at least three.
			setMinColumnCount(if (isSearchBlock) 1 else 3)
		}
	}

	/**
	 * Reads the type id, type uid, the entity_types array and the raw "extra" value. Each entity
	 * type is cast to String and duplicates collapse into a HashSet. Read failures are rethrown as
	 * IllegalStateException.
	 */
	private fun exploreBlock(json: String): ExploreBlock2 {
		try {
			val dataObject = JsonParser(json).readObject()
			return ExploreBlock2(
					dataObject.getString("fema_explore_block_type_id"),
					dataObject.getString("fema_explore_block_type_uid"),
					dataObject.getJsonArray("entity_types").mapTo(HashSet<String>()) { it as String },
					dataObject["extra"],
			)
		} catch (e: IOException) {
			throw IllegalStateException(e)
		} catch (e: InterruptedException) {
			throw IllegalStateException(e)
		}
	}

	companion object {

		private const val PAGE_COUNT = 10
		private const val FIRST_PAGE_COUNT = 25

		fun createArguments(exploreBlock: ExploreBlock2, preferAsList: Boolean): Bundle {
			// The capacity of 3 is only a size hint, and two entries are stored: the block as
			// serialized JSON and the flag.
			return Bundle(3).apply {
				putString("EXTRA_EXPLORE_BLOCK", exploreBlock.toJson().serialize())
				putBoolean("EXTRA_PREFER_AS_LIST", preferAsList)
			}
		}

		/**
		 * Passes the ids of the tuple's element views when a tuple is given, and null otherwise.
		 */
		fun openBlock(c: Context, tuple: ExploreBlockView?, exploreBlock: ExploreBlock2, preferAsList: Boolean) {
			c.startActivity(
					DesignApplication.instance.buildIntent(
							EveryfadExploreBlockStackItem::class.java, createArguments(exploreBlock, preferAsList),
							0, tuple?.getElementViews()?.let { ViewIdUtils.collectViewIds(it) }, null
					)
			)
		}

	}

}
