/*
 * Predicate over performable actions. It returns true only when the action's class is neither the
 * same as nor a subclass of any class in MovieStackItem.movieDetailClasses.
 */
package app.consumed.filter;

import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import app.actions.performable.PerformableAction;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StackItemClassFilter extends Lambda implements Function1 {
    public static final StackItemClassFilter INSTANCE = new StackItemClassFilter();

    public StackItemClassFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        PerformableAction performableAction = (PerformableAction) value;
        Intrinsics.checkNotNullParameter(performableAction, "a");
        Set set = MovieStackItem.movieDetailClasses;
        // true when no listed class matches the action's class
        boolean noneMatches = true;
        // An empty set skips the scan and yields true. Example: if the set holds class C and the
        // action is an instance of a subclass of C, isAssignableFrom is true, the loop breaks, and
        // false is returned.
        if (!(set instanceof Collection) || !set.isEmpty()) {
            Iterator it = set.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((Class) it.next()).isAssignableFrom(performableAction.getClass())) {
                        noneMatches = false;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return Boolean.valueOf(noneMatches);
    }
}
