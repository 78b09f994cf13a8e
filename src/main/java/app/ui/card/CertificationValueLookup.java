/*
 * Maps a certification to the observable of its text value, which CertificationBadge shows when no
 * icon is available. A null certification or a null value observable gives the constant NULL state
 * instead, so the text binding always has a source.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Certification;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificationValueLookup extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Certification, Observable<? extends String>> {

    public CertificationValueLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext $receiver, Certification it) {
        // Only the receiver is required; a null certification is valid input.
        Intrinsics.checkParameterIsNotNull($receiver, "$this$then");
        if (it != null) {
            Observable<? extends String> value = it.getValue();
            if (value != null) {
                return value;
            }
        }
        return ConstantValueState.NULL;
    }
}
