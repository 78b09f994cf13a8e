/*
 * Builds the ordered list of locale tags for the device's preferred locales, dropping nulls and
 * repeats. When nothing usable is found it falls back to a single "eng" entry. It is the body of
 * LocaleSettings.localeListFlow.
 */
package app.core2;

import android.os.Build;
import android.os.LocaleList;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DefaultLanguagesGetter extends Lambda<List<? extends String>> implements Function1<WorkContext, List<? extends String>> {
    public static final DefaultLanguagesGetter INSTANCE = new DefaultLanguagesGetter();

    public DefaultLanguagesGetter() {
        super(1);
    }

    @Override
    public List<? extends String> invoke(WorkContext $this$createTask) {
        Intrinsics.checkNotNullParameter($this$createTask, "$receiver");
        LocaleSettings.LocaleCodes companion = LocaleSettings.Companion;
        ArrayList localesList = new ArrayList();

        String tag;
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = LocaleList.getDefault();
            int size = localeList.size();

            for (int i = 0; i < size; ++i) {
                Locale locale = localeList.get(i);
                Intrinsics.checkNotNullExpressionValue(locale, "localeList.get(i)");
                tag = companion.localeTag(locale);
                // The contains() check keeps the first-seen order and lets two locales that map to
                // the same tag add it once. For example, locales en_US and de_DE give ["eng-USA",
                // "deu-DEU"].
                if (tag != null && !localesList.contains(tag)) {
                    localesList.add(tag);
                }
            }
        } else {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            tag = companion.localeTag(locale);
            if (tag != null && !localesList.contains(tag)) {
                localesList.add(tag);
            }
        }

        // Guarantees a non-empty list, so consumers always get at least one language. When no
        // locale produces a tag, the result is ["eng"].
        if (localesList.isEmpty()) {
            localesList.add("eng");
        }

        return localesList;
    }
}
