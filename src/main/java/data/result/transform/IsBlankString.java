/*
 * Singleton transform that reports whether a string is null or blank.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class IsBlankString extends Lambda<Boolean> implements Function2<WorkContext, String, Boolean> {
    public static final IsBlankString INSTANCE = new IsBlankString();
    @Override
    public Boolean invoke(WorkContext $receiver, String it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Blank means empty or whitespace only. So null, "" and "  " give true, while " x" gives
        // false.
        return it == null || StringsKt.isBlank(it);
    }
    public IsBlankString() {
        super(2);
    }
}
