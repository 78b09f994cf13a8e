package app.ui.card;

import android.content.Context;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Builds badges for the CREATOR pool. The null marker only selects the constructor.
 */
public final class CertificationBadgeFactory extends Lambda implements Function1<Context, CertificationBadge> {

    public static final CertificationBadgeFactory INSTANCE = new CertificationBadgeFactory();

    public CertificationBadgeFactory() {
        super(1);
    }

    @Override
    public final CertificationBadge invoke(Context it) {
        Intrinsics.e(it, "it");
        return new CertificationBadge(it, null);
    }
}
