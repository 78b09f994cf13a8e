/*
 * Assembles a LocaleQueries.LocaleData from a positional list of nine Loaded results, unwrapping
 * each value and casting it to the type its slot requires.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Language;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocaleDataBuilder extends Lambda<LocaleQueries.LocaleData>
implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, LocaleQueries.LocaleData> {
    public LocaleDataBuilder() {
        super(2);
    }

    public final LocaleQueries.LocaleData invoke(WorkContext $this$rawTransform, List<? extends Loaded<? extends Object>> list) {
        // Slot 0 is read through CommonHelpers.checkedGet, which also receives the receiver and
        // the list with their names. Slots 1 to 8 are read directly, so the list needs at least
        // nine entries, in the order LocaleSnapshotFactory builds: country, two country strings,
        // numeric code, language, four language strings.
        Object countryValue = ((Loaded) CommonHelpers.checkedGet($this$rawTransform, "$this$rawTransform", list, "list", 0)).value;
        Object value1 = ((Loaded) list.get(1)).value;
        Object value2 = ((Loaded) list.get(2)).value;
        Object value3 = ((Loaded) list.get(3)).value;
        Object value4 = ((Loaded) list.get(4)).value;
        Object value5 = ((Loaded) list.get(5)).value;
        Object value6 = ((Loaded) list.get(6)).value;
        Object value7 = ((Loaded) list.get(7)).value;
        // Each cast throws ClassCastException if its slot holds another type; null values pass
        // through the casts unchanged.
        String value8 = (String) ((Loaded) list.get(8)).value;
        String text7 = (String) value7;
        String text6 = (String) value6;
        String text5 = (String) value5;
        Language language = (Language) value4;
        Long number = (Long) value3;
        String text2 = (String) value2;
        String text1 = (String) value1;
        Country country = (Country) countryValue;
        return new LocaleQueries.LocaleData(country, text1, text2, number, language, text5, text6, text7, value8);
    }
}
