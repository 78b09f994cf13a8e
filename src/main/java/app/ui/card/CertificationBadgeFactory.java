/*
 * Builds a new CertificationBadge for a context; CertificationBadge.CREATOR uses INSTANCE to fill
 * its view pool.
 */
package app.ui.card;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificationBadgeFactory extends Lambda<CertificationBadge> implements Function1<Context, CertificationBadge> {

    public static final CertificationBadgeFactory INSTANCE = new CertificationBadgeFactory();

    public CertificationBadgeFactory() {
        super(1);
    }

    @Override
    public final CertificationBadge invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The null marker only selects the badge's single constructor.
        return new CertificationBadge(it, null);
    }
}
