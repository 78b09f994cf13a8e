/*
 * Matches movies and shows that list the filter's production company. For any other entity,
 * anyMatch runs over an empty list.
 */
package app.filter

import data.result.transform.toAttribute
import app.entity.Entity
import app.view.binding.anyMatch
import app.view.binding.equalTo
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation
import com.syvorix.android.femaentities.entities.ProductionCompany
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.User

class ProductionCompanyFilter(company: ProductionCompany) : PersonFilter<ProductionCompany>(company, "production_company", "6ef4f26e-1663-11e8-ba8e-CDHdAj1mejZUbOzcwjevVcOv") {
    object ProductionCompanyFilterFactory : Filter2.Factory<Filter> {
        /**
         * The cast throws if o is null or is not a String.
         */
        override fun create(o: Any?): Filter = ProductionCompanyFilter(ProductionCompany.getInstance(o as String))
    }

    /**
     * The explicit type argument on emptyList makes the else branch agree in element type with the
     * Movie and Show branches. That lets anyMatch and it.productionCompany resolve on the combined
     * result.
     */
    override fun matches(user: User, entity: Entity) =
            when (entity) {
                is Movie -> entity.productionCompanies
                is Show -> entity.productionCompanies
                else -> emptyList<ProductionCompanies_Aggregation>().toAttribute()
            }.anyMatch {
                // A single matching aggregation entry is enough for a true result.
                it.productionCompany equalTo this.entity
            }
}
