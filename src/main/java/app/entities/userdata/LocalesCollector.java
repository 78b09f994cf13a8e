/*
 * Gathers the distinct locales that two selector functions pick from each ConsumedVideoOptions in
 * a set. Locales keep the order in which they first appear, and null picks are dropped. The
 * function has no state, and callers share it through INSTANCE.
 */
package app.entities.userdata;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;
import com.syvorix.android.femaentities.entities.Locale;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LocalesCollector extends Lambda<Set<Locale>> implements Function4<WorkContext, Set<? extends ConsumedVideoOptions>, Function1<? super ConsumedVideoOptions, ? extends Locale>, Function1<? super ConsumedVideoOptions, ? extends Locale>, Set<Locale>> {
    public static final LocalesCollector INSTANCE = new LocalesCollector();

    public LocalesCollector() {
        super(4);
    }

    // Collects, in order, the non-null locales picked by both selectors from every option
    @Override
    public Set<Locale> invoke(WorkContext workContext, Set<? extends ConsumedVideoOptions> set, Function1<? super ConsumedVideoOptions, ? extends Locale> firstSelector, Function1<? super ConsumedVideoOptions, ? extends Locale> secondSelector) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // All four arguments are checked up front, so a null set or selector fails before any
        // selector runs.
        Intrinsics.checkNotNullParameter(set, "c");
        Intrinsics.checkNotNullParameter(firstSelector, "a");
        Intrinsics.checkNotNullParameter(secondSelector, "s");
        // LinkedHashSet drops repeated locales and keeps insertion order. For example, if option
        // one yields en and fr and option two yields fr and null, the result is [en, fr].
        HashSet<Locale> locales = new LinkedHashSet<>();
        // The order of the options is whatever the input set iterates in, and an empty set gives
        // an empty result.
        for (ConsumedVideoOptions consumedVideoOptions : set) {
            Locale firstLocale = firstSelector.invoke(consumedVideoOptions);
            if (firstLocale != null) {
                locales.add(firstLocale);
            }
            // The second selector runs even when the first one returned null.
            Locale secondLocale = secondSelector.invoke(consumedVideoOptions);
            if (secondLocale != null) {
                locales.add(secondLocale);
            }
        }
        return locales;
    }
}
