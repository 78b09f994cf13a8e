package app.listeners;

/**
 * The members relating to listener registration.
 */
public interface ListenerCollection<Interface> {

    /**
     * Registers the listener, holding it only through a weak reference.
     */
    void addListener(Interface listener);

    /**
     * Registers the listener, holding it through a strong reference.
     */
    void removeListenerNow(Interface listener);

    /**
     * Unregisters the listener. If the listener has not been registered, no action is taken.
     */
    void remove(Interface listener);

    /**
     * Registers the listener strongly, as removeListenerNow does: for listeners nothing else holds.
     */
    default void add(Interface listener) {
        removeListenerNow(listener);
    }
}
