/*
 * A Field2 of Signal that is also AutoCloseable, with cancel plus subscribe and unsubscribe for
 * observables. NONE is the shared Companion instance.
 */
package app.data.async;

import app.dataflow.Field2;

public interface Subscription extends Field2<Signal>, AutoCloseable {

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    void cancel();

    void subscribe(Observable<?> observable);

    void unsubscribe(Observable<?> observable);

    Companion NONE = Companion.INSTANCE;
}
