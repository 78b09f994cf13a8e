package app.consumed.filter

import app.dataflow.Field
import app.ads.banner.AdContainerView

/**
 * Exposes the ad view's shown state for the banner hide condition.
 */
object AdShownSelector : (AdContainerView<*>) -> Field<Boolean> {
    override fun invoke(adView: AdContainerView<*>): Field<Boolean> {
        return adView.adIsShown
    }
}
