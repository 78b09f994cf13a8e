package app.ui.card;

import com.syvorix.android.femaentities.entities.Certification;

import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Bridges certificationFlow signals to the view. Only Loaded signals rebind. Any other signal
 * leaves the last bound certification on screen.
 */
public final class CertificationBinder extends Lambda<Unit> implements Function2<CertificationView, Signal<? extends Certification>, Unit> {
    public static final CertificationBinder INSTANCE = new CertificationBinder();

    public CertificationBinder() {
        super(2);
    }

    @Override
    public Unit invoke(Object obj, Object obj2) {
        CertificationView receiver = (CertificationView) obj;
        Signal it2 = (Signal) obj2;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it2, "it");
        if (it2 instanceof Loaded) {
            CertificationView.bindCertification(receiver, (Certification) ((Loaded) it2).value);
        }
        return Unit.INSTANCE;
    }
}
