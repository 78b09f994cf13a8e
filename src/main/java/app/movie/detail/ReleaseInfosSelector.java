package app.movie.detail;

import app.entities.userdata.ImportantReleaseInfo;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

import java.util.List;

/**
 * Below 4 entries the full list is shown. For example, 3 gives all 3, while 4 or more gives only
 * the important entries.
 */
public final class ReleaseInfosSelector extends k implements p<WorkContext, ImportantReleaseInfo, List<? extends ReleaseInfo>> {
    public static final ReleaseInfosSelector INSTANCE = new ReleaseInfosSelector();

    public ReleaseInfosSelector() {
        super(2);
    }

    public final List<ReleaseInfo> invoke(WorkContext workContext, ImportantReleaseInfo importantReleaseInfo) {
        j.e(workContext, "$receiver");
        j.e(importantReleaseInfo, "irl");
        if (importantReleaseInfo.all.size() < 4) {
            return importantReleaseInfo.all;
        }
        return importantReleaseInfo.important;
    }
}
