/*
 * Turns a combined pair of loaded values, the consumed count at index 0 and the total at index 1,
 * into a label. Index 0 is fetched through CommonHelpers.getItemAt and index 1 directly. Both are
 * read as Number, converted to long and joined with a slash, so 3 and 12 give "3/12", which
 * becomes the argument to PluralStrings.getPluralString.
 */
package app.entity.display;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.core.StringResources;
import app.ui.util.PluralStrings;
import app.util.CommonHelpers;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedTotalFormatter extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<?>>, String> {
    public ConsumedTotalFormatter() {
        super(2);
    }

    public final String invoke(WorkContext rawTransform, List<? extends Loaded<?>> list) {
        long consumed = ((Number) ((Loaded) CommonHelpers.getItemAt(rawTransform, "$this$rawTransform", list, "list", 0)).value).longValue();
        PluralStrings pluralStrings = PluralStrings.instance;
        return PluralStrings.getPluralString(StringResources.everyfad_x_episodes_watched, consumed + "/" + ((Number) ((Loaded) list.get(1)).value).longValue());
    }
}
