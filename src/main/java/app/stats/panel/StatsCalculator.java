/*
 * Combines the loaded year and user account into request parameters for the stats fetch. Local
 * accounts give null, which StatsViewModel treats as having no params; other accounts give
 * StatParams built from the account, the year and the device's default time zone.
 */
package app.stats.panel;

import app.account.UserAccount;
import stats.StatParams;
import app.data.async.Loaded;
import app.data.async.WorkContext;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatsCalculator extends Lambda<StatParams> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, StatParams> {
    public StatsCalculator() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public StatParams invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
        StatParams params;
        Intrinsics.checkNotNullParameter(workContext, "$this$rawTransform");
        Intrinsics.checkNotNullParameter(list, "list");
        // Inputs are read by position: StatsViewModel passes the year flow first and the user flow
        // second, so reordering that array breaks these casts.
        Object dateValue = list.get(0).value;
        UserAccount userAccount = (UserAccount) list.get(1).value;
        org.threeten.bp.Year date = (org.threeten.bp.Year) dateValue;
        if (userAccount.isLocal()) {
            params = null;
        } else {
            org.threeten.bp.ZoneId systemDefault = org.threeten.bp.ZoneId.systemDefault();
            Intrinsics.checkNotNullExpressionValue(systemDefault, "ZoneOffset.systemDefault()");
            params = new StatParams(userAccount, date, systemDefault);
        }
        return params;
    }
}
