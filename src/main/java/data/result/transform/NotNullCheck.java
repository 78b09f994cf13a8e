/*
 * Singleton transform that returns a Boolean. Only the receiver is checked for null.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * null以外の値かをチェックします。
 */
public final class NotNullCheck extends Lambda<Boolean> implements Function2<WorkContext, Object, Boolean> {
    public static final NotNullCheck INSTANCE = new NotNullCheck();
    @Override
    public Boolean invoke(WorkContext $receiver, Object it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Any input is accepted, and null simply yields false.
        return it != null;
    }
    public NotNullCheck() {
        super(2);
    }
}
