/*
 * Builds a title from six loaded values read by position: active flag, title, subtitle, duration,
 * inactive text and active text. The plain title is returned unless both texts exist and the
 * duration is positive. In that case an active series gets the title joined with the active text,
 * and an inactive one gets the inactive text joined with the subtitle.
 */
package app.usage.series;

import app.util.ViewUtils;
import app.data.async.Loaded;
import app.data.async.WorkContext;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Duration;

public final class TitleBuilder extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<?>>, String> {
    public TitleBuilder() {
        super(2);
    }

    public String invoke(WorkContext receiver, List<? extends Loaded<?>> list) {
        Intrinsics.checkNotNullParameter(receiver, "$this$rawTransformSync");
        Intrinsics.checkNotNullParameter(list, "list");
        // The list must have at least six entries in this order; fewer throws
        // IndexOutOfBoundsException.
        Object activeValue = list.get(0).value;
        Object titleValue = list.get(1).value;
        Object subtitleValue = list.get(2).value;
        Object durationValue = list.get(3).value;
        Object inactiveValue = list.get(4).value;
        String activeText = (String) list.get(5).value;
        String inactiveText = (String) inactiveValue;
        Duration durationVal = (Duration) durationValue;
        String subtitleString = (String) subtitleValue;
        String title = (String) titleValue;
        // Unboxing needs a non-null first value.
        boolean active = (Boolean) activeValue;
        // both texts are only joined when there is a positive duration
        if (activeText != null && inactiveText != null && durationVal != null && durationVal.compareTo(Duration.ZERO) > 0) {
            if (active) {
                title = ViewUtils.join(title, activeText);
            } else {
                title = ViewUtils.join(inactiveText, subtitleString);
            }
        }
        return title;
    }
}
