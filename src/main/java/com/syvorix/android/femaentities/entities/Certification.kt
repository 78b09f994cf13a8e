/*
 * Defines an open, read-only certification entity that supplies a name, an overview, a logo and a
 * subtitle. The companion registers the type and five attribute descriptors. It also exposes
 * itself as COMPANION for Java callers. Each provider method maps to one attribute: the name to
 * the value string, the overview to the nullable overview string and the logo to the icon. The
 * subtitle is the linked country's name, reached through flatMap over the country attribute.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.entity.accessor.OverviewProvider
import app.entity.accessor.SubtitleProvider
import app.data.async.Observable as BFlow
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.db.types.nullable
import app.entity.EntityType2
import app.entity.EntityTypeMetadata
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.nullableEntityAttribute as entityAttr
import com.syvorix.android.femaentities.entities.entityAttribute as requiredEntityAttr
import app.data.async.flatMap

open class Certification : ReadOnlyEntity, NameProvider, OverviewProvider, LogoProvider, SubtitleProvider {

  constructor(uid: String) : super(uid, Certification)

  /**
   * Because the class is open, this constructor lets a subclass pass its own type metadata in
   * place of Certification's companion.
   */
  constructor(uid: String, entityTypeMetadata: EntityTypeMetadata) : super(uid, entityTypeMetadata)

  companion object : EntityType2<Certification>(
    Certification::class,
    "da622d53-3856-11e6-9853-XA4g1uId8ZId5NS2dvZvknZH",
    ::Certification
  ) {
      /** This companion as the static field the Java entity classes read ({@code Certification.COMPANION}). */
      @JvmField val COMPANION = this

    val VALUE = getBaseInstance("Value", StringType, EntityConfig.sixtyDaysMillis, "value")
    val OVERVIEW = getBaseInstance("Overview", StringType.nullable(), EntityConfig.twoDaysMillis, "overview", nullable = true)
    val TMDB_ORDER = getBaseInstance("TmdbOrder", LongTypeAdapter.nullable(), EntityConfig.twoDaysMillis, "tmdb/order")
    val COUNTRY = requiredEntityAttr("Country", Country, EntityConfig.sixtyDaysMillis, "country")
    val ICON = entityAttr("Icon", Image, EntityConfig.twoDaysMillis, "icon")
  }

  val value get() = attr(VALUE)

  /**
   * This casts the String attribute flow to a CharSequence? flow, and no value is mapped.
   */
  override fun getName(user: User?): BFlow<CharSequence?> = value as BFlow<CharSequence?>

  val overview get() = attr(OVERVIEW)

  override fun getOverview(user: User?): BFlow<CharSequence?> = overview as BFlow<CharSequence?>

  val tmdbOrder get() = attr(TMDB_ORDER)

  val country get() = attr(COUNTRY)

  /**
   * No safe call is needed on c, because the required builder gives COUNTRY a non-null entity
   * type.
   */
  override fun getSubtitle(user: User?): BFlow<CharSequence?> = country.flatMap { c -> c.name }

  val icon get() = attr(ICON)

  /**
   * The icon attribute is returned as the logo flow unchanged.
   */
  override fun getLogo(user: User?): BFlow<Image?> = icon

}
