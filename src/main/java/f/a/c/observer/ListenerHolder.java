package f.a.c.observer;

/**
 * A callback registered by an {@link ObserverRegistry} on a field, kept in the registry under its
 * key. The registry attaches it to the field while it is active and detaches it when it stops.
 */
public abstract class ListenerHolder<T> {

  /**
   * Starts listening to the field.
   */
  public abstract void attach();

  /**
   * Stops listening to the field.
   */
  public abstract void detach();

  /**
   * Delivers pending notifications; with callIfRightState, also the field's value when it changed
   * since the last delivery.
   */
  public abstract void completeDispatch(boolean callIfRightState);

  /**
   * Delivers pending notifications of the field's listener set, and no value.
   */
  public abstract void clearPending();

  public abstract void flushPending();

  /**
   * Detaches and removes itself from the registry that holds it.
   */
  public abstract void detachFromOwner();

  /**
   * Delivers what is pending, as flushPending does.
   */
  public void notifyChanged() {
    flushPending();
  }

  /**
   * Stops listening and leaves the registry, as detachFromOwner does.
   */
  public void clear() {
    detachFromOwner();
  }
}
