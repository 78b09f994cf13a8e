/*
 * Reacts to each banner and size pair. A size from the same banner as last time becomes the view's
 * fallback size, while a new banner or a missing size resets it to 0, and layout is then requested
 * up the tree.
 */
package app.ads.banner;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.Objects;

public final class PositionUpdater extends Lambda<Unit> implements Function2<BannerPositionView, Pair<? extends AdContainerView<?>, ? extends Pair<? extends Integer, ? extends Integer>>, Unit> {
	public final Ref.ObjectRef<AdContainerView<?>> lastAd;

	@Override
	public Unit invoke(final BannerPositionView $receiver, final Pair<? extends AdContainerView<?>, ? extends Pair<? extends Integer, ? extends Integer>> $dstr$banner_size) {
		AdContainerView<?> banner = $dstr$banner_size.getFirst();
		Pair<? extends Integer, ? extends Integer> size = $dstr$banner_size.getSecond();
		// When banner A first appears with size 1080 by 150, the fallback stays 0 by 0 because
		// lastAd still holds the previous banner; A's next size, 1080 by 160, is copied.
		if (Objects.equals(banner, lastAd.element) && size != null) {
			$receiver.fallbackWidth = ((Number) size.getFirst()).intValue();
			$receiver.fallbackHeight = ((Number) size.getSecond()).intValue();
		} else {
			$receiver.fallbackHeight = 0;
			$receiver.fallbackWidth = 0;
		}
		lastAd.element = banner;
		BannerPositionView.requestLayoutUp($receiver);
		return Unit.INSTANCE;
	}

	public PositionUpdater(final Ref.ObjectRef<AdContainerView<?>> lastAd) {
		super(2);
		this.lastAd = lastAd;
	}
}
