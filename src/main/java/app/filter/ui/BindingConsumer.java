/*
 * Stateless singleton action that empties the search text of the SearchBarView passed to accept;
 * an argument of any other type throws ClassCastException.
 */
package app.filter.ui;

import app.ui.search.SearchBarView;
import app.util.function.Action;

public final class BindingConsumer<T> implements Action {
    public static final BindingConsumer INSTANCE;

    static {
        INSTANCE = new BindingConsumer<>();
    }

    @Override
    public void accept(final Object searchBarView) {
        ((SearchBarView) searchBarView).searchField.setText("");
    }
}
