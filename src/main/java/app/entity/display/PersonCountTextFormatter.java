/*
 * Turns a person count into a pluralised label from the people string resource. One shared
 * INSTANCE serves every caller.
 */
package app.entity.display;

import app.core.StringResources;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonCountTextFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {

    public static final PersonCountTextFormatter INSTANCE = new PersonCountTextFormatter();

    public PersonCountTextFormatter() {
        super(2);
    }

    @Override
    public String invoke(WorkContext $receiver, Long countValue) {
        long count = countValue.longValue();
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // The narrowing cast keeps only the low 32 bits for choosing the plural form. The full
        // long is still the value formatted into the text.
        return ViewUtils.getQuantityString(StringResources.everyfad_x_people, (int) count, count);
    }
}
