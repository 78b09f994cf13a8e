/*
 * Matches movies produced in the filter's country. Shows are not checked here; their origin
 * countries are handled by OriginCountryFilter, so this filter gives false for them.
 */
package app.filter

import data.result.transform.toAttribute
import app.entity.Entity
import app.view.binding.anyMatch
import app.view.binding.equalTo
import com.syvorix.android.femaentities.entities.Country
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.User

class ProductionCountryFilter(country: Country) : PersonFilter<Country>(country, "production_country", "d5c77443-dd58-11e6-8744-8fnmPWFTTlFn4pj1mdjYSQcg") {
    object ProductionCountryFilterFactory : Filter2.Factory<Filter> {
        /**
         * The cast throws on a null or non-String argument.
         */
        override fun create(o: Any?): Filter = ProductionCountryFilter(Country.getInstance(o as String))
    }

    override fun matches(user: User, entity: Entity) =
            if (entity is Movie)
                /**
                 * This is true when any production-country entry's country equals the filter's
                 * country.
                 */
                entity.productionCountries.anyMatch {
                    it.country equalTo this.entity
                }
            else false.toAttribute()
}
