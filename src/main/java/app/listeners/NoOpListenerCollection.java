/*
 * A shared, stateless collection whose registration methods ignore their argument, for callers
 * that need a ListenerCollection but keep no listeners.
 */
package app.listeners;

/** A singleton that implements [ListenerCollection] but does nothing. */
public final class NoOpListenerCollection implements ListenerCollection<Object> {

    public static final NoOpListenerCollection INSTANCE = new NoOpListenerCollection();

    @Override
    public void addListener(Object listener) {}

    @Override
    public void removeListenerNow(Object listener) {}

    @Override
    public void remove(Object listener) {}
}
