/*
 * Describes a read-only language entity carrying several ISO 639 codes, a name, two enum
 * classifications and an optional parent language of the same type. Attributes are declared on the
 * companion and fetched through attr by the getters. isLanguage combines four of the code
 * attributes into one Observable that answers whether a given code belongs to this language.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.data.async.FlowStrategies
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.transform
import app.db.types.EnumType
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import com.syvorix.android.femaentities.entities.entityAttribute as referenceInstance

class Language(uid: String) : ReadOnlyEntity(uid, Language), NameProvider {

    companion object : EntityType2<Language>(Language::class, "58d11fb6-3855-11e6-9853-UEWm8CQLIIOyTK5Fo9BHjcln", ::Language) {

        val ISO_639_1 = getBaseInstance("ISO_639_1", StringType.nullable(), EntityConfig.fiveDaysMillis, "ids/iso_639_1")
        val ISO_639_2T = getBaseInstance("ISO_639_2T", StringType.nullable(), EntityConfig.fiveDaysMillis, "ids/iso_639_2T")
        val ISO_639_2B = getBaseInstance("ISO_639_2B", StringType.nullable(), EntityConfig.fiveDaysMillis, "ids/iso_639_2B")
        /**
         * ISO_639_3 is the only code declared without nullable, so iso639_3 is typed as a non-null
         * String while the other three codes may be null.
         */
        val ISO_639_3 = getBaseInstance("ISO_639_3", StringType, EntityConfig.fiveDaysMillis, "ids/iso_639_3")
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", true)
        val SCOPE = getBaseInstance("Scope", EnumType(Scope::class.java), EntityConfig.fiveDaysMillis, "scope")
        val TYPE = getBaseInstance("Type", EnumType(Type::class.java), EntityConfig.fiveDaysMillis, "type")
        /**
         * PARENT references the Language type itself, letting one language entity point at
         * another.
         */
        val PARENT = referenceInstance("Parent", Language, EntityConfig.fiveDaysMillis, "parent")
    }

    val iso639_1: Attribute<String?>
        get() = attr(ISO_639_1)
    val iso639_2T: Attribute<String?>
        get() = attr(ISO_639_2T)
    val iso639_2B: Attribute<String?>
        get() = attr(ISO_639_2B)
    val iso639_3: Attribute<String>
        get() = attr(ISO_639_3)
    val name: Attribute<String?>
        get() = attr(NAME)
    val scope: Attribute<Scope>
        get() = attr(SCOPE)
    val type: Attribute<Type>
        get() = attr(TYPE)
    val parent: Attribute<Language?>
        get() = attr(PARENT)

    override fun getName(user: User): Observable<CharSequence?> = name as Observable<CharSequence?>

    /**
     * Matches ignoring case across the 639-1, 639-2B, 639-3 and 639-2T codes. For example, with
     * iso639_1 = "en", isLanguage("EN") yields true. A null code never equals the non-null
     * someIso, so unset codes simply don't match.
     */
    fun isLanguage(someIso: String): Observable<Boolean> {
        return listOf(iso639_1, iso639_2B, iso639_3, iso639_2T).transform(FlowStrategies.ASYNC) { isos ->
            isos.any { it.equals(someIso, true) }
        }
    }

    enum class Scope {
        INDIVIDUAL,
        MACROLANGUAGE,
        SPECIAL
    }

    enum class Type {
        ANCIENT,
        CONSTRUCTED,
        EXTINCT,
        HISTORICAL,
        LIVING,
        SPECIAL
    }

}
