/*
 * Function that, when invoked, hands the tips screen's host activity to the app unlock key through
 * attachActivity and returns Unit.
 */
package f.a.a.a.tips.billing;

import app.premium.UnlockKey;
import com.syvorix.android.everyfad.screen.tipsAndGifts.TipsStackItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnlockAppAction extends Lambda<Unit> implements Function0<Unit> {
    public final TipsStackItem item;

    public UnlockAppAction(TipsStackItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Unit invoke() {
        UnlockKey.APP_UNLOCK_KEY.attachActivity(this.item.stack.host);
        return Unit.INSTANCE;
    }
}
