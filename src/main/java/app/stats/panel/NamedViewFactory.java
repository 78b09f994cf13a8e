package app.stats.panel;

import app.data.async.Observable;

/**
 * What a named panel's binder shows above its stat list: the panel's title.
 */
public final class NamedViewFactory {
    public final Observable<? extends CharSequence> title;

    public NamedViewFactory(Observable<? extends CharSequence> title) {
        this.title = title;
    }
}
