/*
 * Collects profile fields under enum keys, checks the type of each value as it is stored, and
 * turns them into a set of HTTP parameters. putInfo (or set) validates a value and writes it into
 * a state-held map. buildRequests later reads that map once and handles each entry by its key. The
 * avatar becomes its own image or "remove" parameter. Every other value goes into one map keyed by
 * the lowercased key name, which is then flattened under userInfoParamName. Only keys that were
 * put produce output.
 */
package app.account

import android.graphics.Bitmap
import app.data.async.Loaded
import app.dataflow.MutableField
import app.dataflow.field.MutableState
import app.http.EncodedParam
import app.http.HttpParam
import app.http.HttpParamType
import app.image.ImagePart
import app.ui.util.CalendarUnit
import com.syvorix.android.femaentities.entities.PrivacyLevel
import com.syvorix.android.femaentities.entities.Sex
import data.result.transform.putValue
import org.threeten.bp.LocalDate
import java.util.HashMap
import java.util.HashSet

class UserInfoBuilder {
    /**
     * Every value here has passed the type check in putInfo, which is what lets buildRequests cast
     * values and use !! without checking again.
     */
    private val infoStore: MutableField<Map<InfoKey, Any?>> = MutableState(emptyMap())

    /**
     * buildRequests uses the lowercased constant name as the parameter name, for example
     * PROMOTIONAL_EMAILS becomes "promotional_emails", so renaming a constant changes what is
     * sent.
     */
    enum class InfoKey {
        USERNAME,
        EMAIL,
        BIRTHDATE,
        NAME,
        SEX,
        PROMOTIONAL_EMAILS,
        AVATAR,

        EMAIL_PRIVACY,
        NAME_PRIVACY,
        BIRTHDATE_PRIVACY,
        SEX_PRIVACY,
        FACEBOOK_ID_PRIVACY,
        TWITTER_ID_PRIVACY,
    }

    /**
     * Only the ordinal of precision is read, and it decides which parts of birthdate buildRequests
     * sends.
     */
    data class BirthdateInfo(val birthdate: LocalDate, val precision: CalendarUnit)

    /**
     * The keys under the name Java callers read them by (UserInfoBuilder.Field.USERNAME, ...).
     */
    object Field {
        @JvmField val USERNAME = InfoKey.USERNAME
        @JvmField val EMAIL = InfoKey.EMAIL
        @JvmField val BIRTHDATE = InfoKey.BIRTHDATE
        @JvmField val NAME = InfoKey.NAME
        @JvmField val SEX = InfoKey.SEX
        @JvmField val PROMOTIONAL_EMAILS = InfoKey.PROMOTIONAL_EMAILS
        @JvmField val AVATAR = InfoKey.AVATAR
        @JvmField val EMAIL_PRIVACY = InfoKey.EMAIL_PRIVACY
        @JvmField val NAME_PRIVACY = InfoKey.NAME_PRIVACY
        @JvmField val BIRTHDATE_PRIVACY = InfoKey.BIRTHDATE_PRIVACY
        @JvmField val SEX_PRIVACY = InfoKey.SEX_PRIVACY
        @JvmField val FACEBOOK_ID_PRIVACY = InfoKey.FACEBOOK_ID_PRIVACY
        @JvmField val TWITTER_ID_PRIVACY = InfoKey.TWITTER_ID_PRIVACY
    }

    /** Same as putInfo. */
    fun set(key: InfoKey, value: Any?): UserInfoBuilder = putInfo(key, value)

    /**
     * A value of the wrong type throws IllegalArgumentException before anything is stored, so a
     * rejected call leaves the map unchanged. The method returns this for chaining.
     */
    fun putInfo(key: InfoKey, valueAny: Any?): UserInfoBuilder {
        when (key) {
            InfoKey.USERNAME,
            InfoKey.EMAIL -> {
                // Null fails the String test here, so USERNAME and EMAIL can never hold null, and
                // the !! in buildRequests depends on that.
                if (valueAny !is String)
                    throw IllegalArgumentException("$key must be a String")
            }
            InfoKey.BIRTHDATE -> {
                if (valueAny != null && valueAny !is BirthdateInfo)
                    throw IllegalArgumentException("$key must be a BirthdateInfo")
            }
            InfoKey.NAME -> {
                if (valueAny != null && valueAny !is String)
                    throw IllegalArgumentException("$key must be a String")
            }
            InfoKey.SEX -> {
                // A Sex is stored as given and converted to its id only in buildRequests.
                if (valueAny != null && valueAny !is String && valueAny !is Sex)
                    throw IllegalArgumentException("$key must be a String or a Sex")
            }
            InfoKey.PROMOTIONAL_EMAILS -> {
                // Null is rejected here because it is not a Boolean.
                if (valueAny !is Boolean)
                    throw IllegalArgumentException("$key must be a boolean")
            }
            InfoKey.AVATAR -> {
                // Null already satisfies Bitmap?, so a null avatar is accepted, and buildRequests
                // turns it into a "remove" parameter.
                if (valueAny !is Bitmap? && valueAny != null)
                    throw IllegalArgumentException("$key must be a Bitmap")
            }
            InfoKey.EMAIL_PRIVACY,
            InfoKey.NAME_PRIVACY,
            InfoKey.BIRTHDATE_PRIVACY,
            InfoKey.SEX_PRIVACY,
            InfoKey.FACEBOOK_ID_PRIVACY,
            InfoKey.TWITTER_ID_PRIVACY -> {
                // Null matches neither type, so privacy keys always hold a value.
                if (valueAny !is String && valueAny !is PrivacyLevel)
                    throw IllegalArgumentException("$key must be a String or a PrivacyLevel")
            }
        }

        infoStore.putValue(key, valueAny)
        return this
    }

