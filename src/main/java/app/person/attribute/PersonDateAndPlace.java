/*
 * Combines a loaded date string at index 0 and a place string at index 1 into one label.
 */
package app.person.attribute;

import app.util.CommonHelpers;
import app.core.StringResources2;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

import java.util.List;

public final class PersonDateAndPlace extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<?>>, String> {
    public PersonDateAndPlace() {
        super(2);
    }

    @Override
    public String invoke(WorkContext workContext, List list) {
        Object first = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransform", list, "list", 0)).value;
        String pl = (String) ((Loaded) list.get(1)).value;
        String d = (String) first;
        // With both values, the formatted resource receives place and then date. With only a
        // place, the place is used alone. Otherwise the date is returned, which is null when
        // neither value is known.
        if (pl != null) {
            if (d != null) {
                pl = ViewUtils.getString(StringResources2.everyfad_person_date_and_place, pl, d);
            }
        } else {
            pl = d;
        }
        return pl;
    }
}
