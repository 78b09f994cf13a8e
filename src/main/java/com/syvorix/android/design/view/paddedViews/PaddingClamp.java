/*
 * Adds a fixed delta to a scroll value and keeps the result at or above a minimum. For example,
 * minimum 0, offset -30 and value 20 give max(0, -10) = 0. PaddedRecyclerView uses variant 0 for y
 * and 1 for x.
 */
package com.syvorix.android.design.view.paddedViews;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaddingClamp extends Lambda<Float> implements Function1<Float, Float> {
    public final int variant;
    public final int minimum;
    public final int offset;

    public PaddingClamp(int variant, int minimum, int offset) {
        super(1);
        this.variant = variant;
        this.minimum = minimum;
        this.offset = offset;
    }

    @Override
    public Float invoke(Float a) {
        // both variants clamp the same way; any other variant is invalid
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 1) {
                throw null;
            }
            return Math.max((float) minimum, (a + this.offset));
        }
        return Math.max((float) minimum, (a + this.offset));
    }
}
