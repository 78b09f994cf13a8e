/*
 * Steps a counter toward zero: negative values rise by one, while zero or positive values come
 * back unchanged, so the counter stops at 0.
 */
package app.rating;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CounterStep extends Lambda<Integer> implements Function1<Integer, Integer> {
    public static final CounterStep INSTANCE = new CounterStep();
    public CounterStep() { super(1); }

    @Override
    public Integer invoke(Integer c) {
        if(c < 0) //Increment only while the counter has not reached 0
            return c + 1;
        return c;
    }
}
