/*
 * Declares a read-only food type entity that links to a FoodCategory and to an Image icon, and
 * serves that icon as its logo. Getters read attributes through attr. The companion registers the
 * type with its factory and declares each attribute with a JSON path and a refresh interval.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.LogoProvider
import com.syvorix.android.femaentities.entities.entityAttribute as getLinkedEntity
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

/**
 * Represents a food type
 */
class FoodType(uid : String) : ReadOnlyEntity(uid, Companion), LogoProvider {

    val femaFoodTypeId get() = attr(FEMA_FOOD_TYPE_ID)

    val foodCategory get() = attr(FOOD_CATEGORY)

    val name get() = attr(NAME)

    val icon get() = attr(ICON)

    /**
     * The user argument is ignored, so every user gets the same icon attribute.
     */
    override fun getLogo(user : User) = icon

    companion object : EntityType2<FoodType>(
            entityClass = FoodType::class,
            entityTypeUid = "a9cfaed7-7ea0-11e7-85db-oADPFqKwXjs1MYWmAKzow7aP",
            providerFactory = ::FoodType) {
        /** This companion as the static field the Java entity classes read ({@code FoodType.COMPANION}). */
        @JvmField val COMPANION = this

        /**
         * A linked-entity attribute typed by the FoodCategory companion and read from the
         * food_category JSON field.
         */
        val FOOD_CATEGORY = getLinkedEntity("FoodCategory", FoodCategory, EntityConfig.fifteenDaysMillis, "food_category")
        val NAME = getBaseInstance("Name", StringType.nullable(), refreshInterval = EntityConfig.fifteenDaysMillis, jsonPath = "name", nullable = true)
        val FEMA_FOOD_TYPE_ID = getBaseInstance("FemaFoodTypeId", StringType, refreshInterval = EntityConfig.noDelayMillis, jsonPath = "ids/fema_food_type_id")
        val ICON = getLinkedEntity("Icon", Image, EntityConfig.fifteenDaysMillis, "icon")

    }
}
