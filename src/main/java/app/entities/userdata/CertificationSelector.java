/*
 * Maps a ReleaseInfo to the Observable returned by its getCertification, as a one-argument Kotlin
 * function that callers share through INSTANCE.
 */
package app.entities.userdata;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class CertificationSelector extends Lambda<Observable<? extends Certification>> implements Function1<ReleaseInfo, Observable<? extends Certification>> {
    public static final CertificationSelector INSTANCE = new CertificationSelector();

    public CertificationSelector() {
        // Arity 1 matches the single ReleaseInfo argument that invoke takes.
        super(1);
    }

    @Override
    public Observable<? extends Certification> invoke(ReleaseInfo releaseInfo) {
        // A null release info fails here, before getCertification is called.
        Intrinsics.checkNotNullParameter(releaseInfo, "it");
        return releaseInfo.getCertification();
    }
}
