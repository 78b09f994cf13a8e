package f.a.c.callback;

/** Any object that can receive a piece of data. */
@FunctionalInterface
public interface ValueCallback<T> {
  /**
   * Receives one value per call; nothing is returned to the sender.
   */
  void accept(T value);
}
