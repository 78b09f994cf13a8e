package app.view.pool;

import app.util.ViewUtils;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.view.main.timing.FrameScheduler;
import app.view.main.timing.TimeController;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * Per-context stacks of reusable views, each holding at most maxSize views. Views are created with
 * supplier when a stack is empty.
 */
public class ViewPool<V extends View> {
  public final int maxSize;
  public final Function1<Context, V> supplier;
  public final HashMap<Context, ViewStack> pools;

  public final class ViewStack {
    public final V[] views;
    public int size;

    @SuppressWarnings("unchecked") public ViewStack() {
      // The array length is fixed at maxSize, so a stack never grows. The constructor rejects a
      // maxSize of zero or less.
      views = (V[]) new View[maxSize];
    }
  }

  public final ViewStack stackFor(Context context) {
    Activity activity = ViewUtils.getRootActivity(context);
    // Throws when the lookup for this context finds no Activity.
    if (activity == null) {
      throw new IllegalArgumentException(
          "Invalid context of type " + context.getClass() + ". Must be an Activity or a " +
          "ContextWrapper wrapping an Activity");
    }
    // A destroyed activity gets no stack, so acquire falls back to the supplier.
    if (activity.isDestroyed()) {
      return null;
    }
    PrefetchManager manager = PrefetchManager.INSTANCE;
    // A static flag ensures the lifecycle callbacks are registered once, not once per pool.
    if (!PrefetchManager.started) {
      activity.getApplication().registerActivityLifecycleCallbacks(manager);
      PrefetchManager.started = true;
    }
    // Each pool is registered with the manager only once.
    if (!PrefetchManager.prefetchers.contains(this)) {
      PrefetchManager.prefetchers.add(this);
      FrameScheduler.instance.schedule(activity, manager);
    }
    // Stacks are keyed by the Context as given, so a wrapper and its activity get separate stacks.
    ViewStack stack = pools.get(context);
    if (stack == null) {
      stack = new ViewStack();
      pools.put(context, stack);
    }
    return stack;
  }

  @SuppressWarnings("unchecked")
  public final V acquire(Context context) {
    ViewStack stack = stackFor(context);
    View v = null;
    if (stack != null && (stack.size > 0)) {
      // Pops the top view and clears its slot, so the stack no longer references the handed-out
      // view.
      v = stack.views[--stack.size];
      stack.views[stack.size] = null;
    }
    if (v != null) {
      // Schedules the manager again after a pooled view is taken.
      FrameScheduler.instance.schedule(context, PrefetchManager.INSTANCE);
      return (V) v;
    }
    return supplier.invoke(context);
  }

  /**
   * The names the views use for acquire: each hands out a pooled view, or a new one.
   */
  public final V obtain(Context context) {
    return acquire(context);
  }

  public final V create(Context context) {
    return acquire(context);
  }

  public final V createView(Context context) {
    return acquire(context);
  }

  /**
   * Only registers this pool and creates the stack for the context. It creates no views itself.
   */
  public final void prefetch(Context context) {
    stackFor(context);
  }

  /**
   * Warms the pool for the context (MainActivity calls it for each pool at start): registers the
   * stack, which PrefetchManager then fills ahead of use.
   */
  public final void preload(Context context) {
    prefetch(context);
  }

  /**
   * One step of PrefetchManager's work: creates one view for the first stack with room left.
   * Returns true while a stack still had room, so the manager calls again (it checks the frame's
   * time between calls).
   */
  public final boolean prefetch(TimeController timeController) {
    for (java.util.Map.Entry<Context, ViewStack> entry : pools.entrySet()) {
      ViewStack stack = entry.getValue();
      if (stack.size < maxSize) {
        stack.views[stack.size++] = supplier.invoke(entry.getKey());
        return true;
      }
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  public ViewPool(int maxSize, Function1<? super Context, ? extends V> supplier) {
    this.maxSize = maxSize;
    this.supplier = (Function1<Context, V>) supplier;
    if (maxSize <= 0) {
      throw new IllegalArgumentException("maxSize <= 0");
    }
    pools = new HashMap<>();
  }
}
