/*
 * Decides from the rating counter and the has-rated flag: true only when the counter is 0 or more
 * and no rating has been stored.
 */
package app.rating;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ShouldRateCondition extends Lambda<Boolean> implements Function2<Integer , Boolean, Boolean> {
    public static final ShouldRateCondition INSTANCE = new ShouldRateCondition();
    public ShouldRateCondition() { super(2); }

    @Override
    public Boolean invoke(Integer cr, Boolean hr) {
        return cr >= 0 && !hr;
    }
}
