/*
 * Declares a read-only food category entity. Each instance reads its id and name through attr, and
 * the companion registers the type and declares both attributes with their JSON paths and refresh
 * intervals.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

/** Represents a category of food types */
class FoodCategory(uid : String) : ReadOnlyEntity(uid, Companion) {

    /**
     * Reads the attribute declared by FEMA_FOOD_CATEGORY_ID, which comes from the
     * ids/fema_food_category_id JSON path.
     */
    val femaFoodTypeId get() = attr(FEMA_FOOD_CATEGORY_ID)
    val name get() = attr(NAME)

    companion object : EntityType2<FoodCategory>(
            entityClass = FoodCategory::class,
            entityTypeUid = "a64d1c31-7ea5-11e7-85db-EkruoAFZwqFZvjlRlI4KF4Rs",
            providerFactory = ::FoodCategory) {
        val FEMA_FOOD_CATEGORY_ID = getBaseInstance("FemaFoodCategoryId", StringType, refreshInterval = EntityConfig.noDelayMillis, jsonPath = "ids/fema_food_category_id")
        val NAME = getBaseInstance("Name", StringType.nullable(), refreshInterval = EntityConfig.fifteenDaysMillis, jsonPath = "name")
    }
}
