/*
 * Matches shows carried by the target TV network and answers false for all other entities; the
 * factory builds the filter from a network id string.
 */
package app.filter

import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.TvNetwork
import com.syvorix.android.femaentities.entities.User
import app.entity.Entity
import app.view.binding.anyMatch
import app.view.binding.equalTo
import app.data.async.Observable
import f.a.c.o.state.ConstantValueState

class TvNetworkFilterType(tvNetwork: TvNetwork) :
        PersonFilter<TvNetwork>(tvNetwork, "tv_network", "4247814c-8ea8-11ea-a033-if1wTPTwArdRAJvVbLkaTVto") {

    override fun matches(user: User, entity: Entity): Observable<Boolean> {
        // Yields true when any network entry on the show refers to a network equal to the target,
        // and both the list and each comparison are observable values.
        return if (entity is Show) entity.tvNetworks.anyMatch { it.tvNetwork.equalTo(target) }
        else ConstantValueState.of(false)
    }

    object TvNetworkFactory : Filter2.Factory<Filter2> {
        override fun create(extra: Any?): Filter2 = TvNetworkFilterType(TvNetwork.getInstance(extra as String))
    }

}
