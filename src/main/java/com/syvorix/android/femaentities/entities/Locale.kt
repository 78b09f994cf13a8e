/*
 * Models a read-only locale entity with a required language, an optional country, an optional
 * closest locale and two optional name strings, plus companion functions that return fixed
 * instances by uid. The abbreviation property joins the language's ISO 639-3 code and, when there
 * is one, the country's ISO 3166-1 alpha-3 code into one observable string attached to the entity
 * under a private key. getName exposes the original name rather than the name attribute.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.thenOrNull
import com.syvorix.android.femaentities.entities.transform as transformSync
import data.result.transform.then
import f.a.c.o.state.ConstantValueState
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import com.syvorix.android.femaentities.entities.nullableEntityAttribute

class Locale internal constructor(uid: String) : ReadOnlyEntity(uid, Locale), NameProvider {

    companion object : EntityType2<Locale>(Locale::class, "58d130ea-3855-11e6-9853-YDHXjt4VCJntuhdvXm62kQi8", ::Locale) {
        /** This companion as the static field the Java entity classes read ({@code Locale.COMPANION}). */
        @JvmField val COMPANION = this

        /**
         * LANGUAGE uses entityAttribute while COUNTRY and CLOSEST_LOCALE use
         * nullableEntityAttribute, which is why abbreviation chains on language directly but
         * reaches country through a safe call.
         */
        val LANGUAGE = entityAttribute("Language", Language, EntityConfig.twoDaysMillis, "language")
        val COUNTRY = nullableEntityAttribute("Country", Country, EntityConfig.twoDaysMillis, "country")
        /**
         * CLOSEST_LOCALE refers back to this same Locale type.
         */
        val CLOSEST_LOCALE =  nullableEntityAttribute("ClosestLocale", Locale, EntityConfig.fiveDaysMillis, "closest_locale")
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fiveDaysMillis, "name", nullable = true)
        val ORIGINAL_NAME = getBaseInstance("OriginalName", StringType.nullable(), EntityConfig.fiveDaysMillis, "original_name", nullable = true)
        /**
         * A fresh Any() equals only itself, so as the getOrAttach key it cannot clash with any
         * other key.
         */
        private val KEY_ABBREVIATION = Any()

        /**
         * Each function from here to the end of the companion takes no arguments and calls
         * getInstance with one fixed uid.
         */
        fun eng() = getInstance("5a4e41c8-3855-11e6-9853-91VKvVbMnkDdOr0IHLjTyLbo")
        fun spa() = getInstance("5a4e5408-3855-11e6-9853-HXfbo7zQyTIvWipoSfpzJQ3p")
        fun por_BR() = getInstance("5a4e6f4d-3855-11e6-9853-uGSJ4CgbrHhVGdE7h1r5gzld")
        fun deu() = getInstance("5a4f2fa7-3855-11e6-9853-fuMxVUnNKMe0tJiWGb5RpbP4")
        fun nld() = getInstance("5a4e8a8c-3855-11e6-9853-fF7emmPXIiYSQemnSkElwGIa")
        fun fra() = getInstance("5a4eef30-3855-11e6-9853-D7nTmMG5WA7wBwzwd8dd6Tso")
        fun ita() = getInstance("5a4e7863-3855-11e6-9853-mqhmfr9zJQ3prbIVThvO0iNY")
        fun por() = getInstance("5a4faebb-3855-11e6-9853-e10mjAUlBRYGUX1MagUGeJR9")
        fun rus() = getInstance("5a4f0a83-3855-11e6-9853-EoDUbP65zWVoMCnAKzli6Flu")
        fun bul() = getInstance("5a4eb86c-3855-11e6-9853-ZrRRlLHD6ensqRUxBuoCNAUn")
        fun ces() = getInstance("5a4ee5ff-3855-11e6-9853-9fhMYXqSYIc4JE1F4ObgT86w")
        fun ron() = getInstance("5a4f0161-3855-11e6-9853-BUj2qx7YFPAScYm4rx16Hxkj")
        fun pol() = getInstance("5a4e2669-3855-11e6-9853-dVSdd6RjBXy8aLnnRfov1AdW")
        fun ell() = getInstance("5a4ec179-3855-11e6-9853-ONYVhqvwo2cnyKakqqUk550d")
        fun heb() = getInstance("5a4e2f8a-3855-11e6-9853-Xy5KG9pWx29UpX2Qphpvz0sC")
        fun hun() = getInstance("5a4ea5ee-3855-11e6-9853-8hwRBUiwP53qrfYePuD8uz25")
        fun hrv() = getInstance("5a4ed3b9-3855-11e6-9853-y9fjU5ocXdP0d10q0KUJtO6B")
        fun tur() = getInstance("5a4e9396-3855-11e6-9853-qJq93f2zhOg6GtUbO0fAearO")
        fun cat() = getInstance("5a4e662e-3855-11e6-9853-Fm0Yb9pWy7W4ciZXoJykfuN2")

    }

    val abbreviation: Observable<String> get() = getOrAttach(KEY_ABBREVIATION) {
        //The language code, followed by the country code when the locale has a country
        val languageCode = language.then { l -> l.iso639_3 }

        // If country is null, or thenOrNull yields null, the elvis falls back to
        // ConstantValueState.NULL, so transformSync always gets two sources.
        val countryCode = country?.thenOrNull { it.iso3166_1Alpha3 } ?: ConstantValueState.NULL

        // Example: language code eng with country code USA gives eng-USA, and a null country code
        // gives just eng.
        transformSync(languageCode, countryCode) { languageCode, countryCode ->
            if (countryCode == null) languageCode
            else "$languageCode-$countryCode"
        }
    }

    val language get() = attr(LANGUAGE)
    val country get() = attr(COUNTRY)
    val closestLocale get() = attr(CLOSEST_LOCALE)
    val name get() = attr(NAME)
    val originalName get() = attr(ORIGINAL_NAME)

    /**
     * Returns originalName, not NAME, cast to Observable<CharSequence>.
     */
    override fun getName(user: User): Observable<CharSequence> = originalName as Observable<CharSequence>

}
