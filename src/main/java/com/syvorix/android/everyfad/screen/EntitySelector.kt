/*
 * Shows a searchable list of the entities of one type inside a layout stack and returns the one
 * the user taps. onInitialize reads the bundle that createArguments builds. It joins the logged-in
 * user with every entity of the type, and may filter them through TagTransformer. It then pairs
 * each entity with a display name, ranks the pairs against searchQuery with scoreEntity and
 * publishes the result into entities. The toolbar SearchView writes searchQuery, and createView
 * binds the list, spinner and error view to the state of entities. A tap stores the result and
 * removes the selector from the stack, and getSelectedEntity rebuilds the chosen entity from that
 * result.
 */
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
import app.base2.BaseApplication.NotInitializedException
import app.ui.widget2.ErrorStatusView as MessageView
import app.ui.theme.DesignApplication as DesignConfig
import app.ui.stack2.StackManager as LayoutStackManager
import app.ui.widget.MatrixImageView as HeroContent
import app.ui.widget.WrappedViewLayout as HeroViewWrapper
import app.ui.widget.ToolbarStatusHolder as ToolbarViewWrapper
import app.entity.AttributeTypeMetadata as Attribute
import app.entity.Entity
import app.entity.EntityPool as EntityRegistry
import fema.moviesfad.R
import app.ui.explore.BaseApplication as AppServices
import app.account.AccountManager as Session
import app.core2.TaggedData as Tagged
import app.dataflow.MutableField as MutableValue
import app.recycler.fields.FieldRecyclerAdapter
import app.ui.binding.ImageBindings
import app.data.async.FlowStrategies as CombineStrategies
import app.data.async.Observable as DataValue
import app.data.async.MutableObservable as MutableDataValue
import data.result.transform.async as asDataValue
import data.result.transform.combineAttributes as combine
import app.view.binding.combineAll
import data.result.transform.emptyState as mutableDataValue
import data.result.transform.combineAttributes as rawTransform
import app.dataflow.field.MutableState as DefaultMutableValue
import app.dataflow.operators.ParcelUtil.combineTwoFields
import app.view.binding.FlowOpsKt.valueOr
import view.binding.setVisible as bindVisibility
import view.binding.ViewBindingsKt.setPaddingBottom
import view.binding.bindWithListener
import app.view.binding.freeze
import java.util.Locale

class EntitySelector(layoutStackManager: LayoutStackManager) : BaseStackItem<FrameLayout>(layoutStackManager) {

   /**
    * Name of the attribute used as the display name; when it is null, or an entity's type has no
    * supported attribute of that name, nameProvider falls back to the property summary.
    */
   private var nameAttribute:String? = null
   /**
    * Set only once, in onInitialize; a second set there throws IllegalStateException.
    */
   private var entityType:EntityType? = null
   private var title:String? = null
   private var searchView:SearchView? = null
   private var searchMenuItem:MenuItem? = null
   private var recyclerView:PaddedRecyclerView? = null
   private var contentLayout:FrameLayout? = null
   private var progressBar:ProgressBar? = null
   private var emptyView:MessageView? = null

   /**
    * Raw SearchView text; null before the first keystroke, and a null query is treated as an empty
    * one when ranking.
    */
   private val searchQuery:MutableValue<CharSequence?> = DefaultMutableValue(null)

   /**
    * Ranked list tagged with the user; its source is set in onInitialize, and its ready, loading
    * and error states switch which child view is visible.
    */
   private val entities : MutableDataValue<Tagged<List<Entity>>> = mutableDataValue()

   private val nameProvider = object {

      @Suppress("UNCHECKED_CAST")
      fun getName(user: User?, value: Entity): DataValue<CharSequence> {
         if(nameAttribute != null){
            value.entityTypeMetadataOrNull?.getSupportedAttributes(true)?.forEach {
               if(it.name == nameAttribute){
                  // The first supported attribute whose name matches wins, and its value, read
                  // under the user's tag, is assumed to hold a CharSequence.
                  return value.getAttribute(it).getOrCreateAttribute(user.tag) as DataValue<CharSequence>
               }
            }
         }
         return (AppServices.instance ?: throw NotInitializedException(AppServices::class.java)).propertyModel.getSummary(user, value)
      }
   }


