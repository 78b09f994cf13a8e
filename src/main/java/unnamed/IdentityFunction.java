/*
 * Function from Year to Year that returns its argument unchanged after checking that it is not
 * null; the two shared instances, one per variant, behave the same.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdentityFunction extends Lambda<org.threeten.bp.Year> implements Function1<org.threeten.bp.Year, org.threeten.bp.Year> {
    public static final IdentityFunction IDENTITY = new IdentityFunction(0);
    public static final IdentityFunction IDENTITY_ALT = new IdentityFunction(1);
    // selects which of the merged behaviours runs
    public final int variant;

    public IdentityFunction(int i) {
        super(1);
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final org.threeten.bp.Year invoke(org.threeten.bp.Year oVar) {
        // A null Year fails the not-null check in either variant, and any variant other than 0 or
        // 1 throws NullPointerException from the default branch.
        switch (this.variant) {
            case 0:
                org.threeten.bp.Year oVar2 = oVar;
                Intrinsics.checkNotNullParameter(oVar2, "it");
                return oVar2;
            case 1:
                org.threeten.bp.Year oVar3 = oVar;
                Intrinsics.checkNotNullParameter(oVar3, "it");
                return oVar3;
            default:
                throw null;
        }
    }
}
