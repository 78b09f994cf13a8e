/*
 * Picks the text for a tier's price: the store price when present, else the tier amount after an
 * approximate euro sign, so MEDIUM with null gives ≈€5.
 */
package f.a.a.a.tips.billing;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PriceOrDefault extends Lambda<String> implements Function1<String, String> {
    public final TipTier this$0;

    public PriceOrDefault(TipTier tipTier) {
        super(1);
        this.this$0 = tipTier;
    }

    @Override
    public final String invoke(String str) {
        String str2 = str;
        // Without a store price, shows the approximate amount in euros.
        return str2 != null ? str2 : new StringBuilder("\u2248\u20ac").append(this.this$0.amount).toString();
    }
}
