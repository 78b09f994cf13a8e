/*
 * Turns one release into an observable ReleaseInfoData by combining six observables with the
 * COMBINE strategy: ordering timestamp, country, its ISO2 and ISO3 codes, medium, and whether the
 * medium is public.
 */
package app.entities.userdata

import app.data.async.FlowStrategies
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState
import data.result.transform.combineAttributes as rawTransform
import com.syvorix.android.femaentities.entities.Country
import com.syvorix.android.femaentities.entities.Medium
import com.syvorix.android.femaentities.entities.ReleaseInfo
import org.threeten.bp.Instant
import unnamed.CountryIsoCodeSelector

object ReleaseInfoAttributes : (ReleaseInfo) -> Observable<ReleaseInfoData> {
  override fun invoke(ri: ReleaseInfo): Observable<ReleaseInfoData> {
    val date = ri.date.flatMap(TimestampOrderingSelector.INSTANCE)
    val country = ri.country
    // A release without a country gets a null constant for each ISO code, so the combine always
    // has six inputs.
    val countryISO2 = ri.country?.flatMapWithStrategy(FlowStrategies.SYNC, CountryIsoCodeSelector.ISO2) ?: ConstantValueState.NULL_STATE
    val countryISO3 = ri.country?.flatMapWithStrategy(FlowStrategies.SYNC, CountryIsoCodeSelector.ISO3) ?: ConstantValueState.NULL_STATE
    val mediumObs = ri.medium
    val ismedium = ri.medium.flatMap(PublicMediumFilter.INSTANCE)
    // Values are read by array position; medium and the public flag use non-nullable casts.
    return rawTransform(arrayOf(date, country, countryISO2, countryISO3, mediumObs, ismedium), FlowStrategies.COMBINE) { list ->
      ReleaseInfoData(list[0].value as Instant?, list[1].value as? Country, list[2].value as? String, list[3].value as? String, list[4].value as Medium, list[5].value as Boolean)
    }
  }
}
