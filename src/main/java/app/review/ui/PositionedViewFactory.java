/*
 * View factory for list banners: given a context, it builds a BannerPositionView for the ad
 * state's current banner, binds two padding fields of the state to the banner's position values,
 * and gives it full-width list layout params.
 */
package app.review.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.banner.AdsState;
import app.ads.banner.BannerPositionView;
import app.ui.util.Dimens;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PositionedViewFactory extends Lambda<BannerPositionView> implements Function1<Context, BannerPositionView> {

    public PositionedViewFactory(final AdsState factory) {
        super(1);
        this.factory = factory;
    }

    public final AdsState factory;

    @Override
    public BannerPositionView invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AdsState $this$createPositionedViewFactory = this.factory;
        if ($this$createPositionedViewFactory == null) {
            // throw null raises NullPointerException, so a missing ad state fails at the first
            // invoke.
            throw null;
        } else {
            Intrinsics.checkNotNullParameter(it, "context");
            BannerPositionView banner = new BannerPositionView(it, $this$createPositionedViewFactory.currentBanner);

            $this$createPositionedViewFactory.rightPadding.bindTo(banner.getLeftPosition());
            $this$createPositionedViewFactory.leftPadding.bindTo(banner.getTopPosition());
            // RecyclerView.LayoutParams let the banner sit in a RecyclerView without converted
            // params, filling the width at its content height.
            ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The same DP8 margin above and below separates it from neighbouring items.
            lp.topMargin = lp.bottomMargin = Dimens.DP8;
            banner.setLayoutParams(lp);
            return banner;
        }
    }
}
