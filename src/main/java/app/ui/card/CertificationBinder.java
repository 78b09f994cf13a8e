package app.ui.card;

import com.syvorix.android.femaentities.entities.Certification;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless binder shared through instance, which pushes each certification item into the badge's
 * certification field.
 */
public final class CertificationBinder extends Lambda<Unit> implements Function2<CertificationBadge, Certification, Unit> {
  
	public static final CertificationBinder instance;

	static {
        instance = new CertificationBinder();
    }

	  public CertificationBinder() {
	    super(2);
	  }

	  public Unit invoke(CertificationBadge view, Certification item) {
	    Intrinsics.checkNotNullParameter(view, "view");
	    Intrinsics.checkNotNullParameter(item, "item");
	    view.getCertification().setValue2(item);
	    return Unit.INSTANCE;
	  }
  
}
