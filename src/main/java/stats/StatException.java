package stats;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checked error a StatFactory throws when its params cannot be turned into a stat.
 */
public final class StatException extends Exception {
    public StatException(@org.jetbrains.annotations.NotNull String message, @org.jetbrains.annotations.Nullable Throwable cause) {
        super(message, cause);
        // The null check runs after super, so a null message reaches Exception before this fails.
        Intrinsics.checkNotNullParameter(message, "message");
    }

    // Variant for Kotlin default arguments; the cause is always dropped.
    public StatException(String message, Throwable cause, int defaultsMask) {
        this(message, null);
    }
}
