/*
 * Holds two certification binders. The outer function writes a Certification into a
 * CertificationBadge's certification field. The nested ViewBinder, shared through INSTANCE, takes
 * a Signal and binds a CertificationView only when that signal is Loaded.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Certification;

import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificationBinder extends Lambda<Unit> implements Function2<CertificationBadge, Certification, Unit> {
  
	public static final CertificationBinder instance;

	static {
        instance = new CertificationBinder();
    }

	  public CertificationBinder() {
	    super(2);
	  }

	  public Unit invoke(CertificationBadge view, Certification item) {
	    // Both arguments must be non-null, or the Kotlin intrinsic check throws before the badge
	    // is touched.
	    Intrinsics.checkNotNullParameter(view, "view");
	    Intrinsics.checkNotNullParameter(item, "item");
	    view.getCertification().setValue2(item);
	    return Unit.INSTANCE;
	  }
  

	public static final ViewBinder INSTANCE = new ViewBinder();

	public static final class ViewBinder extends Lambda<Unit> implements Function2<CertificationView, Signal<? extends Certification>, Unit> {
		public ViewBinder() {
			super(2);
		}

		@Override
		public Unit invoke(CertificationView receiver, Signal<? extends Certification> it2) {
			Intrinsics.checkNotNullParameter(receiver, "$receiver");
			Intrinsics.checkNotNullParameter(it2, "it");
			// A signal that is not Loaded returns without a call, so the view keeps whatever
			// certification it last showed.
			if (it2 instanceof Loaded) {
				CertificationView.bindCertification(receiver, (Certification) ((Loaded) it2).value);
			}
			return Unit.INSTANCE;
		}
	}
}
