package unnamed;

import app.util.ViewUtils;
import com.syvorix.android.everyfad.screen.tipsAndGifts.TipsStackItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * tipsItem must be a TipsStackItem. Its context is passed to u2 together with a fixed link.
 */
public final class WishlistLinkOpener extends Lambda<Unit> implements Function0<Unit> {
    public final Object tipsItem;
    // selects which of the merged behaviours runs
    public final int variant;

    public WishlistLinkOpener(int variant, Object tipsItem) {
        super(0);
        this.variant = variant;
        this.tipsItem = tipsItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 differ only in which fixed link they pass.
                ViewUtils.openUrl(((TipsStackItem) this.tipsItem).getContext(), "https://www.amazon.it/hz/wishlist/ls/EXAMPLELIST0001?type=wishlist&filter=unpurchased&sort=priority");
                return Unit.INSTANCE;
            case 1:
                ViewUtils.openUrl(((TipsStackItem) this.tipsItem).getContext(), "https://www.amazon.it/hz/wishlist/ls/EXAMPLELIST0002?type=wishlist&filter=unpurchased&sort=priority");
                return Unit.INSTANCE;
            default:
                // Any other variant throws a NullPointerException.
                throw null;
        }
    }
}
