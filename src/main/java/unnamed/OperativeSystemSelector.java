/*
 * Gives an OperativeSystem's name or version as an observable String through a shared two-argument
 * function, so a WorkContext-based pipeline can pass either getter by reference.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.OperativeSystem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OperativeSystemSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, OperativeSystem, Observable<? extends String>> {
    /**
     * 0 selects getName and 1 selects getVersion. Any other value makes invoke throw a
     * NullPointerException.
     */
    public final int variant;
    public static final OperativeSystemSelector nameSelector = new OperativeSystemSelector(0);
    public static final OperativeSystemSelector versionSelector = new OperativeSystemSelector(1);

    public OperativeSystemSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, OperativeSystem operativeSystem) {
        int i = this.variant;
        if (i == 0) {
            // The WorkContext is only passed to Intrinsics.checkNotNullParameter and is not otherwise used.
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            // The operating system argument must be non-null. Its observable is returned as is and
            // is not read.
            Intrinsics.checkNotNullParameter(operativeSystem, "it");
            return operativeSystem.getName();
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(operativeSystem, "it");
            return operativeSystem.getVersion();
        } else {
            throw null;
        }
    }
}
