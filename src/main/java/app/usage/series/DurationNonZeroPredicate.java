package app.usage.series;

import androidx.annotation.NonNull;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import s3.a.a.d;

public final class DurationNonZeroPredicate extends Lambda implements Function2<WorkContext, d, Boolean> {

    public static final DurationNonZeroPredicate instance = new DurationNonZeroPredicate ();

    public DurationNonZeroPredicate() {
        super(2);
    }

    public Boolean invoke(@NonNull WorkContext receiver, @NonNull d it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // True if either component is positive; when both are zero or below, the stat is inactive.
        return it.l> 0L || it.m> 0;
    }


}
