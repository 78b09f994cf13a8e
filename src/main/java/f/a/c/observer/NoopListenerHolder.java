package f.a.c.observer;

/**
 * The holder a registry keeps for a field that never changes: there is nothing to listen to, so
 * every call does nothing.
 */
public final class NoopListenerHolder extends ListenerHolder<Object> {

  public static final NoopListenerHolder EMPTY = new NoopListenerHolder();

  private NoopListenerHolder() {
  }

  @Override
  public void attach() {
  }

  @Override
  public void detach() {
  }

  @Override
  public void completeDispatch(boolean callIfRightState) {
  }

  @Override
  public void clearPending() {
  }

  @Override
  public void flushPending() {
  }

  @Override
  public void detachFromOwner() {
  }
}
