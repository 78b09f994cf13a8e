package app.ui.card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewFactoryLambda extends Lambda<CertificationBadge> implements Function0<CertificationBadge> {
  
	  public final android.view.View parent;

	  public ViewFactoryLambda(final android.view.View parent) {
	    super(0);
	    this.parent = parent;
	  }
	  /**
	   * Each call takes a CertificationBadge for the parent's context from the badge's pool (CREATOR).
	   */
	  public CertificationBadge invoke() {
	    final CertificationBadge none = CertificationBadge.NONE;
	    return CertificationBadge.CREATOR.obtain(parent.getContext());
	  }
  
}
