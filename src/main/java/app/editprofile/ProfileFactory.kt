package app.editprofile

import app.data.async.Loaded
import app.data.async.WorkContext
import com.syvorix.android.femaentities.entities.PrivacyLevel
import com.syvorix.android.femaentities.entities.Sex
import com.syvorix.android.femaentities.entities.TimePrecision
import kotlin.jvm.internal.Lambda
import org.threeten.bp.LocalDateTime

class ProfileFactory : Lambda<LoadedValues>(2), (WorkContext, List<Loaded<*>>) -> LoadedValues {
    /**
     * Reads positions 0 to 11 in this fixed order. A shorter list throws
     * IndexOutOfBoundsException, a wrong type throws ClassCastException, and extra entries are
     * ignored. The List<PrivacyLevel> cast does not check its elements.
     */
    override fun invoke(wctx: WorkContext, loaded: List<Loaded<*>>) = with(loaded.map { it.value }) {
        LoadedValues(
            username = get(0) as String,
            email = get(1) as String,
            emailPrivacy = get(2) as PrivacyLevel,
            name = get(3) as String?,
            namePrivacy = get(4) as PrivacyLevel,
            sex = get(5) as Sex?,
            sexPrivacy = get(6) as PrivacyLevel,
            promotionalEmails = get(7) as Boolean,
            birthdate = get(8) as LocalDateTime?,
            precision = get(9) as TimePrecision?,
            birthdatePrivacy = get(10) as PrivacyLevel,
            allPrivacyLevels = get(11) as List<PrivacyLevel>,
        )
    }
}
