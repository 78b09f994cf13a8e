/*
 * Maps an OperativeSystem to its name Observable, shared through the single INSTANCE since it
 * holds no state.
 */
package app.devices.disconnect;

import com.syvorix.android.femaentities.entities.OperativeSystem;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OperativeSystemNameTransform extends Lambda<Observable<? extends String>> implements Function2<WorkContext, OperativeSystem, Observable<? extends String>> {
    public static final OperativeSystemNameTransform INSTANCE = new OperativeSystemNameTransform();

    @Override
    public Observable<? extends String> invoke(WorkContext workContext, OperativeSystem operativeSystem) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // Unlike the device transforms, a null OS is rejected by this check instead of being
        // mapped to NULL_STATE. getName() is returned with no fallback.
        Intrinsics.checkNotNullParameter(operativeSystem, "it");
        return operativeSystem.getName();
    }

    public OperativeSystemNameTransform() {
        super(2);
    }
}
