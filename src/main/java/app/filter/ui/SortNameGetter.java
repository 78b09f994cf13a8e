/*
 * Shared function that maps a progress mode to its title, used wherever a mode has to be shown as
 * text.
 */
package app.filter.ui;

import app.filter.ShowProgressFilter.ShowProgressMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SortNameGetter extends Lambda<String> implements Function1<ShowProgressMode, String> {
    public static final SortNameGetter INSTANCE = new SortNameGetter();

    public SortNameGetter() {
        super(1);
    }

    @Override
    public final String invoke(ShowProgressMode showProgressMode) {
        // A null mode gives a null title instead of throwing.
        if (showProgressMode != null) {
            return showProgressMode.title;
        }
        return null;
    }
}
