/*
 * Maps a production-country aggregation entry to its observable country, used to snapshot a
 * movie's production countries.
 */
package app.entities.userdata

import app.data.async.Observable
import com.syvorix.android.femaentities.entities.Country
import com.syvorix.android.femaentities.entities.ProductionCountries_Aggregation

object ProductionCountryMapper : (ProductionCountries_Aggregation) -> Observable<Country> {
  override fun invoke(value: ProductionCountries_Aggregation) = value.country
}