   override fun onInitialize(savedInstanceState: Bundle?) {
      // The arguments arrive in this bundle; without an entity type uid nothing is loaded and the
      // require at the end throws.
      if(savedInstanceState != null && savedInstanceState.containsKey(EXTRA_ENTITY_TYPE_UID)){
         val entityTypeUid = savedInstanceState.getString(EXTRA_ENTITY_TYPE_UID) ?: throw IllegalArgumentException()
         if(entityType != null) throw IllegalStateException()
         entityType = EntityType.getInstance(entityTypeUid)

         val session = Session.instance ?: throw NotInitializedException(Session::class.java)
         // The lambda reads the combined values in array order, so list[0] is the user and list[1]
         // is the entity list.
         var taggedEntities: DataValue<Tagged<List<Entity>>> = combine(arrayOf<DataValue<*>>(session.userData.loggedInUser, entityType!!.allEntities<Entity>())) { list -> Tagged(list[0].value as User, list[1].value as List<Entity>) }

         if(savedInstanceState.containsKey(EXTRA_COLLECTION_TRANSFORMER_CLASS)){
            val tagTransformerFQN = savedInstanceState.getString(EXTRA_COLLECTION_TRANSFORMER_CLASS)
            // The stored value is the attribute name that createArguments put under this key.
            taggedEntities = taggedEntities.flatMap(TagTransformer(tagTransformerFQN))
         }

         if(savedInstanceState.containsKey(EXTRA_NAME_ATTRIBUTE)){
            nameAttribute = savedInstanceState.getString(EXTRA_NAME_ATTRIBUTE)
         }

         // Pairs every entity with its display name
         val namedEntities = taggedEntities.flatMap { _, tagged ->
            tagged.flatMapData { list ->
               list.map { entity -> nameProvider.getName(tagged.user, entity).mapTo { _, name -> entity to name } }.combineAll()
            }
         }

         // Recomputes the ranked list whenever a display name or the query changes.
         entities.setSource(rawTransform(arrayOf<DataValue<*>>(namedEntities, searchQuery.asDataValue()), CombineStrategies.SYNC){ list ->
            @Suppress("UNCHECKED_CAST")
            val tagged = list[0].value as Tagged<List<Pair<Entity, CharSequence>>>
            val query = list[1].value as CharSequence?
            val user = tagged.user
            val namedList = tagged.data
            val trimmedQuery = query?.toString()?.trim() ?: ""
            val queryLC = trimmedQuery.lowercase(Locale.getDefault())
            // Splits on runs of whitespace, drops empty pieces and removes duplicates in order,
            // e.g. "Star wars star" gives {star, wars}.
            val queryParts = Regex("\\s+").split(queryLC, 0).filterTo(LinkedHashSet()) { it.isNotEmpty() }
            // Entities scoring 0 are dropped only for a non-empty query. The second sort is
            // stable, so equal scores stay in case-sensitive alphabetical order, e.g. query "bat"
            // gives "Bat" 9 before "Alpha bat" 7.
            namedList.asSequence()
               .map { it to scoreEntity(trimmedQuery, queryLC, queryParts, it.second) }
               .filter { trimmedQuery.isEmpty() || it.second > 0f }
               .sortedBy { it.first.second.toString() }
               .sortedByDescending { it.second }
               .map(PairEntityExtractor)
               .toList()
               .let { Tagged(user, it) }
         })
      }
      // The title is optional; without it the toolbar title stays null.
      if(savedInstanceState != null && savedInstanceState.containsKey(EXTRA_TITLE)){
         title = savedInstanceState.getString(EXTRA_TITLE)
      }
      // Throws IllegalArgumentException when no entity type was supplied.
      require(entityType != null){"You must provide an entityType"}
   }

   override fun onBackPressed(): Boolean {
      val sv = searchView
      val searchMenuItem= searchMenuItem
      // An open search is closed in two steps: the first back press clears the query, and the next
      // collapses the field; the back press is consumed either way.
      if(sv != null && searchMenuItem != null && !sv.isIconified){
         val query = sv.query
         if(query.isNotEmpty()){
            sv.setQuery("", false)
         }else{
            searchMenuItem.collapseActionView()
         }
         return true
      }
      // The search is closed or the toolbar is not built, so default back handling runs.
      return false
   }

