/*
 * Merges every per-locale list of alternative names in a LocaleMap into one HashSet, so duplicates
 * across locales collapse and order is lost; the WorkContext receiver is only null-checked.
 */
package app.ui.network.detail;

import app.core2.LocaleMap;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AlternativeNamesCollector extends Lambda<Set<String>> implements Function2<WorkContext, LocaleMap<String>, Set<String>> {

    public static final AlternativeNamesCollector INSTANCE = new AlternativeNamesCollector();

    public AlternativeNamesCollector() {
        super(2);
    }

    @Override public Set<String> invoke(WorkContext $this$mapSafe, LocaleMap<String> names) {
        Intrinsics.checkNotNullParameter($this$mapSafe, "$receiver");
        Intrinsics.checkNotNullParameter(names, "it");
        Set<String> allNames = new HashSet<>();
        // Example: lists [A, B] and [B, C] give {A, B, C}; an empty map gives an empty set.
        for (List<String> others : names.map.values())
            allNames.addAll(others);
        return allNames;
    }
}
