/*
 * Builds the label for the automatic timezone option from a pair of a timezone entity and its zone
 * id.
 */
package app.settings.general;

import com.syvorix.android.femaentities.entities.Timezone;

import app.core.StringResources2;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.ZoneId;

import app.util.ViewUtils;

public final class AutomaticTimezoneLabel extends Lambda<String> implements Function2<WorkContext, Pair<? extends Timezone, ? extends ZoneId>, String> {
    public static final AutomaticTimezoneLabel INSTANCE = new AutomaticTimezoneLabel();
    public AutomaticTimezoneLabel() { super(2); }

    @Override
    public String invoke(WorkContext workContext, Pair<? extends Timezone, ? extends ZoneId> p) {
        // A null pair gets the no-timezone text; otherwise only the pair's second element, the
        // ZoneId, goes into the label, and the Timezone entity is ignored.
        return p == null ? ViewUtils.getString(StringResources2.everyfad_no_timezone) : ViewUtils.getString(StringResources2.everyfad_settings_general_timezone_options_automatic, p.getSecond());
    }
}
