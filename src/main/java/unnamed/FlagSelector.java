/*
 * Turns a UserAccount into a Boolean for use as a two-argument function, with the variant deciding
 * the sense: variant 0 answers whether the account is local, and variant 1 whether it is not.
 */
package unnamed;

import app.data.async.WorkContext;
import app.account.UserAccount;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlagSelector extends Lambda<Boolean> implements Function2<WorkContext, UserAccount, Boolean> {
    public final int variant;
    /**
     * Variant 0 is true exactly when the account is local.
     */
    public static final FlagSelector trueSelector = new FlagSelector(0);
    /**
     * Variant 1 is true exactly when the account is not local.
     */
    public static final FlagSelector falseSelector = new FlagSelector(1);

    public FlagSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Boolean invoke(WorkContext workContext, UserAccount userAccount) {
        int i = this.variant;
        // Starts false and becomes true only when the chosen condition holds, so both variants
        // return a boxed Boolean.
        boolean z = false;
        if (i == 0) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(userAccount, "it");
            if (userAccount.isLocal()) {
                z = true;
            }
            return Boolean.valueOf(z);
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(userAccount, "it");
            if (!userAccount.isLocal()) {
                z = true;
            }
            return Boolean.valueOf(z);
        } else {
            throw null;
        }
    }
}
