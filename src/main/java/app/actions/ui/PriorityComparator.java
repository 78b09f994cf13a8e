package app.actions.ui;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/** Compares the given actions by priority, highest priority first. */
public final class PriorityComparator<T> implements Comparator<T> {

  public final Function1 selector;

  /** @param selector Selects the priority from the action. */
  public PriorityComparator(Function1 selector) {
    this.selector = selector;
  }

  @Override
  public final int compare(T t, T t1) {
    // The second item's priority is passed first. Putting the arguments back in their usual order
    // would reverse the ordering.
    ActionItem second = (ActionItem) t1;
    ActionItem.Priority secondPriority = (ActionItem.Priority) selector.invoke(second);
    ActionItem first = (ActionItem) t;
    return kotlin.comparisons.ComparisonsKt.compareValues(secondPriority, (ActionItem.Priority) selector.invoke(first));
  }
}
