package com.syvorix.android.everyfad.screen

import android.annotation.TargetApi
import android.content.Context
import android.os.Bundle
import android.view.View
import app.account.AccountManager
import app.ui.theme.DesignApplication
import app.ui.stack2.StackManager
import app.ui.stack2.StackScreen
import com.syvorix.android.core.stack.anim.shared.ContentTransition
import ui.transition.holder.RecyclerViewSharedElementMapper
import app.ui.widget.AutoColumnRecyclerView
import app.ui.widget.ToolbarStatusHolder
import app.entity.Entity
import app.ui.card.ExploreBlockView
import app.explore.ExploreBlock2
import com.syvorix.android.everyfad.explore.ExploreItem
import app.explore.ExploreParams
import app.explore.ExploreViewModel
import com.syvorix.android.everyfad.list.getListDataHolder
import com.syvorix.android.everyfad.menu.ExploreMenuFactory
import app.list.actions2.ExploreItemFactory
import app.screen.entityselect.UserNameFallback
import com.syvorix.android.everyfad.ui.BaseApplication
import app.ui.explore.ExploreAdapter
import app.ui.explore.ExploreAdapter.ExploreStyle
import com.syvorix.android.femaentities.entities.User
import app.resources.SelectionManager
import com.syvorix.android.ui.widget.list.GalleryToolbar
import app.menu.icons.MenuPresenter
import app.ui.list.LoadingAdapter
import com.syvorix.android.util.collectViewIds
import app.dataflow.MutableField
import com.syvorix.dataflow.android.view.binding.ViewBindings
import app.dataflow.field.MutableState
import app.data.async.FlowStrategies
import com.syvorix.dataflow.flow.ops.async
import com.syvorix.dataflow.flow.ops.rawThen
import com.syvorix.dataflow.flow.ops.rawTransform
import f.a.c.o.state.ConstantValueState
import com.syvorix.json.JsonByteInput
import app.json.JsonParser
import com.syvorix.json.Utf8Decoder
import com.syvorix.json.serialize
import app.util.ViewUtils
import java.io.IOException

class EveryfadExploreBlockStackItem(layoutStackManager: StackManager) : ExploreBlockStackItem(layoutStackManager) {

	/**
	 * Stays false unless onInitialize finds "EXTRA_PREFER_AS_LIST" in the bundle.
	 */
	val preferAsList: MutableField<Boolean> = MutableState(false)

	val dataSource: SelectionManager

	init {
		dataSource = BaseApplication.instance.createComponent()
		// The block name is recomputed whenever the view model, the list preference or the
		// logged-in user changes. A null name, including the one produced when there is no model
		// yet, becomes "".
		blockName.bindTo(
				rawThen(arrayOf(viewModel.async, preferAsList.async, AccountManager.instance.userData.loggedInUser), FlowStrategies.SYNC) { list ->
					val model = list[0].value as ExploreViewModel?
					val asList = list[1].value as Boolean
					val loggedInUser = list[2].value as User?
					if (model == null) {
						ConstantValueState.NULL
					} else {
						val nameFlow = model.blockName.async
						// When the block is shown as a list, the name comes from the user's list
						// data for this block, with nameFlow as the fallback. Otherwise the
						// model's own name is used.
						if (asList) getListDataHolder(loggedInUser).forBlock(model).flatMap(UserNameFallback(loggedInUser, nameFlow)) else nameFlow
					}
				}.toFlow().map { it ?: "" }
		)
	}

	/**
	 * Throws if read before onInitialize has set exploreBlock.
	 */
	val isSearchBlock get() = exploreBlock!!.exploreBlockTypeId == "search"

	override fun getContentTransition(): ContentTransition<*, View, EveryfadExploreBlockStackItem> = PresentedObjectMapper()

	@TargetApi(21)
	class PresentedObjectMapper : RecyclerViewSharedElementMapper("EXTRA_PRESENTED_OBJECT_TAG") {

		override fun isSameItem(item: Any?, entity: Entity): Boolean {
			val key = entity.key
			// Assumes every mapped item is an ExploreItem.
			return key == (item as ExploreItem).entityKey
		}

