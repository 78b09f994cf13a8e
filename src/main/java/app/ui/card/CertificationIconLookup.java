/*
 * Maps a certification to the observable of its icon image, for CertificationBadge to pass to
 * flatMapWithStrategy. A null certification or a null icon observable gives the constant NULL
 * state instead, so the caller always receives an observable.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Image;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificationIconLookup extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, Certification, Observable<? extends Image>> {

    public CertificationIconLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends Image> invoke(WorkContext $receiver, Certification it) {
        // Only the receiver is required; a null certification is valid input.
        Intrinsics.checkParameterIsNotNull($receiver, "$this$then");
        if (it != null) {
            Observable<? extends Image> icon = it.getIcon();
            if (icon != null) {
                return icon;
            }
        }
        // Shared fallback for both null cases.
        return ConstantValueState.NULL;
    }
}
