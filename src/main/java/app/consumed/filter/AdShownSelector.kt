package app.consumed.filter

import app.dataflow.Field2
import app.ads.banner.AdContainerView
import app.dataflow.field.ConstantState

/**
 * Exposes the ad view's shown state for the banner hide condition; no ad view yet is not shown.
 */
object AdShownSelector : (AdContainerView<*>?) -> Field2<Boolean> {
    override fun invoke(adView: AdContainerView<*>?): Field2<Boolean> {
        return adView?.adIsShown ?: ConstantState.FALSE_STATE
    }
}
