/*
 * Defines a read-only character entity with one nullable name attribute, which also serves as its
 * NameProvider name.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.data.async.Observable as BFlow
import app.db.types.StringType
import app.db.types.nullable
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class Character(
  uid: String
) : ReadOnlyEntity(uid, Character),
  NameProvider {

  companion object : EntityType2<Character>(
    Character::class,
    "4088075d-3856-11e6-9853-1QvD6jCeVPNT6t3OdsIgNf4C",
    ::Character
  ) {

    val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.twoDaysMillis, "name", nullable = true)
  }

  val name get() = attr(NAME)

  /**
   * This casts the String? flow to a CharSequence? flow, so a null name passes through as null.
   */
  override fun getName(user: User?): BFlow<CharSequence?> = name as BFlow<CharSequence?>

}
