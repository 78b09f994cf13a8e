/*
 * Two-argument binder that hands a release-info item to a ReleaseInfoView through setReleaseInfo;
 * it holds no state, so one shared instance serves every item.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.ReleaseInfo;

import app.ui.card.ReleaseInfoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseInfoBinder extends Lambda implements Function2 {
    public static final ReleaseInfoBinder INSTANCE = new ReleaseInfoBinder();

    public ReleaseInfoBinder() {
        super(2);
    }

    @Override
    public Unit invoke(Object obj, Object obj2) {
        ReleaseInfoView view = (ReleaseInfoView) obj;
        ReleaseInfo item = (ReleaseInfo) obj2;
        // Both arguments must be non-null; a value of the wrong type already fails at the casts
        // above.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        view.setReleaseInfo(item);
        return Unit.INSTANCE;
    }
}
