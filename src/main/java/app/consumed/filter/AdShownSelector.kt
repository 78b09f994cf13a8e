package app.consumed.filter

import app.dataflow.Field2
import app.ads.banner.AdContainerView

/**
 * Exposes the ad view's shown state for the banner hide condition.
 */
object AdShownSelector : (AdContainerView<*>?) -> Field2<Boolean> {
    override fun invoke(adView: AdContainerView<*>?): Field2<Boolean> {
        return adView?.adIsShown ?: app.dataflow.FieldOpsKt.fieldOf(false)
    }
}