		override fun getItems(tag: StackScreen) =
				(tag as EveryfadExploreBlockStackItem).viewModel.value?.state?.value?.elements.orEmpty()

		override fun getRecyclerView(tag: StackScreen) =
				((tag as EveryfadExploreBlockStackItem).listView ?: throw IllegalStateException()).recyclerView

	}

	override fun createHeroView() = super.createHeroView().apply {
		ViewUtils.configureImage(wrappedView!!)
	}

	override fun onInitialize(bundle: Bundle?) {
		if (bundle != null && bundle.containsKey("EXTRA_PREFER_AS_LIST")) {
			preferAsList.value = bundle.getBoolean("EXTRA_PREFER_AS_LIST", false)
		}
		if (bundle != null && bundle.containsKey("EXTRA_EXPLORE_BLOCK")) {
			// exploreBlock and viewModel are only set when the bundle carries the block.
			// createArguments always puts it there.
			val block = exploreBlock(bundle.getString("EXTRA_EXPLORE_BLOCK")!!)
			exploreBlock = block
			viewModel.bindTo(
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
		// Menu items are null until a view model exists.
		val items = rawTransform(arrayOf(AccountManager.instance.userData.loggedInUser, viewModel.async), FlowStrategies.ASYNC) { list ->
			val user = list[0].value as User?
			val model = list[1].value as ExploreViewModel?
			if (model == null) null else ExploreMenuFactory.buildExploreItem(user, model)
		}
		ret.wrappedView.toolbar.enableTinting()
		MenuPresenter(context, ret.wrappedView.toolbar).itemsSource.bindTo(ViewBindings.orDefaultFlow(items))
		return ret
	}

	/**
	 * Search blocks use the compact style. The page counts are 25 items for the first page and 10
	 * after that.
	 */
	override fun createAdapter(): LoadingAdapter<*, ExploreItem, ExploreViewModel> = ExploreAdapter(
			activity, dataSource, FIRST_PAGE_COUNT,
			PAGE_COUNT,
			if (isSearchBlock) ExploreStyle.COMPACT else ExploreStyle.NORMAL,
	)

	override fun getRecyclerView(): AutoColumnRecyclerView {
		return super.getRecyclerView().apply {
			// Search results need at least one column, other blocks at least three.
			setMinColumnCount(if (isSearchBlock) 1 else 3)
		}
	}

	private fun exploreBlock(json: String): ExploreBlock2 {
		try {
			// Reads back the JSON written by createArguments. The extra field is kept as-is, even
			// when it is absent.
			val dataObject = JsonParser(JsonByteInput(Utf8Decoder, json.toByteArray(), true), null).readObject()
			return ExploreBlock2(
					exploreBlockTypeId = dataObject.getString("fema_explore_block_type_id"),
					exploreBlockTypeUid = dataObject.getString("fema_explore_block_type_uid"),
					entityTypes = dataObject.getJsonArray("entity_types").mapTo(HashSet<String>()) { it as String },
					extra = dataObject["extra"],
			)
		} catch (e: IOException) {
			// Parse failures are rethrown unchecked, so a malformed argument fails screen creation
			// instead of showing an error.
			throw IllegalStateException(e)
		} catch (e: InterruptedException) {
			throw IllegalStateException(e)
		}
	}

	companion object {

		private const val PAGE_COUNT = 10
		private const val FIRST_PAGE_COUNT = 25

		fun createArguments(exploreBlock: ExploreBlock2, preferAsList: Boolean): Bundle {
			return Bundle(3).apply {
				putString("EXTRA_EXPLORE_BLOCK", exploreBlock.toJson().serialize())
				putBoolean("EXTRA_PREFER_AS_LIST", preferAsList)
			}
		}

		fun openBlock(c: Context, tuple: ExploreBlockView?, exploreBlock: ExploreBlock2, preferAsList: Boolean) {
			c.startActivity(
					DesignApplication.instance.createIntent(
							EveryfadExploreBlockStackItem::class.java, createArguments(exploreBlock, preferAsList),
							otherSharedElements = tuple?.elementViews?.collectViewIds()
					)
			)
		}

	}

}