    /**
     * avatarParamName is needed only when AVATAR was put. The same type is passed to every
     * parameter that is created.
     */
    fun buildRequests(
        userInfoParamName: String,
        avatarParamName: String?,
        type: HttpParamType
    ): Set<HttpParam> {
        // The map is read once, so puts made while this runs do not affect this result.
        val infoValues = infoStore.value
        val otherParams = HashMap<String, Any>(infoValues.size)
        val byteParams = HashSet<HttpParam>()

        infoValues.forEach { (key, valueAny) ->
            when (key) {
                InfoKey.USERNAME,
                InfoKey.EMAIL,
                InfoKey.PROMOTIONAL_EMAILS -> otherParams[key.name.lowercase()] = valueAny!!
                InfoKey.BIRTHDATE -> {
                    val data = valueAny as BirthdateInfo?
                    val birthData = if (data != null) {
                        val m = HashMap<String, Any?>(3)
                        // precision ordinals 2..7 keep day and month, 8 keeps the month, 9..12 only the year
                        when (data.precision.ordinal) {
                            in 2..7 -> {
                                // Worked example with birthdate 1990-04-15: ordinal 3 gives
                                // {day=15, month=4, year=1990}, ordinal 8 gives {month=4,
                                // year=1990}, and ordinal 10 gives {year=1990}. Ordinals 0, 1 and
                                // anything above 12 throw.
                                m["day"] = data.birthdate.dayOfMonth
                                m["month"] = data.birthdate.monthValue
                            }
                            8 -> m["month"] = data.birthdate.monthValue
                            in 9..12 -> {}
                            else -> throw IllegalStateException("Unknown time precision ${data.precision}")
                        }
                        // The year is added for every accepted precision.
                        m["year"] = data.birthdate.year
                        m
                    } else arrayOf("")
                    otherParams[key.name.lowercase()] = birthData
                }
                InfoKey.NAME,
                InfoKey.SEX -> {
                    // A Sex is mapped through StaticSex by its uid, while a String is passed
                    // through unchanged.
                    val value = if (valueAny is Sex)
                        Sex.StaticSex.fromSexUid(valueAny.uid).femaSexId
                    else valueAny as String?

                    otherParams[key.name.lowercase()] = value ?: ""
                }
                InfoKey.AVATAR -> {
                    // This is checked only when an AVATAR entry exists. Throwing here drops every
                    // parameter built so far.
                    if (avatarParamName == null)
                        throw IllegalArgumentException("You must specify avatarParamName if the avatar is setted!")
                    val bitmap = valueAny as Bitmap?

                    byteParams.add(
                        if (bitmap == null)
                            EncodedParam(arrayOf(avatarParamName), "remove", type)
                        else {
                            // The image is set to JPEG at quality 95, with bounds of 2048 by 2048
                            // and 5 * 1024 * 1024 = 5,242,880 bytes.
                            ImagePart(avatarParamName, bitmap, "avatar").apply {
                                format = Bitmap.CompressFormat.JPEG
                                quality = 95
                                maxWidth = 2048
                                maxHeight = 2048
                                maxBytes = 5 * 1024 * 1024
                            }
                        }
                    )
                }
                InfoKey.EMAIL_PRIVACY,
                InfoKey.NAME_PRIVACY,
                InfoKey.BIRTHDATE_PRIVACY,
                InfoKey.SEX_PRIVACY,
                InfoKey.FACEBOOK_ID_PRIVACY,
                InfoKey.TWITTER_ID_PRIVACY -> {
                    // A PrivacyLevel is resolved by calling getBlockingFor(5000L) and then reading
                    // value. Anything other than Loaded throws IllegalStateException. A String is
                    // sent as it is.
                    val value = if (valueAny is PrivacyLevel) {
                        val privacyId = valueAny.femaPrivacyId
                        privacyId.getBlockingFor(5000L)
                        val loaded = privacyId.value
                        if (loaded !is Loaded<*>)
                            throw IllegalStateException("privacyLevel not loaded")
                        loaded.value as String
                    } else valueAny
                    otherParams[key.name.lowercase()] = value!!
                }
            }
        }

        // The flattened info parameters join the avatar parameter in one set, so callers receive
        // both together.
        byteParams.addAll(EncodedParam.flatten(userInfoParamName, otherParams, type))

        return byteParams
    }

    companion object
}
