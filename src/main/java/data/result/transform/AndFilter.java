/*
 * Singleton two-argument Boolean combiner that can be used as a Kotlin function.
 */
package data.result.transform;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 二つの真偽値を論理積で結合します。第一引数がnullの場合は真として扱います。
 */
public final class AndFilter extends Lambda<Boolean> implements Function2<Boolean, Boolean, Boolean> {
    public static final AndFilter INSTANCE = new AndFilter();
    @Override
    public Boolean invoke(Boolean b1, Boolean b2) {
        // Only a false b1 short-circuits. Otherwise b2 is unboxed, so (null, true) gives true,
        // (true, false) gives false, and a null b2 throws NullPointerException.
        return !Intrinsics.areEqual(b1, Boolean.FALSE) && b2;
    }
    public AndFilter() {
        super(2);
    }
}
