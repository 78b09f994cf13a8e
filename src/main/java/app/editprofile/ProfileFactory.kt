/*
 * Builds LoadedValues from a list of loaded results by position, casting element i's value to the
 * type of constructor parameter i for i from 0 to 11. The list must hold at least twelve results
 * in exactly that order. A shorter list or a value of the wrong type throws when invoke runs, and
 * wctx is not read.
 */
package app.editprofile

import app.data.async.Loaded
import app.data.async.WorkContext
import com.syvorix.android.femaentities.entities.PrivacyLevel
import com.syvorix.android.femaentities.entities.Sex
import com.syvorix.android.femaentities.entities.TimePrecision
import kotlin.jvm.internal.Lambda
import org.threeten.bp.LocalDateTime

class ProfileFactory : Lambda<LoadedValues>(2), (WorkContext, List<Loaded<*>>) -> LoadedValues {
    override fun invoke(wctx: WorkContext, loaded: List<Loaded<*>>) = with(loaded.map { it.value }) {
        LoadedValues(
            get(0) as String,
            get(1) as String,
            get(2) as PrivacyLevel,
            get(3) as String?,
            get(4) as PrivacyLevel,
            get(5) as Sex?,
            get(6) as PrivacyLevel,
            get(7) as Boolean,
            get(8) as LocalDateTime?,
            get(9) as TimePrecision?,
            get(10) as PrivacyLevel,
            get(11) as List<PrivacyLevel>,
        )
    }
}
