package com.syvorix.android.everyfad.screen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView
import com.syvorix.android.femaentities.design.stackitems.BaseStackItem
import com.syvorix.android.femaentities.entities.EntityType
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.tag
import lib.android.app.common.di.errors.NotInitializedException
import lib.android.app.common.views.MessageView
import lib.android.app.design.DesignConfig
import lib.android.app.design.stack.LayoutStackManager
import lib.android.app.design.toolbar.HeroContent
import lib.android.app.design.toolbar.HeroViewWrapper
import lib.android.app.design.toolbar.ToolbarViewWrapper
import app.entity.Attribute
import app.entity.Entity
import lib.android.app.entities.EntityRegistry
import lib.android.app.main.R
import lib.android.app.main.services.AppServices
import lib.android.app.session.Session
import lib.android.app.tagging.Tagged
import lib.android.app.tagging.UserTagger
import lib.android.app.tagging.ui.naming.EntityNameProvider
import lib.android.reactive.MutableValue
import lib.android.reactive.android.lists.recyclerAdapter
import lib.android.reactive.android.views.bindBottomPadding
import lib.android.reactive.android.views.bindVisibility
import lib.android.reactive.android.views.data.bindMessage
import lib.android.reactive.android.views.data.valueOr
import lib.android.reactive.data.CombineStrategies
import lib.android.reactive.data.DataValue
import lib.android.reactive.data.MutableDataValue
import lib.android.reactive.data.operators.asDataValue
import lib.android.reactive.data.operators.combine
import lib.android.reactive.data.operators.combineAll
import lib.android.reactive.data.operators.mutableDataValue
import lib.android.reactive.data.operators.plus
import lib.android.reactive.data.operators.rawTransform
import lib.android.reactive.impl.DefaultMutableValue
import support.android.kotlin.extensions.resetImage
import support.android.kotlin.extensions.taggedWith
import java.util.Locale

/**
 * Stack screen that lists every entity of one type, filters and ranks them by the search query,
 * and returns the tapped entity's uid and type uid as its result.
 */
class EntitySelector(layoutStackManager: LayoutStackManager) : BaseStackItem(layoutStackManager) {

   private var nameAttribute:String? = null
   private var entityType:EntityType? = null
   private var title:String? = null
   private var searchView:SearchView? = null
   private var searchMenuItem:MenuItem? = null
   private var recyclerView:PaddedRecyclerView? = null
   private var contentLayout:FrameLayout? = null
   private var progressBar:ProgressBar? = null
   private var emptyView:MessageView? = null

   private val searchQuery:MutableValue<CharSequence?> = DefaultMutableValue(null)

   private val entities : MutableDataValue<Tagged<List<Entity>>> = mutableDataValue()

   /**
    * When nameAttribute matches a supported attribute id, that attribute's display value is the
    * name; otherwise the default name is used.
    */
   private val nameProvider: EntityNameProvider<Entity> = object : EntityNameProvider<Entity>(
      (AppServices.instance ?: throw NotInitializedException(AppServices::class.java)).nameSettings()
   ){

      override fun getName(user: User?, value: Entity): DataValue<CharSequence> {
         if(nameAttribute != null){
            value.entityTypeMetadataOrNull?.getSupportedAttributes(true)?.forEach {
               if(it.id == nameAttribute){
                  return value.getAttribute(it).forTag(user.tag).displayValue()
               }
            }
         }
         return super.getName(user, value)
      }
   }

   init {
      // Closing is blocked while the search query holds any text, including only spaces.
      closeBlockers.register(searchQuery.map(NonEmptyPredicate))
   }

