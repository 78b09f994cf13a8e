/*
 * Holds one snapshot of the profile values and privacy levels being edited, plus every selectable
 * privacy level. ProfileFactory fills it by position, and name, sex, birthdate and precision may
 * be null.
 */
package app.editprofile

import com.syvorix.android.femaentities.entities.PrivacyLevel
import com.syvorix.android.femaentities.entities.Sex
import com.syvorix.android.femaentities.entities.TimePrecision
import org.threeten.bp.LocalDateTime

data class LoadedValues(
    val username: String,
    val email: String,
    val emailPrivacy: PrivacyLevel,
    val name: String?,
    val namePrivacy: PrivacyLevel,
    val sex: Sex?,
    val sexPrivacy: PrivacyLevel,
    val promotionalEmails: Boolean,
    val birthdate: LocalDateTime?,
    val precision: TimePrecision?,
    val birthdatePrivacy: PrivacyLevel,
    val allPrivacyLevels: List<PrivacyLevel>,
)
