/*
 * Turns a list of locale uids into one observable label. A null or empty list yields a fixed
 * string resource. Otherwise each entry becomes a name observable, with uid strings looked up as
 * Locale and other strings kept as they are, combined asynchronously by LocaleNamesTransform and
 * passed through SpecificLocaleLabel.
 */
package app.settings.general

import com.syvorix.android.femaentities.entities.Locale
import app.core.StringResources2
import app.data.async.FlowStrategies
import app.data.async.Observable
import app.data.async.WorkContext
import app.entity.Entity
import app.util.ViewUtils
import data.result.transform.attributeOfValue
import data.result.transform.combineAttributes

internal class LocaleNamesMapper : Function2<WorkContext, List<String>?, Observable<String>> {
    companion object {
        val instance = LocaleNamesMapper()
    }

    override fun invoke(context: WorkContext, uids: List<String>?): Observable<String> {
        if (uids.isNullOrEmpty()) return attributeOfValue(ViewUtils.getString(StringResources2.everyfad_settings_general_user_locales_options_specific))
        return uids.map { if(Entity.isUidString(it)) (Locale.getInstance(it) as Locale).name else attributeOfValue(it) }
                .toTypedArray()
                .combineAttributes(FlowStrategies.ASYNC, LocaleNamesTransform())
                .mapSafe(SpecificLocaleLabel.INSTANCE)
    }

}
