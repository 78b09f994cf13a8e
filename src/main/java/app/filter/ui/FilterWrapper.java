/*
 * Wraps a ShowProgressMode in a new ShowProgressFilter. A null mode passes through as null, so no
 * mode means no filter; the stateless INSTANCE can be shared.
 */
package app.filter.ui;

import app.filter.ShowProgressFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterWrapper extends Lambda<ShowProgressFilter> implements Function1<ShowProgressFilter.ShowProgressMode, ShowProgressFilter> {

    public static final FilterWrapper INSTANCE = new FilterWrapper();

    public FilterWrapper() {
        super(1);
    }

    @Override
    public ShowProgressFilter invoke(ShowProgressFilter.ShowProgressMode mode) {
        return (mode == null) ? null : new ShowProgressFilter(mode);
    }
}
