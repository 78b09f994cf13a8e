/*
 * Matches shows that list the filter's country among their origin countries. Movies and all other
 * entities get false, since only Show carries originCountries here.
 */
package app.filter

import data.result.transform.toAttribute
import app.entity.Entity
import app.view.binding.anyMatch
import app.view.binding.equalTo
import com.syvorix.android.femaentities.entities.Country
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.User

class OriginCountryFilter(country: Country) : PersonFilter<Country>(country, "origin_country", "697a85b6-0625-11ea-bc08-T3h8TlHxjg20kZRJ4GysIkdm") {
    object OriginCountryFilterFactory : Filter2.Factory<Filter> {
        /**
         * The cast throws if o is null or is not a String.
         */
        override fun create(o: Any?): Filter = OriginCountryFilter(Country.getInstance(o as String))
    }

    override fun matches(user: User, entity: Entity) =
            if (entity is Show)
                /**
                 * This is true as soon as any origin-country entry's country equals the filter's
                 * country.
                 */
                entity.originCountries.anyMatch {
                    it.country equalTo this.entity
                }
            else false.toAttribute()
}
