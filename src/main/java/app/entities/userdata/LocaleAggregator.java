/*
 * Builds a sorted observable list of videos for a list of language strings. invoke first turns the
 * strings into a map from each normalized code to its earliest index. It then snapshots the
 * locales observable through five selectors and hands the results, together with that map, to
 * VideoSorter. VideoSortKey later reads the same map through VideoSorter.localeIndex to rank each
 * video.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.EntityVideo_Aggregation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.ApplyQuinaryFunction;
import data.result.transform.CombineFiveFunctions;
import app.entity.AEntity;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.VideoSortKeySelector;

public final class LocaleAggregator extends Lambda<Observable<? extends List<? extends EntityVideo_Aggregation>>> implements Function2<WorkContext, List<? extends String>, Observable<? extends List<? extends EntityVideo_Aggregation>>> {
    /**
     * Observable that each invoke snapshots through the video selectors. It is raw-typed, so its
     * element type is not checked here.
     */
    public final Observable locales;

    public LocaleAggregator(Observable observable) {
        super(2);
        this.locales = observable;
    }

    @Override
    public final Observable<? extends List<? extends EntityVideo_Aggregation>> invoke(WorkContext workContext, List<? extends String> list) {
        String str;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(list, "cl");
        // Maps each normalized language code to its first position in the list
        HashMap<String, Integer> linkedHashMap = new LinkedHashMap<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str2 = list.get(i);
            // Strings that AEntity.Companion.isValid accepts are stored unchanged. All other
            // strings are normalized below.
            if (!AEntity.Companion.isValid(str2)) {
                // A string with no dash is lowercased whole, so "EN" becomes "en". One whose first
                // dash is at index 3 keeps its first three characters, so "Eng-US" becomes "eng".
                // A dash anywhere else, such as index 2 in "en-US", throws.
                int dashIndex = kotlin.text.StringsKt.indexOf(str2, '-', 0, false);
                if (dashIndex < 0) {
                    str = str2.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).toLowerCase(locale)");
                } else if (dashIndex == 3) {
                    str = str2.substring(0, 3);
                    Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                } else {
                    StringBuilder builder = new StringBuilder().append("Malformed locale string '");
                    builder.append(str2);
                    builder.append('\'');
                    throw new IllegalArgumentException(builder.toString());
                }
                // Lowercases again so the three-character branch also ends lowercase. For the
                // no-dash branch this has no further effect.
                str2 = str.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(str2, "(this as java.lang.String).toLowerCase(locale)");
            }
            // Only the first occurrence is kept, so ["fra", "eng", "fra"] maps fra to 0 and eng to
            // 1.
            if (!linkedHashMap.containsKey(str2)) {
                linkedHashMap.put(str2, Integer.valueOf(i));
            }
        }
        // The five selectors are listed in the same order as VideoSorter's five function
        // parameters, and ApplyQuinaryFunction applies the VideoSorter built with this map.
        return FlowOpsKt.snapshot(this.locales, new CombineFiveFunctions(VideoTypeAggregateSelector.INSTANCE, VideoLocaleAggregateSelector.INSTANCE, VideoNameSelector.INSTANCE, VideoSortKeySelector.viewCountSelector, VideoSortKeySelector.sortOrderSelector)).mapTo(new ApplyQuinaryFunction(new VideoSorter(linkedHashMap)));
    }
}
