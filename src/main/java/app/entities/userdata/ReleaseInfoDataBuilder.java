/*
 * Turns a positional list of Loaded values into one ReleaseInfoData. The list holds the date,
 * country, two country codes, medium and public flag at indexes 0 through 5.
 */
package app.entities.userdata;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Medium;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReleaseInfoDataBuilder extends Lambda<ReleaseInfoData> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, ReleaseInfoData> {

    public ReleaseInfoDataBuilder() {
        super(2);
    }

    // Positions follow the order in which the release info values are requested
    @Override
    public ReleaseInfoData invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
        Intrinsics.checkNotNullParameter(workContext, "$this$rawTransform");
        Intrinsics.checkNotNullParameter(list, "list");
        // The list needs at least six entries, or get throws IndexOutOfBoundsException; any
        // entries after index 5 are ignored.
        Object date = ((Loaded) list.get(0)).value;
        Object country = ((Loaded) list.get(1)).value;
        Object countryIso2 = ((Loaded) list.get(2)).value;
        Object countryIso3 = ((Loaded) list.get(3)).value;
        Object medium = ((Loaded) list.get(4)).value;
        // A null value here fails when it is unboxed to boolean, and a value of the wrong type
        // fails the cast.
        boolean isPublic = (Boolean) ((Loaded) list.get(5)).value;
        // A null medium at index 4 passes the cast but fails the constructor's check.
        return new ReleaseInfoData((org.threeten.bp.Instant) date, (Country) country, (String) countryIso2, (String) countryIso3, (Medium) medium, isPublic);
    }
}
