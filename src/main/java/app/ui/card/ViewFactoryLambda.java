package app.ui.card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewFactoryLambda extends Lambda<CertificationBadge> implements Function0<CertificationBadge> {
  
	  public final ViewFactoryHolder parcel;

	  public ViewFactoryLambda(final ViewFactoryHolder parcel) {
	    super(0);
	    this.parcel = parcel;
	  }
	  /**
	   * Each call decodes a new CertificationBadge from parcel.parcel through the badge's CREATOR.
	   */
	  public CertificationBadge invoke() {
	    final CertificationBadge none = CertificationBadge.NONE;
	    return (CertificationBadge)CertificationBadge.CREATOR.createFromParcel(parcel.parcel);
	  }
  
}
