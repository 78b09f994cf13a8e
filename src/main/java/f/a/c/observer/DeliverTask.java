package f.a.c.observer;

/** Delivers the current value of a field to the callback wrapped by an {@link ExecutorRegistry}. */
public final class DeliverTask implements Runnable {
  public final ExecutorRegistry.ForwardingCallback capture;

  public DeliverTask(ExecutorRegistry.ForwardingCallback capture) {
    this.capture = capture;
  }

  /**
   * Runs on the executor. When the holder is known, it delivers only if the delegate's
   * removeIfPresent returns true, so tasks queued before removal or destroy are dropped.
   */
  public final void run() {
    ExecutorRegistry.ForwardingCallback forwarding = this.capture;
    ListenerHolder<?> registered = (ListenerHolder<?>) forwarding.holder.element;
    ListenerHolder<?> holder = registered;
    // A null holder means observe had not returned yet when the task was queued, so delivery
    // happens without the check.
    if (registered != null) {

      Object key = forwarding.key;

      Object listenerHolder = holder;
      ExecutorRegistry outer;
      if ((outer = forwarding.outer) == null) {
        throw null;
      } else {

        if (!outer.delegate.removeIfPresent(key, (ListenerHolder) listenerHolder)) {
          return;
        }
      }
    }

    // Reads the field when the task runs, not when it was queued.
    forwarding.callback.invoke(forwarding.field.peek());
  }
}
