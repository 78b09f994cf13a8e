/*
 * Write side of the userLocales preference mapping. It turns a list of locale tags into its JSON
 * string form, and a null list into null.
 */
package app.core2;

import app.json.JsonSerializer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocaleListJoiner extends Lambda<String> implements Function1<List<? extends String>, String> {
    public static final LocaleListJoiner INSTANCE = new LocaleListJoiner();

    public LocaleListJoiner() {
        super(1);
    }

    @Override
    public String invoke(List<? extends String> o) {
        List list = (List) o;
        return list != null ? JsonSerializer.serializeCollection(list, false, null, 3) : null;
    }
}
