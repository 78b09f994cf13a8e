/*
 * Read side of the userLocales preference mapping: it parses the stored JSON string into a list of
 * locale tags with JsonStringListParser.
 */
package app.core2;

import app.ui.util.JsonStringListParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LocaleStringParser extends Lambda<List<? extends String>> implements Function1<String, List<? extends String>> {
    public static final LocaleStringParser INSTANCE = new LocaleStringParser();

    public LocaleStringParser() {
        super(1);
    }

    @Override
    public List<? extends String> invoke(String it) {
        return JsonStringListParser.parseStringList((String) it);
    }
}
