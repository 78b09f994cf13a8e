/*
 * Models a read-only link between a Person, a referenced entity of one of five types, an optional
 * Character and an order value. The companion registers the type and its four attribute
 * descriptors, and the instance getters wrap them with attr on each access. The subtitle comes
 * from the character attribute: the flow switches to that character's name, or to a default flow
 * when there is none.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.SubtitleProvider
import app.data.async.Observable as BFlow
import app.db.types.LongTypeAdapter
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.nullableEntityAttribute as entityAttr
import com.syvorix.android.femaentities.entities.entityAttribute as requiredEntityAttr
import com.syvorix.android.femaentities.entities.polymorphicEntityAttribute as requiredMultiTypeEntityAttr
import app.view.binding.orDefaultFlow
import app.data.async.flatMap

class ActedIn_Aggregation(
  uid: String
) : ReadOnlyEntity(uid, ActedIn_Aggregation),
  SubtitleProvider {

  companion object : EntityType2<ActedIn_Aggregation>(
    ActedIn_Aggregation::class,
    "4087e2f7-3856-11e6-9853-yFC5fwWfZhblrpRW8wBtm4pk",
    ::ActedIn_Aggregation
  ) {

    val ACTOR = requiredEntityAttr("Actor", Person, EntityConfig.sixtyDaysMillis, "actor")
    // The referenced entity may be of any of these types
    val ENTITY = requiredMultiTypeEntityAttr("Entity", EntityConfig.sixtyDaysMillis, "entity", lazy {
      // Because of lazy, this set of companions is built on first use rather than while this
      // companion initialises.
      setOf(Movie, Show, ShowOrderingData, ShowSeasonData, ShowEpisodeData)
    })
    val CHARACTER = entityAttr("Character", Character, EntityConfig.twoDaysMillis, "character")
    val ORDER = getBaseInstance("Order", LongTypeAdapter, EntityConfig.twoDaysMillis, "order")

  }

  val actor get() = attr(ACTOR)
  val entity get() = attr(ENTITY)
  val character get() = attr(CHARACTER)
  val order get() = attr(ORDER)

  /**
   * When the character is absent, c?.name is null, and orDefaultFlow supplies the flow that
   * flatMap switches to.
   */
  override fun getSubtitle(user: User?): BFlow<CharSequence?> = character.flatMap { c -> c?.name.orDefaultFlow() }

}
