package ui.transition.holder;

import android.annotation.TargetApi;
import android.view.View;

import app.ui.stack2.StackScreen;
import app.ui.overlay.stack.ViewTransitionStrategy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@TargetApi(21)
public abstract class SharedElementMapper<T extends StackScreen, O> extends ViewTransitionStrategy {
    /**
     * Extras key whose value identifies the presented object; equal values on both sides mark the
     * same shared element.
     */
    public final String extraKey;

    public SharedElementMapper(String extraKey) {
        this.extraKey = extraKey;
    }

    public abstract View createViewForItem(T screen, ViewInfoHolder sharedViewInfoHolder, O presentedObject, boolean isEntering);

    @Override
    public View createTransitionView(Object screen, ViewInfoHolder entryHolder, boolean isEnter) {
        StackScreen stackScreen = (StackScreen) screen;
        // A snapshot without the extra cannot be tied to a presented object, so this is an error
        // that names the view class and the key.
        Object extraValue = entryHolder.getExtra(this.extraKey);
        if (extraValue != null) {
            return createViewForItem((T) stackScreen, entryHolder, (O) extraValue, isEnter);
        }
        StringBuilder message = new StringBuilder("View of class ");
        message.append(entryHolder.viewClass);
        message.append(" doesn't have an extra with id ");
        message.append(this.extraKey);
        throw new IllegalStateException(message.toString());
    }

    public abstract HashMap<ViewInfoHolder, ViewInfoHolder> mapUnmatchedViews(T screen, View window, HashMap<ViewInfoHolder, O> unmatchedItemHolders);

    public abstract Set<ViewInfoHolder> collectViewInfos(T screen, View window);

    @Override
    public Map mapTransitionValues(Object screen, View window, Set enterViews, boolean isEnter) {
        StackScreen stackScreen = (StackScreen) screen;
        Set<ViewInfoHolder> exitViews = collectViewInfos((T) stackScreen, window);
        // Indexed by extra value using its equals and hashCode; snapshots without the extra are
        // skipped, and for equal values the one iterated last wins.
        HashMap exitViewsMap = new HashMap(exitViews.size());
        Iterator<ViewInfoHolder> it = exitViews.iterator();
        while (it.hasNext()) {
            ViewInfoHolder holder = it.next();
            Object extraValue = holder.getExtra(this.extraKey);
            if (extraValue != null) {
                exitViewsMap.put(extraValue, holder);
            }
        }
        HashMap matchingViews = new HashMap(enterViews.size());
        HashMap<ViewInfoHolder, O> unmatchedEnterExtras = new HashMap<>();
        Iterator it2 = enterViews.iterator();
        while (it2.hasNext()) {
            ViewInfoHolder enterViewHolder = (ViewInfoHolder) it2.next();
            Object enterExtra = enterViewHolder.getExtra(this.extraKey);
            ViewInfoHolder valueOrNull;
            if (enterExtra == null) {
                valueOrNull = null;
            } else {
                valueOrNull = (ViewInfoHolder) exitViewsMap.get(enterExtra);
            }
            if (valueOrNull != null) {
                matchingViews.put(enterViewHolder, valueOrNull);
                continue;
            }
            // An entering snapshot without the extra is neither matched nor fitted.
            if (enterExtra != null) {
                unmatchedEnterExtras.put(enterViewHolder, (O) enterExtra);
            }
        }
        // Fitting runs when something is unmatched and either this is the exit direction or at
        // least one view already matched; e.g. entering with three unmatched and no matches
        // returns the empty map.
        if (!unmatchedEnterExtras.isEmpty() && (!isEnter || !matchingViews.isEmpty())) {
            HashMap<ViewInfoHolder, ViewInfoHolder> fitViewHolders = mapUnmatchedViews((T) stackScreen, window, unmatchedEnterExtras);
            if (fitViewHolders != null) {
                matchingViews.putAll(fitViewHolders);
            }
        }
        return matchingViews;
    }
}
