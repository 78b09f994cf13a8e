package app.menu.icons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.dataflow.Field2;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Signal;
import f.a.c.observer.ChangeListener;
import app.view.main.MainThread;
import app.view.main.timing.TimeController;
import app.view.main.timing.TimedTask;
import app.view.main.timing.FrameScheduler;
import app.view.main.timing.FrameScheduler.Priority;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Adds and removes views in a container depending on observable data,
 * keeping the views in the order in which they were bound.
 */
public final class ConditionalViews {

  /**
   * Views are added to and removed from this container only through the bindings below.
   */
  public final ViewGroup container;
  /**
   * List order is bind order, and it decides where each view sits among the other bound views.
   */
  public final ArrayList<Binding<?, ?>> bindings = new ArrayList<>();

  public ConditionalViews(ViewGroup container) {
    this.container = container;
  }

  public final class Binding<T, V extends View> implements ChangeListener<Object> {
    public final Observable<T> data;
    public final Function0<V> viewCreator;
    public final Function1<T, Boolean> shouldDisplay;
    public final Function2<T, V, Unit> binder;

    public V view;

    public Binding(Observable<? extends T> data,
            Function0<? extends V> viewCreator,
            Function1<? super T, Boolean> shouldDisplay,
            Function2<? super T, ? super V, Unit> binder) {

      this.data = (Observable<T>) data;
      this.viewCreator = (Function0<V>) viewCreator;
      this.shouldDisplay = (Function1<T, Boolean>) shouldDisplay;
      this.binder = (Function2<T, V, Unit>)binder;

      // Added to the list before refresh(), because refresh() returns early for a binding that is
      // not in the list and needs indexOf() to find it.
      bindings.add(this);
      // Registered as a listener, so every later data change comes back through onChanged().
      this.data.asFlow().getListeners().add(this);
      refresh();
    }

    public final void refresh() {
      // A binding that is no longer in the list does nothing.
      if (!bindings.contains(this)) return;

      //get the signal
      Signal<T> signal = data.getValue();
      //we are good if we have a loaded signal and we pass the predicate test
      boolean shouldShow =
          (signal instanceof Loaded) && shouldDisplay.invoke(((Loaded<T>) signal).value);
      if (shouldShow){
        //create view if required
        if (view == null){
          view = viewCreator.invoke();
        }
        // Runs on every refresh that shows the view, not only when the view is first created.
        binder.invoke(((Loaded<T>) signal).value, view);

        //if the view has not been added yet, add it to the proper position
        if (view.getParent() == null){
          int index = bindings.indexOf(this);
          // Cannot happen while the contains() check above holds.
          if (index < 0) throw new IllegalStateException();
          //determine proper position
          //this places the view as the last of those that come before it
          int parentIndex = 0;
          // Steps past children owned by earlier bindings and past children no binding owns. It
          // stops at the first child owned by a later binding. With bindings A, B, C and children
          // [A, C], B goes in at 1.
          while (parentIndex < container.getChildCount()){
            View child = container.getChildAt(parentIndex);

            boolean allCompare = true;
            for(int i = 0, sz = bindings.size(); i < sz; i++){
              Binding<?, ?> t = bindings.get(i);
              if (t.view == child){
                //check that the found view is a lesser value in index
                //basically either the index is less, or the view is not managed here
                allCompare = (i < index);
                break;
              }
            }

            if (allCompare) parentIndex += 1;
            else break;
          }
          //correct position found
          //add the view into the container
          container.addView(view, parentIndex);
        }
      } else {
        if (view != null){
          // The view is kept in the field, so showing it again reuses it without calling
          // viewCreator.
          container.removeView(view);
        }
      }
    }

    @Override
    public void onChanged(Field2<?> source, Object value) {
      Context context = container.getContext();
      // refresh() touches views, so it runs directly on the main thread and is scheduled from
      // other threads.
      if (MainThread.isMainThread()){
        refresh();
      } else {
        FrameScheduler.instance.schedule(context, new TimedTask() {
          @Override
          public Priority getPriority() {
            return Priority.PRIORITY_NORMAL;
          }

          @Override
          public void run(TimeController timeController) {
            refresh();
          }
        });
      }

    }
  }

  /**
   * Binds a view to a value; the view is only created and shown while the value is non-null
   */
  public final <T, V extends View> void bind(Observable<? extends T> data, Function0<? extends V> viewCreator, Function2<? super T, ? super V, Unit> binder){
    //show only non-null values
    NonNullPredicate shouldDisplay = NonNullPredicate.INSTANCE;

    // The Binding constructor registers itself, so the new object need not be kept.
    new Binding<>(data, viewCreator, shouldDisplay, new BinderAdapter(binder));
  }
}