   /**
    * The entity type uid is mandatory; without it the require at the end throws. Reading twice
    * throws IllegalStateException because entityType is already set.
    */
   override fun readArguments(savedInstanceState: Bundle?) {
      if(savedInstanceState != null && savedInstanceState.containsKey(EXTRA_ENTITY_TYPE_UID)){
         val entityTypeUid = savedInstanceState.getString(EXTRA_ENTITY_TYPE_UID) ?: throw IllegalArgumentException()
         if(entityType != null) throw IllegalStateException()
         entityType = EntityType.getInstance(entityTypeUid)

         val session = Session.instance ?: throw NotInitializedException(Session::class.java)
         // Entities are paired with the current user, so names and filters follow the user's tag.
         var taggedEntities = combine(arrayOf(session.account.user, entityType!!.allEntities()), UserTagger())

         // This key carries an attribute id, as written by createArguments.
         if(savedInstanceState.containsKey(EXTRA_COLLECTION_TRANSFORMER_CLASS)){
            val tagTransformerFQN = savedInstanceState.getString(EXTRA_COLLECTION_TRANSFORMER_CLASS)
            taggedEntities = taggedEntities.flatMap(TagTransformer(tagTransformerFQN))
         }

         if(savedInstanceState.containsKey(EXTRA_NAME_ATTRIBUTE)){
            nameAttribute = savedInstanceState.getString(EXTRA_NAME_ATTRIBUTE)
         }

         // Pairs every entity with its display name
         val namedEntities = taggedEntities.flatMap { tagged ->
            tagged.flatMapData { list ->
               list.map { entity -> nameProvider.getName(tagged.user, entity).mapData { name -> entity to name } }.combineAll()
            }
         }

         // Recomputed whenever either the named list or the query changes.
         entities.setSource(rawTransform(arrayOf(namedEntities, searchQuery.asDataValue()), CombineStrategies.standard){ list ->
            @Suppress("UNCHECKED_CAST")
            val tagged = list[0].value as Tagged<List<Pair<Entity, CharSequence>>>
            val query = list[1].value as CharSequence?
            val user = tagged.user
            val namedList = tagged.data
            // A null query becomes empty, and an empty query keeps every entity.
            val trimmedQuery = query?.toString()?.trim() ?: ""
            val queryLC = trimmedQuery.toLowerCase(Locale.getDefault())
            // For example, "  Red red CAR " becomes the parts {"red", "car"}: split on whitespace,
            // empties dropped, duplicates merged in first-seen order.
            val queryParts = Regex("\\s+").split(queryLC, 0).filterTo(LinkedHashSet()) { it.isNotEmpty() }
            namedList.asSequence()
               .map { it to scoreEntity(trimmedQuery, queryLC, queryParts, it.second) }
               .filter { trimmedQuery.isEmpty() || it.second > 0f }
               .sortedBy { it.first.second.toString() }
               .sortedByDescending { it.second }
               .map(PairEntityExtractor)
               .toList()
               .taggedWith(user)
         })
      }
      if(savedInstanceState != null && savedInstanceState.containsKey(EXTRA_TITLE)){
         title = savedInstanceState.getString(EXTRA_TITLE)
      }
      require(entityType != null){"You must provide an entityType"}
   }

   /**
    * The first back press clears the query and the second collapses the search. False means the
    * search is not open, so the default back handling runs.
    */
   override fun onBackPressed(): Boolean {
      val sv = searchView
      val searchMenuItem= searchMenuItem
      if(sv != null && searchMenuItem != null && !sv.isIconified){
         val query = sv.query
         if(query.isNotEmpty()){
            sv.setQuery("", false)
         }else{
            searchMenuItem.collapseActionView()
         }
         return true
      }
      return false
   }

