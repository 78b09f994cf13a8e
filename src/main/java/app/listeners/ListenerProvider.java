package app.listeners;

/** A listener collection that also provides an instance of the listener interface. */
public interface ListenerProvider<Interface> extends ListenerCollection<Interface> {

    /**
     * Returns the listener-interface instance this collection provides.
     */
    Interface call();
}
