/*
 * Chooses which release entries to show from an ImportantReleaseInfo: the full list when it is
 * short, otherwise only the important subset.
 */
package app.movie.detail;

import app.entities.userdata.ImportantReleaseInfo;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ReleaseInfosSelector extends Lambda<List<? extends ReleaseInfo>> implements Function2<WorkContext, ImportantReleaseInfo, List<? extends ReleaseInfo>> {
    public static final ReleaseInfosSelector INSTANCE = new ReleaseInfosSelector();

    public ReleaseInfosSelector() {
        super(2);
    }

    public final List<ReleaseInfo> invoke(WorkContext workContext, ImportantReleaseInfo importantReleaseInfo) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(importantReleaseInfo, "irl");
        // Fewer than four entries returns all of them; for example 3 entries gives all 3, while 4
        // or more gives the important list, even if that list is empty.
        if (importantReleaseInfo.all.size() < 4) {
            return importantReleaseInfo.all;
        }
        return importantReleaseInfo.important;
    }
}
