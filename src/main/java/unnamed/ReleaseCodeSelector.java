/*
 * Maps a ReleaseInfo to a value derived from its country, for use as a one-argument function
 * through the two shared instances. invoke casts the argument, reads its country observable,
 * flat-maps it synchronously through the selector its variant picks, and returns that mapped
 * observable as a plain Object. The instances keep no state besides the variant, so one instance
 * can serve every call.
 */
package unnamed;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.movie.util.CountryIso3Selector;
import app.movie.util.CountryIsoCodeSelector;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseCodeSelector extends Lambda implements Function1 {
    /**
     * Chooses the selector: only 0 and 1 are handled, and any other value throws on the first
     * invoke rather than at construction.
     */
    public final int variant;

    /**
     * Variant 0 maps the country through CountryIsoCodeSelector, and variant 1 maps it through
     * CountryIso3Selector.
     */
    public static final ReleaseCodeSelector subtitlesSelector = new ReleaseCodeSelector(0);

    public static final ReleaseCodeSelector countryNameSelector = new ReleaseCodeSelector(1);
    public ReleaseCodeSelector(int i) {
        super(1);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        if (i == 0) {
            // An argument that is not a ReleaseInfo fails this cast with ClassCastException, and a
            // null one then fails the check below before getCountry is read.
            ReleaseInfo releaseInfo = (ReleaseInfo) obj;
            Intrinsics.checkNotNullParameter(releaseInfo, "it");
            Observable country = releaseInfo.getCountry();
            // A null country or a null mapping result both fall back to NULL_STATE, so this never
            // returns null. Anything other than variants 0 and 1 throws a NullPointerException.
            if (country != null) {
                Object mapped = country.flatMapWithStrategy(FlowStrategies.SYNC, new CountryIsoCodeSelector());
                if (mapped != null) {
                    return mapped;
                }
            }
            return ConstantValueState.NULL_STATE;
        } else if (i == 1) {
            ReleaseInfo releaseInfo2 = (ReleaseInfo) obj;
            Intrinsics.checkNotNullParameter(releaseInfo2, "it");
            Observable country2 = releaseInfo2.getCountry();
            if (country2 != null) {
                // The same steps as variant 0 with the other selector, so a change to one branch
                // usually belongs in both.
                Object mapped2 = country2.flatMapWithStrategy(FlowStrategies.SYNC, new CountryIso3Selector());
                if (mapped2 != null) {
                    return mapped2;
                }
            }
            return ConstantValueState.NULL_STATE;
        } else {
            throw null;
        }
    }
}
