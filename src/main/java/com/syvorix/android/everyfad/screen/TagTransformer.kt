/*
 * Narrows a user-tagged entity list to the entities whose named boolean attribute is set for that
 * user. The result is an asynchronous value that re-filters whenever one of those attribute values
 * changes, keeping the order of the input list.
 */
package com.syvorix.android.everyfad.screen

import com.syvorix.android.femaentities.entities.tag
import app.entity.Entity
import app.core2.TaggedData as Tagged
import app.data.async.Observable as DataValue
import app.data.async.WorkContext as TransformScope
import app.view.binding.combineAll
import app.data.async.map

internal class TagTransformer(private val transformerName: String?) : (TransformScope, Tagged<List<Entity>>) -> DataValue<Tagged<List<Entity>>> {
   override fun invoke(scope: TransformScope, tagged: Tagged<List<Entity>>): DataValue<Tagged<List<Entity>>> {
      // Keeps only the entities whose boolean attribute with this id is true
      return tagged.flatMapData { list ->
         list.mapNotNull { entity ->
            val attribute = entity.entityTypeMetadataOrNull
               ?.getSupportedAttributes(true)
               ?.firstOrNull { it.name == transformerName }
               ?: return@mapNotNull null
            // Entities whose type has no supported attribute of that name are dropped. The value
            // is read under the user's tag, and a null value counts as false.
            entity.getAttribute(attribute).getOrCreateAttribute(tagged.user.tag).map { selected -> entity to (selected == true) }
         }.combineAll().map { pairs -> pairs.filter { it.second }.map { it.first } }
      }
   }
}
