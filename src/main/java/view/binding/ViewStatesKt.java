/*
 * Attaches one ViewStateHolder to each view through the view's tag map under statesKey. states
 * creates the holder on first use, and optStates only looks it up.
 */
package view.binding;

import android.view.View;

import java.util.Map;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStatesKt {
    public static final Object statesKey = new Object();
    public static final Object optStatesKey = new Object();

    // Returns the view's state holder, creating and storing it in the view's tag map on first use
    public static final <V extends View> ViewStateHolder<V> states(V view) {
        Intrinsics.checkNotNullParameter(view, "$this$states");
        Object key = statesKey;

        Object result;
        // Locking on the view keeps the lookup and the put together, so concurrent states calls on
        // one view cannot both create a holder.
        synchronized(view) {
            Map tagMap = ViewUtils.getTagMap((View)view);
            Object existing = tagMap.get(key);
            Object answer;
            if (existing == null) {
                answer = (Object)(new ViewStateHolder(view));
                tagMap.put(key, answer);
                result = answer;
            } else {
                result = existing;
            }
        }
        return (ViewStateHolder) result;
    }

    public static final <V extends View> ViewStateHolder<V> optStates(V view) {
        Intrinsics.checkNotNullParameter(view, "$this$optStates");
        Object tag = ViewUtils.getTag((View)view, statesKey);
        // Returns null if states was never called for the view or the tag under statesKey is not a
        // ViewStateHolder.
        return tag != null && tag instanceof ViewStateHolder ? (ViewStateHolder)tag : null;
    }
}
