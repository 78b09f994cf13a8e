/*
 * Joins the values of loaded locale names into one string using the standard list pattern.
 */
package app.settings.general;

import java.util.ArrayList;
import java.util.List;

import app.base2.BaseApplication;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.i18n.ListPattern;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LocaleNamesTransform extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<? extends String>>, String> {

    public LocaleNamesTransform() { super(2); }

    @Override
    public String invoke(WorkContext workContext, List<? extends Loaded<? extends String>> data) {
        // Presizes the list to the input's size, or to 10 when the input is not a Collection.
        ArrayList<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (Loaded<? extends String> item : data) {
            values.add(item.value);
        }
        // Null values are dropped before formatting, so only present names appear in the joined
        // text.
        return ListPattern.STANDARD.format(BaseApplication.get(), CollectionsKt.filterNotNull(values));
    }
}
