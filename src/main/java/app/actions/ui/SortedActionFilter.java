/*
 * Chooses which actions to show from a snapshot list plus functions giving each action's enabled
 * flag and priority. Disabled actions are dropped and the rest are sorted highest priority first.
 * The kept list is every enabled URGENT action if there is at least one, otherwise just the single
 * top-ranked action.
 */
package app.actions.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the list of actions that should be shown, taking into account the priorities.
 */
public final class SortedActionFilter extends Lambda<List<? extends ActionItem>>
    implements kotlin.jvm.functions.Function3<List<? extends ActionItem>, Function1<? super ActionItem, ? extends Boolean>,
        Function1<? super ActionItem, ? extends ActionItem.Priority>, List<? extends ActionItem>> {
  public static final SortedActionFilter INSTANCE = new SortedActionFilter();

  public SortedActionFilter() {
    super(3);
  }

  @Override
  public List<? extends ActionItem> invoke(
      List<? extends ActionItem> snapshot,
      Function1<? super ActionItem, ? extends Boolean> enabledSnapshot,
      Function1<? super ActionItem, ? extends ActionItem.Priority> prioritySnapshot
  ) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapshot, "snapshot");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enabledSnapshot, "enabledSnapshot");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prioritySnapshot, "prioritySnapshot");
    ArrayList enabled = new ArrayList<>();
    for (Object it : snapshot) {
      if ((Boolean) enabledSnapshot.invoke((ActionItem) it)) {
        enabled.add(it);
      }
    }
    // PriorityComparator compares the second item's priority against the first, which reverses the
    // enum order LOW, MEDIUM, HIGH, URGENT so that URGENT comes first.
    if (enabled.size() > 1) {
      kotlin.collections.CollectionsKt.sortWith(enabled, new PriorityComparator<>(prioritySnapshot));
    }
    ArrayList result = new ArrayList<>();
    int i = 0;
    for (Object next : enabled) {
      int nextIndex = i + 1;
      if (i < 0) {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
        throw null;
      }
      ActionItem item = (ActionItem) next;
      // The first action is always shown, the others only when urgent
      boolean include = i == 0 || (ActionItem.Priority) prioritySnapshot.invoke(item) == ActionItem.Priority.URGENT;
      if (include) {
        result.add(next);
      }
      i = nextIndex;
    }

    return result;
  }
}
