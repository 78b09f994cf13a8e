/*
 * Exposes View state as observable Field2 values: bounds relative to the parent, width and height
 * projected from them, window attachment, and a counter that ticks while attached. Bounds and
 * attachment fields are cached per view in its tag map under identity keys, under a lock on the
 * view, so repeat calls share one field whose listeners push changes. Tick fields are not cached;
 * each call starts a new counter.
 */
package app.ui.observe;

import app.util.ViewUtils;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.dataflow.operators.AddLong;
import app.view.main.Rect2;
import app.view.main.WeakAttachStateListener;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ViewObservables {

  /**
   * A fresh Object, so as a tag-map key it equals no other entry.
   */
  public static final Object BOUNDS_KEY = new Object();

  /**
   * Returns the bounds of a {@link View} relative to its parent. This implementation keeps track
   * of these bounds using a {@code Field2<Rect2>} that can be observed by many different consumers.
   */
  @SuppressWarnings("unchecked")
  public static Field2<Rect2> bounds(final View $this$bounds) {
    Object key = BOUNDS_KEY;
    // Locking on the view makes check-then-create atomic for concurrent callers of this method, so
    // one view gets at most one bounds field and one set of listeners.
    synchronized($this$bounds) {
      Map<Object, Object> map = ViewUtils.getTagMap($this$bounds);
      Object found = map.get(key);
      if (found != null) {
        return (Field2<Rect2>)found;
      }

      // Not found, create it:
      Rect2 initialBounds = new Rect2($this$bounds.getLeft(), $this$bounds.getTop(), $this$bounds.getRight(), $this$bounds.getBottom());
      final MutableState<Rect2> field = new MutableState<>(initialBounds);
      $this$bounds.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
          if (view == $this$bounds) {
            Rect2 currentValue = field.getValue();
            // Set only when an edge moved, so observers are not notified for a layout that leaves
            // the view in place; a move from left 0 to left 10 publishes a new Rect2.
            if (currentValue.left != left || currentValue.right != right ||
                currentValue.top != top || currentValue.bottom != bottom) {
              field.setValue(new Rect2(left, top, right, bottom));
            }
          }
        }
      });
      // Second update path for the same field: after each global layout of the tree it rereads all
      // four edges, with the same change check.
      final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public final void onGlobalLayout() {
          View targetView = $this$bounds;
          MutableField<Rect2> field2 = field;

          Rect2 currentValue = field2.getValue();
          if (currentValue.left != targetView.getLeft() ||
              currentValue.right != targetView.getRight() ||
              currentValue.top != targetView.getTop() ||
              currentValue.bottom != targetView.getBottom()) {
            field2.setValue(new Rect2(targetView.getLeft(), targetView.getTop(), targetView.getRight(), targetView.getBottom()));
          }
        }
      };
      // A ViewTreeObserver belongs to the attached tree, so the global listener is added on every
      // attach and removed on detach rather than once.
      $this$bounds.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override public void onViewAttachedToWindow(View v) {
          $this$bounds.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }

        @Override public void onViewDetachedFromWindow(View v) {
          $this$bounds.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
      });
      // The attach callback only fires on later attachments, so a view already attached gets its
      // global listener here.
      if (ViewUtils.isAttachedToWindow($this$bounds)) {
        $this$bounds.getViewTreeObserver().addOnGlobalLayoutListener(listener);
      }
      map.put(key, field);
      return field;
    }
  }

  /**
   * Reads height from the one cached bounds field through the stateless HEIGHT_SELECTOR.
   */
  public static Field2<Integer> height(final View $this$height) {
    Field2<Rect2> boundsField = bounds($this$height);
    return boundsField.map(HeightSelector.HEIGHT_SELECTOR);
  }

  public static Field2<Integer> width(final View $this$width) {
    Field2<Rect2> boundsField = bounds($this$width);
    return boundsField.map(WidthSelector.WIDTH_SELECTOR);
  }

  public static final Object ATTACHED_KEY = new Object();

  /**
   * Tracks whether the given {@link View} is attached to a window or not.
   */
  @SuppressWarnings("unchecked")
  public static @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2) Field2<Boolean> attachedToWindow(final View $this$attachedToWindow) {
    Object key = ATTACHED_KEY;
    // Same per-view caching and locking as bounds, under its own key.
    synchronized($this$attachedToWindow) {
      Map<Object, Object> map = ViewUtils.getTagMap($this$attachedToWindow);
      Object found = map.get(key);
      if (found != null) {
        return (Field2<Boolean>)found;
      }

      // Not found, create it:
      Boolean initial = ViewUtils.isAttachedToWindow($this$attachedToWindow);
      // Seeded from the current state because the listener below only reports later transitions.
      final MutableState<Boolean> field = new MutableState<>(initial);
      $this$attachedToWindow.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override public void onViewAttachedToWindow(View view) {
          if (view == $this$attachedToWindow) {
            field.setValue(true);
          }
        }

        @Override public void onViewDetachedFromWindow(View view) {
          if (view == $this$attachedToWindow) {
            field.setValue(false);
          }
        }
      });
      map.put(key, field);
      return field;
    }
  }

  /**
   * Returns a {@link Field2} that ticks repeatedly every {@code delayMs} while the view is attached to a window.
   *
   * <p>The countdown is reset when the view detaches from and re-attaches to the window.
   */
  public static Field2<Long> tick(final View view, final long delayMs) {
    // Ref holders let the runnable reach the field and itself before either exists; both are
    // filled in before the first post at the end, so run never sees null.
    final Ref.ObjectRef<MutableField<Long>> fieldRef = new Ref.ObjectRef<>();
    fieldRef.element = null;
    final Ref.ObjectRef<Runnable> runnableRef = new Ref.ObjectRef<>();
    runnableRef.element = null;
    runnableRef.element = new Runnable() {
      @Override public final void run() {
        MutableField<Long> field = fieldRef.element;
        // Increment the tick count by one.
        field.update(new AddLong(1L));
        // Reposts only while attached: once the view detaches the chain stops, and
        // TickAttachListener restarts it with a full delay on the next attach.
        if (ViewUtils.isAttachedToWindow(view)) {
          view.postDelayed(runnableRef.element, delayMs);
        }
      }
    };
    // HookedState calls the TickAttachFactory hook before setting its value to zero, so the attach
    // listener is registered as the field is built; the field keeps that listener as its hook.
    fieldRef.element = new HookedState<Long>(ZeroLongProvider.ZERO_PROVIDER, new TickAttachFactory(view, runnableRef, delayMs));
    // First tick after delayMs: with 1000 the value goes 0, then 1 after about a second, 2 after
    // two, while attached.
    view.postDelayed(runnableRef.element, delayMs);
    return fieldRef.element;
  }

  /**
   * Hook for {@link #tick} that restarts the ticking when the view attaches and stops it when it detaches.
   */
  static final class TickAttachFactory extends Lambda<TickAttachListener> implements Function1<HookedState<Long>, TickAttachListener> {
    final View view;
    final Ref.ObjectRef<Runnable> runnableRef;
    final long delayMs;

    TickAttachFactory(View view, Ref.ObjectRef<Runnable> runnableRef, long delayMs) {
      super(1);
      this.view = view;
      this.runnableRef = runnableRef;
      this.delayMs = delayMs;
    }

    /**
     * Wraps the new TickAttachListener in a WeakAttachStateListener and registers the wrapper on
     * the view; the returned listener becomes the field's hook.
     */
    @Override public TickAttachListener invoke(HookedState<Long> longHookedState) {
      TickAttachListener listener = new TickAttachListener(this);
      WeakAttachStateListener attachListener = new WeakAttachStateListener(view, listener);
      attachListener.view.addOnAttachStateChangeListener(attachListener);
      return listener;
    }
  }
}
