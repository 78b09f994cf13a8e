/*
 * Defines a read-only account data provider entity whose companion object serves as its type. The
 * companion registers the class, a fixed type id and a constructor reference, and declares three
 * attribute descriptors, each with a path string. Instance properties look those descriptors up
 * through attr. A nested enum ties one fixed provider id to a fixed uid and resolves the entity
 * from that uid.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.nullableEntityAttribute as entityAttr

/**
 * The companion object is passed as the entity type, so every instance shares the type registered
 * below.
 */
class AccountDataProvider(
  uid: String,
) : ReadOnlyEntity(
  uid,
  AccountDataProvider
) {

  companion object : EntityType2<AccountDataProvider>(
    AccountDataProvider::class,
    "946b611f-43a3-11e7-9409-m9JvYrQOYRMLS873iG038J23",
    ::AccountDataProvider
  ) {

    val FEMA_ACCOUNT_DATA_PROVIDER_ID = getBaseInstance("FemaAccountDataProviderId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_account_data_provider_id")
    val EXTERNAL_ACCOUNT_TYPE = entityAttr("ExternalAccountType", ExternalAccountType, EntityConfig.sixtyDaysMillis, "external_account_type")
    val ICON = entityAttr("Icon", Image, EntityConfig.sixtyDaysMillis, "icon")
  }

  /**
   * This is a getter, not a stored field, so attr runs again on every read.
   */
  val femaAccountDataProviderId: Attribute<String> get() = attr(FEMA_ACCOUNT_DATA_PROVIDER_ID)

  val externalAccountType: Attribute<ExternalAccountType> get() = attr(EXTERNAL_ACCOUNT_TYPE)

  val icon: Attribute<Image> get() = attr(ICON)

  enum class StaticAccountDataProvider(
    val femaAccountDataProviderId: String,
    val uid: String
  ) {
    USER("user", "84970e14-5b29-11e7-a6c4-zmpcTMCnAK0p0LXWqVqWvveM");

    // Nothing is cached in the enum constant; getInstance is called with the stored uid each time
    // this is read.
    val entity: AccountDataProvider get() = AccountDataProvider.getInstance(uid)
  }
}
