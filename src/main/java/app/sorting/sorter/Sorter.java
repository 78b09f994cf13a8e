/*
 * Base for one sort option: it holds a label, an icon, a visibility field and an optional
 * direction state, and turns that state into a field of sort orders through the creator function.
 * toggle and reset change the state, and the field of sort orders follows each change. Subclasses
 * decide in applyTo whether a stored sort order belongs to them.
 */
package app.sorting.sorter;

import app.filter.display.SearchFilters;
import app.filter.rating.Sorter2;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class Sorter {
    public final Field2<Sorter2> flow;
    public final String name;
    public final Field2<Boolean> isVisible;
    /**
     * Null when defaultValue is null, meaning the sorter has no direction; toggle and reset then
     * do nothing.
     */
    public final MutableField<Boolean> state;
    public final Function1<Boolean, Sorter2> sorterCreator;
    public final int iconRes;
    public final Boolean defaultValue;

    public Sorter(SearchFilters searchFilters, String str, int i, Boolean bool, Field2<Boolean> field2, Function1<? super Boolean, ? extends Sorter2> lVar) {
        MutableField<Boolean> mutableField;
        Intrinsics.checkNotNullParameter(searchFilters, "sorterContext");
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(field2, "isVisible");
        Intrinsics.checkNotNullParameter(lVar, "sorterCreator");
        this.name = str;
        this.iconRes = i;
        this.defaultValue = bool;
        this.isVisible = field2;
        this.sorterCreator = (Function1<Boolean, Sorter2>) lVar;
        Boolean bool2 = this.defaultValue;
        if (bool2 != null) {
            mutableField = new MutableState<>(Boolean.valueOf(bool2.booleanValue()));
        } else {
            mutableField = null;
        }
        this.state = mutableField;
        // CreatorMapper calls the creator with each state value, so every toggle or reset yields a
        // new sort order on this field.
        this.flow = FlowKt.orFalse(this.state).map(new CreatorMapper());
    }

    public Field2<? extends Sorter2> getFlow() {
        return this.flow;
    }

    public void toggle() {
        MutableField<Boolean> mutableField = this.state;
        if (mutableField != null) {
            // Flips the current value: true becomes false and false becomes true.
            mutableField.setValue(Boolean.valueOf(!mutableField.getValue().booleanValue()));
        }
    }

    public abstract boolean applyTo(Sorter2 sortOrder);

    public final void reset() {
        MutableField<Boolean> mutableField = this.state;
        if (mutableField != null) {
            Boolean bool = this.defaultValue;
            // defaultValue is non-null whenever state exists, because state is only created from
            // it.
            mutableField.setValue(bool);
        }
    }

    public final class CreatorMapper extends Lambda<Sorter2> implements Function1<Boolean, Sorter2> {
        public CreatorMapper() {
            super(1);
        }

        @Override
        public Sorter2 invoke(Boolean bool) {
            // Unboxes and reboxes the value before calling the creator, so a null value throws
            // here.
            return (Sorter2) Sorter.this.sorterCreator.invoke(Boolean.valueOf(bool.booleanValue()));
        }
    }
}
