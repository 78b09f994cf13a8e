/*
 * Singleton transform over a string input that must not be null.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** 文字列が空でないかをテストします。 */
public final class NonEmptyString extends Lambda<Boolean> implements Function2<WorkContext, String, Boolean> {
    public static final NonEmptyString INSTANCE = new NonEmptyString();
    @Override
    public Boolean invoke(WorkContext workContext, String input) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(input, "__dataflow_transform_input_this");
        // Only the length counts, not whitespace. So "" gives false but "  " gives true, and a
        // null input is rejected by the check above.
        return input.length() > 0;
    }
    public NonEmptyString() {
        super(2);
    }
}