   override fun doCreateToolbarView(): ToolbarViewWrapper {
      val ret = super.doCreateToolbarView()
      ret.wrappedView.toolbar.run {
         title.value = this@EntitySelector.title
         inflateMenu(R.menu.entity_selector_menu)
         this@EntitySelector.searchMenuItem = menu.findItem(R.id.search)
         searchView = this@EntitySelector.searchMenuItem!!.actionView as SearchView
         if(searchView == null) throw IllegalStateException()
         searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String): Boolean {
               // Every keystroke updates the query, which refilters the list at once.
               searchQuery.value = newText
               return true
            }

            // Filtering already happened on each change, so submit only hides the keyboard.
            override fun onQueryTextSubmit(query: String): Boolean {
               this@EntitySelector.searchView?.clearFocus()
               return true
            }
         })
      }
      return ret
   }

   /**
    * Drops the view references so the toolbar can be freed once it is cleared.
    */
   override fun clearToolbar(toolbar: ToolbarViewWrapper) {
      toolbarView = null
      searchView = null
      searchMenuItem = null
   }

   override fun createContentView(): View {
      val v = FrameLayout(context)
      val r = PaddedRecyclerView(context).apply {
         layoutManager = LinearLayoutManager(context)
      }.apply { synchronized(this) { setTag(R.id.isUiBlock, true) } }.also {
         v.addView(it)
         // Only one of the three stacked views shows: the list when loaded, the progress bar while
         // loading, the message on error.
         it.bindVisibility(entities.isLoaded())
         it.setApplyDefaultBehaviorInLayoutManager(true)
         it.setHasFixedSize(true)
         it.setItemViewCacheSize(5)
         // The bottom padding is the system bottom inset plus the design padding, for example 48 +
         // 16 = 64 px.
         val insets = this@EntitySelector.layoutManager.contentContainerView.systemInsets.map { systemInsets -> systemInsets.bottom }
         val designConfig = DesignConfig.instance ?: throw NotInitializedException(DesignConfig::class.java)
         it.bindBottomPadding(insets.plus(designConfig.bottomPadding))
         // Rows are keyed by entity uid. Until the data loads, the list is empty.
         it.adapter = recyclerAdapter(
            valueOr(entities.mapData { tagged -> tagged.data }, emptyList()),
            { entity: Entity -> entity.uid },
            { parent: ViewGroup -> TextView(parent.context) },
            { itemView: View, entity: Entity ->
               // Returns the clicked entity to the caller
               itemView.setOnClickListener {
                  setResult(this@EntitySelector, Activity.RESULT_OK, Intent()
                     .putExtra(RESPONSE_EXTRA_SELECTED_UID, entity.uid)
                     .putExtra(RESPONSE_EXTRA_SELECTED_ENTITY_TYPE, entity.entityType.uid))
               }
            })
      }
      recyclerView = r

      progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleLarge).apply {
         bindVisibility(entities.isLoading())
      }.also { v.addView(it, FrameLayout.LayoutParams(
         ViewGroup.LayoutParams.WRAP_CONTENT,
         ViewGroup.LayoutParams.WRAP_CONTENT,
         Gravity.CENTER)) }

      emptyView = MessageView(context).apply {
         bindVisibility(entities.isError())
         bindMessage(this, entities) { error: Throwable -> error.localizedMessage }
         setBig(true)
      }.also { v.addView(it, FrameLayout.LayoutParams(
         ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.WRAP_CONTENT,
         Gravity.CENTER)) }

      contentLayout = v
      return v
   }

   override fun onViewCreated(content: FrameLayout) {
      super.onViewCreated(content)
      // recyclerView is set in createContentView, which must run before this.
      attachScrollView(recyclerView!!)
      attachElevationView(recyclerView!!)
   }

   /**
    * Views are released here and rebuilt by createContentView.
    */
   override fun destroyContentView(v: FrameLayout) {
      super.destroyContentView(v)
      recyclerView = null
      contentLayout = null
      emptyView = null
      progressBar = null
   }

   override fun isAnimated() = false

   override fun allowsSwipeBack() = false

   override fun createHeroView(): HeroViewWrapper<out HeroContent> = super.createHeroView().apply {
      (wrappedView!! as ImageView).resetImage()
   }

   override fun createNavigationIcon(): View = super.createHeroView().apply {
      (wrappedView!! as ImageView).resetImage()
   }

   override fun createToolbar(): View {
      return doCreateToolbarView()
   }

   // Higher scores mean a closer match between the entity name and the search query
   private fun scoreEntity(
      searchQuery: String,
      searchQueryLC: String,
      searchQueryParts: Set<String>,
      sequence: CharSequence?
   ): Float {
      // A missing name never matches, so it is filtered out for any non-empty query.
      if(sequence == null) return 0f

      val entityName = (sequence as? String) ?: sequence.toString()
      if(entityName == searchQuery){
         return 10f
      }
      val entityNameLC = entityName.toLowerCase(Locale.getDefault())
      if(entityNameLC == searchQueryLC){
         return 9f
      }
      if(entityNameLC.startsWith(searchQueryLC)){
         return 8f
      }
      if(entityNameLC.contains(searchQueryLC)){
         return 7f
      }

      for(searchWord in searchQueryParts){
         if(entityNameLC.contains(searchWord)){
            return 6f
         }
      }

      // For example, the name "car" scores 5 against the query word "cars".
      for(searchWord in searchQueryParts){
         if(searchWord.contains(entityNameLC)){
            return 5f
         }
      }

      return 0f
   }

   companion object {

      const val EXTRA_ENTITY_TYPE_UID = "EXTRA_ENTITY_TYPE_UID"
      const val EXTRA_TITLE = "EXTRA_TITLE"
      const val EXTRA_NAME_ATTRIBUTE = "EXTRA_NAME_ATTRIBUTE"
      const val EXTRA_COLLECTION_TRANSFORMER_CLASS = "EXTRA_COLLECTION_TRANSFORMER_CLASS"

      const val RESPONSE_EXTRA_SELECTED_UID = "RESPONSE_EXTRA_SELECTED_UID"
      const val RESPONSE_EXTRA_SELECTED_ENTITY_TYPE = "RESPONSE_EXTRA_SELECTED_ENTITY_TYPE"

      /**
       * The result is only stored on the selector here and is not delivered.
       */
      private fun setResult(selector: EntitySelector, resultCode:Int, data: Intent?){
         selector.hasResult = true
         selector.resultCode = resultCode
         selector.resultData = data
      }

      /**
       * Attributes are stored by id and looked up again by id in readArguments.
       */
      fun createArguments(
         entityType:EntityType,
         title:String,
         collectionTransformer: Attribute<Boolean>? = null,
         nameAttribute: Attribute<out CharSequence>? = null
      ):Bundle = Bundle().also {
         it.putString(EXTRA_ENTITY_TYPE_UID, entityType.uid)
         it.putString(EXTRA_TITLE, title)
         if(collectionTransformer != null) {
            it.putString(
               EXTRA_COLLECTION_TRANSFORMER_CLASS,
               collectionTransformer.id
            )
         }
         if(nameAttribute != null){
            it.putString(
               EXTRA_NAME_ATTRIBUTE,
               nameAttribute.id
            )
         }
      }

      /**
       * Reads back the two extras set when a row is clicked. E is not checked against the stored
       * type.
       */
      fun <E: Entity> getSelectedEntity(response: Intent):E{
         val uid = response.getStringExtra(RESPONSE_EXTRA_SELECTED_UID)
         val entityType = response.getStringExtra(RESPONSE_EXTRA_SELECTED_ENTITY_TYPE)
         val registry = EntityRegistry.instance ?: throw NotInitializedException(EntityRegistry::class.java)
         return registry.getEntity(uid, entityType)
      }
   }
}
