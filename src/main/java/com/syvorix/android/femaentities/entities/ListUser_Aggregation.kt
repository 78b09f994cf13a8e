/*
 * Defines an entity linking a User to a list, with name, add date, service set and display options
 * attributes declared on its companion. Every accessor reads its attribute through attr with the
 * user's tag. getName prefers the stored name and falls back to a name derived from the linked
 * list.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.view.binding.orDefaultFlow as orNullObservable
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.firstNonNull
import data.result.transform.then
import app.db.types.InstantType
import app.db.types.StringType
import app.entity.Entity
import app.entity.EntityType2
import com.syvorix.android.femaentities.entities.entityAttribute
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as entitySetAttribute
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import com.syvorix.android.femaentities.entities.nullableEntityAttribute

class ListUser_Aggregation internal constructor(uid: String) : Entity(uid, ListUser_Aggregation), NameProvider {

  /**
   * The companion is the entity type handed to Entity's constructor, and its fields are the
   * attribute keys the accessors below pass to attr.
   */
  companion object : EntityType2<ListUser_Aggregation>(ListUser_Aggregation::class, "e3cb52c0-4c4b-11e8-be93-B7rpNG2DnAJtLuLq2VETX4dk", ::ListUser_Aggregation) {

    val USER = entityAttribute("User", User, EntityConfig.twoDaysMillis, "user", indexed = true)
    val LIST = entityAttribute("List", List.Companion, EntityConfig.twoDaysMillis, "list", indexed = true)
    val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fiveDaysMillis, "name", indexed = true)
    val ADD_DATE = getBaseInstance("AddDate", InstantType, EntityConfig.fiveDaysMillis, "add_date", indexed = true)
    /**
     * SERVICES is built from EveryfadServiceListUser_Aggregation's LIST_USER_AGGREGATION attribute
     * and, unlike the other attributes here, is not declared indexed.
     */
    val SERVICES = entitySetAttribute<EveryfadServiceListUser_Aggregation>("EveryfadServices", EveryfadServiceListUser_Aggregation.LIST_USER_AGGREGATION, EntityConfig.fiveDaysMillis, "services")
    val DISPLAY_OPTIONS = nullableEntityAttribute("DisplayOptions", EntitiesDisplayOptions.Companion, EntityConfig.fiveDaysMillis, "display_options", indexed = true)

  }

  fun user(user: User) = attr(USER, user.tag)
  fun list(user: User) = attr(LIST, user.tag)
  fun name(user: User) = attr(NAME, user.tag)
  fun addDate(user: User) = attr(ADD_DATE, user.tag)
  fun services(user: User) = attr(SERVICES, user.tag)
  fun displayOptions(user: User) = attr(DISPLAY_OPTIONS, user.tag)

  /**
   * The stored name goes first and the default name second into firstNonNull.
   */
  override fun getName(user: User): Observable<CharSequence> = firstNonNull(name(user), getDefaultName(user)) as Observable<CharSequence>

  /**
   * A UserList gives the name of its default list type for this user, and a null type passes a
   * null name to orNullObservable. An ExploreBlock gives its own name. Any other list makes error
   * throw IllegalStateException.
   */
  fun getDefaultName(user: User): Observable<String> = list(user).then { list ->
    when (list) {
      is UserList -> list.defaultListTypeForService(user).then { type -> type?.name.orNullObservable() }
      is ExploreBlock -> list.name
      else -> error("Invalid list of type ${list.javaClass}")
    }
  }

}
