package com.syvorix.android.everyfad.screen

import com.syvorix.android.femaentities.entities.tag
import app.entity.Entity
import lib.android.app.tagging.Tagged
import lib.android.reactive.data.DataValue
import lib.android.reactive.data.TransformScope
import lib.android.reactive.data.operators.combineAll

/**
 * Entities whose type has no supported attribute with this id are dropped outright. A null
 * attribute value counts as false. The remaining entities keep their order.
 */
internal class TagTransformer(private val transformerName: String?) : (TransformScope, Tagged<List<Entity>>) -> DataValue<Tagged<List<Entity>>> {
   override fun invoke(scope: TransformScope, tagged: Tagged<List<Entity>>): DataValue<Tagged<List<Entity>>> {
      // Keeps only the entities whose boolean attribute with this id is true
      return tagged.flatMapData { list ->
         list.mapNotNull { entity ->
            val attribute = entity.entityTypeMetadataOrNull
               ?.getSupportedAttributes(true)
               ?.firstOrNull { it.id == transformerName }
               ?: return@mapNotNull null
            entity.getAttribute(attribute).forTag(tagged.user.tag).mapData { selected -> entity to (selected == true) }
         }.combineAll().mapData { pairs -> pairs.filter { it.second }.map { it.first } }
      }
   }
}