   override fun createToolbarView(): ToolbarViewWrapper {
      val ret = super.createToolbarView()
      ret.wrappedView.toolbar.run {
         titleText.value = this@EntitySelector.title
         inflateMenu(R.menu.entity_selector_menu)
         // The menu must hold a search item whose action view is a SearchView, or the cast throws.
         this@EntitySelector.searchMenuItem = menu.findItem(R.id.search)
         searchView = this@EntitySelector.searchMenuItem!!.actionView as SearchView
         if(searchView == null) throw IllegalStateException()
         searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String): Boolean {
               // Every keystroke re-runs the ranking, so results filter while typing.
               searchQuery.value = newText
               return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
               // Filtering has already happened on change; submitting only hides the keyboard by
               // removing focus.
               this@EntitySelector.searchView?.clearFocus()
               return true
            }
         })
      }
      return ret
   }

   override fun onDestroyToolbar(toolbar: ToolbarViewWrapper) {
      // Dropping these makes onBackPressed return false until the toolbar is created again.
      searchView = null
      searchMenuItem = null
   }

   override fun createView(): FrameLayout {
      val v = FrameLayout(context)
      val r = PaddedRecyclerView(context).apply {
         layoutManager = LinearLayoutManager(context)
      }.apply { synchronized(this) { setTag(R.id.isUiBlock, true) } }.also {
         v.addView(it)
         // The list shows only when entities is ready.
         it.bindVisibility(entities.isReady())
         it.setApplyDefaultBehaviorInLayoutManager(true)
         it.setHasFixedSize(true)
         it.setItemViewCacheSize(5)
         // Bottom padding is the bottom system inset plus smallPadding, e.g. 48 + 8 = 56, so the
         // last row clears the system bar.
         val insets = this@EntitySelector.stack.container.contentContainer.systemInsets.map { systemInsets -> systemInsets.bottom }
         val designConfig = DesignConfig.instance ?: throw NotInitializedException(DesignConfig::class.java)
         setPaddingBottom(it, combineTwoFields(insets, designConfig.smallPadding.freeze()) { a, b -> a + b })
         // Rows are the ranked entities, or an empty list while not ready; row ids come from the
         // hash of latestUid, and each row is a plain TextView.
         it.adapter = FieldRecyclerAdapter.create(
            valueOr(entities.mapTo { _, tagged -> tagged.data }, emptyList()),
            { entity: Entity -> entity.latestUid.hashCode().toLong() },
            { context -> TextView(context) },
            { itemView: View, entity: Entity ->
               // Shows the entity's name; a click returns the entity to the caller and closes the selector
               ImageBindings.bindText(itemView as TextView, entities.flatMap { _, tagged -> nameProvider.getName(tagged.user, entity) }, false, 2)
               itemView.setOnClickListener {
                  // The uid and entity type name are exactly what getSelectedEntity needs to
                  // reload the entity.
                  setResult(this@EntitySelector, Activity.RESULT_OK, Intent()
                     .putExtra(RESPONSE_EXTRA_SELECTED_UID, entity.latestUid)
                     .putExtra(RESPONSE_EXTRA_SELECTED_ENTITY_TYPE, entity.entityTypeName))
                  stack.remove(this@EntitySelector)
               }
            })
      }
      recyclerView = r

      progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleLarge).apply {
         // The spinner shows only while entities is loading.
         bindVisibility(entities.isLoading())
      }.also { v.addView(it, FrameLayout.LayoutParams(
         ViewGroup.LayoutParams.WRAP_CONTENT,
         ViewGroup.LayoutParams.WRAP_CONTENT,
         Gravity.CENTER)) }

      emptyView = MessageView(context).apply {
         bindVisibility(entities.isError())
         // Shows only on error and displays the error status that entities emits.
         bindWithListener(entities.asFlow()) { signal -> setErrorStatus(signal) }
         setBig(true)
      }.also { v.addView(it, FrameLayout.LayoutParams(
         ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.WRAP_CONTENT,
         Gravity.CENTER)) }

      contentLayout = v
      return v
   }

   override fun onContentViewCreated(content: View) {
      super.onContentViewCreated(content)
      // The recycler view exists here because createView runs before this callback.
      bindScroll(recyclerView!!)
      bindVisualTop(recyclerView!!)
   }

   override fun onContentViewDetached(v: View) {
      super.onContentViewDetached(v)
      // These references are rebuilt by the next createView call.
      recyclerView = null
      contentLayout = null
      emptyView = null
      progressBar = null
   }

   override fun getAnimationScale() = 0f

   override fun isContentPersistent() = false

   /**
    * Clears the hero image so no picture shows above the list.
    */
   override fun createHeroView(): HeroViewWrapper<out HeroContent> = super.createHeroView().apply {
      (wrappedView!! as ImageView).setImageDrawable(null)
   }

   // Higher scores mean a closer match between the entity name and the search query
   private fun scoreEntity(
      searchQuery: String,
      searchQueryLC: String,
      searchQueryParts: Set<String>,
      sequence: CharSequence?
   ): Float {
      // Entities without a name score 0 and so drop out for any non-empty query.
      if(sequence == null) return 0f

      val entityName = (sequence as? String) ?: sequence.toString()
      // Scores run from 10 to 5: exact match, case-insensitive match, prefix, substring, a query
      // word inside the name, then the name inside a query word. For example, query "star wars"
      // gives "Star Wars" 9 and "Stars" 6.
      if(entityName == searchQuery){
         return 10f
      }
      val entityNameLC = entityName.lowercase(Locale.getDefault())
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

      for(searchWord in searchQueryParts){
         // Covers short names, e.g. the name "war" with the query "wars" scores 5.
         if(searchWord.contains(entityNameLC)){
            return 5f
         }
      }

      return 0f
   }

   companion object Factory {

      /**
       * The companion, as Java callers name it.
       */
      @JvmField val factory = this

      /**
       * The companion under the name Java callers of the consumed-video options use.
       */
      @JvmField val Companion = this

      const val EXTRA_ENTITY_TYPE_UID = "EXTRA_ENTITY_TYPE_UID"
      const val EXTRA_TITLE = "EXTRA_TITLE"
      const val EXTRA_NAME_ATTRIBUTE = "EXTRA_NAME_ATTRIBUTE"
      const val EXTRA_COLLECTION_TRANSFORMER_CLASS = "EXTRA_COLLECTION_TRANSFORMER_CLASS"

      const val RESPONSE_EXTRA_SELECTED_UID = "RESPONSE_EXTRA_SELECTED_UID"
      const val RESPONSE_EXTRA_SELECTED_ENTITY_TYPE = "RESPONSE_EXTRA_SELECTED_ENTITY_TYPE"

      @JvmStatic fun setResult(selector: EntitySelector, resultCode:Int, data: Intent?){
         // Only records the result on the selector; resultPending marks that a result has been
         // set.
         selector.resultPending = true
         selector.resultCode = resultCode
         selector.intent = data
      }

      /**
       * Builds the bundle that onInitialize reads; the optional attributes are stored only by
       * name.
       */
      @JvmOverloads fun createArguments(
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
               collectionTransformer.name
            )
         }
         if(nameAttribute != null){
            it.putString(
               EXTRA_NAME_ATTRIBUTE,
               nameAttribute.name
            )
         }
      }

      /**
       * The default-argument form the Java callers use (the settings picker listeners): mask
       * bit 4 leaves collectionTransformer at its default, bit 8 nameAttribute.
       */
      @JvmStatic fun createArguments(
         factory: Factory,
         entityType: EntityType,
         title: String,
         collectionTransformer: Attribute<Boolean>?,
         nameAttribute: Attribute<out CharSequence>?,
         mask: Int
      ): Bundle = factory.createArguments(
         entityType,
         title,
         if (mask and 4 != 0) null else collectionTransformer,
         if (mask and 8 != 0) null else nameAttribute
      )

      /**
       * The same as getSelectedEntity, typed as plain Entity.
       */
      fun getResult(response: Intent): Entity = getSelectedEntity(response)

      fun <E: Entity> getSelectedEntity(response: Intent):E{
         // Reads the two extras written when a row is tapped; if either is missing, the !! below
         // throws, and the entity registry must be initialized.
         val uid = response.getStringExtra(RESPONSE_EXTRA_SELECTED_UID)
         val entityType = response.getStringExtra(RESPONSE_EXTRA_SELECTED_ENTITY_TYPE)
         val registry = EntityRegistry.getCurrent() ?: throw NotInitializedException(EntityRegistry::class.java)
         return registry.loadEntity(uid!!, entityType!!)
      }
   }
}
