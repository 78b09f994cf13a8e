/*
 * Updates a FieldPreference when one of its sources changes, choosing the title for index 0 and
 * the summary for index 1.
 */
package com.syvorix.dataflow.android.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SourceChangeListener extends Lambda<Unit> implements Function1<CharSequence, Unit> {
    public SourceChangeListener(int index, Object owner) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    public final int index;
    public final Object owner;

    @Override
    public final Unit invoke(CharSequence newText) {
        switch (this.index) {
            case 0: {
                FieldPreference preference = (FieldPreference) this.owner;
                // The passed newText is ignored; the field's current value is read instead.
                FieldPreference.setTextIfChanged(preference, preference.titleSource.getValue());
                return Unit.INSTANCE;
            }
            case 1: {
                FieldPreference preference = (FieldPreference) this.owner;
                preference.setSummary(preference.summarySource.getValue());
                return Unit.INSTANCE;
            }
            default:
                // Any other index ends in throw null, which raises NullPointerException.
                throw null;
        }
    }
}
