/*
 * Read-only handedness entity, plus an enum of three fixed handedness records that carry their
 * entity uids. Conversions run both ways. toHandedness goes from a constant to its entity, and
 * toStaticHandedness matches an entity's uid back to a constant. getName builds a gender- and
 * quantity-specific label from app resources each time it is called.
 */
package com.syvorix.android.femaentities.entities

import android.content.res.Resources
import app.base2.BaseApplication
import app.core2.EntityConfig.fifteenDaysMillis as lifeMonth
import app.core2.EntityConfig.sixtyDaysMillis as noExpiration
import app.core2.ResourceIds
import app.db.types.StringType
import app.entity.Entity
import app.entity.EntityType2
import app.entity.Attribute as ReadOnlyAttribute
import app.entity.ReadOnlyEntity
import app.i18n.Gender
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import app.data.async.map

class Handedness(uid: String) : ReadOnlyEntity(uid, Handedness) {

    /**
     * A unique ID for handedness
     */
    val femaHandednessId get() = attr(FEMA_HANDEDNESS_ID)

    /** Wikidata ID */
    val wikidataId: ReadOnlyAttribute<String?> get() = attr(WIKIDATA_ID)

    companion object : EntityType2<Handedness>(Handedness::class, "43cb9c16-a784-11e8-8e67-SUsn9Fa3MTACKwVbHUPPg0ou", ::Handedness) {
        val FEMA_HANDEDNESS_ID = getBaseInstance("femaHandednessId", StringType, noExpiration, "ids/fema_handedness_id")
        val WIKIDATA_ID = getBaseInstance("WikidataId", StringType.nullable(), lifeMonth, "ids/wikidata_id")

        @JvmStatic
        fun toHandedness(handedness: StaticHandedness?) = handedness?.entity

        @JvmStatic
        fun toStaticHandedness(handedness: Handedness?) = handedness?.let { StaticHandedness.fromHandednessUid(it.uid) }
    }

    /**
     * stringResource is a string-array resource id, read by getName.
     */
    enum class StaticHandedness(val femaHandednessId: String, override val uid: String, private val stringResource: Int) : StaticEntityUid<Handedness> {

        AMBIDEXTERITY("ambidexterity", "596271fa-a785-11e8-8e67-3mbTPTzMe0vTPV8xFC8rnCRU", ResourceIds.handedness_ambidextrous),
        LEFT_HANDED("left", "5e63b478-a785-11e8-8e67-9Wy9hs8tteQzXWpSdd6RjBY3", ResourceIds.handedness_left_handed),
        RIGHT_HANDED("right", "6367b60c-a785-11e8-8e67-JhPkOXO8NH9i0hLUDTZFO54t", ResourceIds.handedness_right_handed)

        ;

        // The string array holds, per gender, the name of the plurals resource to use
        fun getName(grammaticalGender: Gender, quantity: Int): String = BaseApplication.get().run {
            // Example: gender value 1 picks array item 1, a resource name. With a null type
            // argument, getIdentifier needs that name to include its type, such as "plurals/x". It
            // returns 0 when nothing is found, which becomes NotFoundException. The quantity then
            // picks the plural form.
            resources.getQuantityString(
                resources.getStringArray(stringResource).run { get(grammaticalGender.value) }.run {
                    resources.getIdentifier(this, null, packageName).takeIf { it != 0 }
                        ?: throw Resources.NotFoundException(this)
                }, quantity, *emptyArray<Any>()
            )
        }


        /**
         * Calls getInstance with this constant's uid on every read.
         */
        override val entity
            get() = getInstance(uid)

        companion object {

            // single throws if no constant, or more than one, has the uid.
            fun fromHandednessUid(uid: String) = StaticHandedness.values().single { it.uid == uid }
            // Returns the entities in declaration order: ambidexterity, left, right.
            fun toEntities() = StaticHandedness.values().map { it.entity }
        }
    }
}
