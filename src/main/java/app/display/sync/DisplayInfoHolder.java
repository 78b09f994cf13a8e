/*
 * Holds the state shared by the display-option code: the user, the observed entity collection, a
 * list model built from them, and a writable field with the current style option. The constructor
 * builds the list model once from the same entities, natural-sorter getter and related-entities
 * getter, and listModel and listDisplay point to that one object. Style selection maps an online
 * ViewStyle onto one of the local style options and writes it into styleHolder. If nothing
 * matches, it writes the default instead.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.ViewStyle;

import app.data.async.Observable;
import app.dataflow.MutableField;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.entity.Entity;
import app.filter.display.EntityListModel;
import app.sorting.sorter.Sorter;
import app.sorting.sorter.SorterSet;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DisplayInfoHolder<E extends Entity> {
    public final User user;
    public final Observable<Collection<E>> entities;
    public final EntityListModel<E> listDisplay;
    /** The list model under the name the options syncer reads it by (= listDisplay). */
    public final EntityListModel<E> listModel;
    public final Function1<E, Observable<List<Entity>>> relatedEntitiesGetter;
    public final StyleOption defaultStyle;
    public final WritableField<StyleOption> styleHolder;

    public DisplayInfoHolder(User user, Observable<? extends Collection<? extends E>> entities, Function1<? super SorterSet, ? extends Sorter> naturalSorterGetter, Function1<? super E, ? extends Observable<? extends List<? extends Entity>>> relatedEntitiesGetter, StyleOption defaultStyleDescriptor, boolean includeSortSlotInFlatten) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entities, "entities");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(naturalSorterGetter, "naturalSorterGetter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(relatedEntitiesGetter, "relatedEntitiesGetter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultStyleDescriptor, "defaultStyleDescriptor");
        this.user = user;
        // The unchecked casts only widen the wildcard types to the field types; the objects are
        // stored as passed.
        this.entities = (Observable<Collection<E>>) (Observable) entities;
        this.relatedEntitiesGetter = (Function1<E, Observable<List<Entity>>>) (Function1) relatedEntitiesGetter;
        this.defaultStyle = defaultStyleDescriptor;
        // The model receives the original wildcard-typed arguments rather than the cast fields,
        // plus the flag that controls the sort slot when flattening.
        this.listDisplay = new EntityListModel<>(user, entities, naturalSorterGetter, relatedEntitiesGetter, includeSortSlotInFlatten);
        this.listModel = this.listDisplay;
        // styleHolder starts at the default style, so readers see a value before any selectStyle
        // call.
        this.styleHolder = new ObservableField<>(this.defaultStyle);
    }

    // Default-argument constructor: bit 0x20 of the mask selects the default for includeSortSlotInFlatten
    public DisplayInfoHolder(User user, Observable entities, Function1 naturalSorterGetter, Function1 relatedEntitiesGetter, StyleOption defaultStyleDescriptor, boolean includeSortSlotInFlatten, int defaultsMask) {
        // Example: a mask of 0x20 with false passed gives true, while a mask of 0 passes the given
        // flag through unchanged.
        this(user, entities, naturalSorterGetter, relatedEntitiesGetter, defaultStyleDescriptor, (defaultsMask & 32) != 0 ? true : includeSortSlotInFlatten);
    }

    /**
     * Shows the given view style (the one loaded with the online display options); the same as
     * selectStyle.
     */
    public final void applyViewStyle(ViewStyle style) {
        selectStyle(style);
    }

    /**
     * Searches ViewStyleList.styles in order, comparing each option's getViewStyle() to the given
     * style with equals, and the first match wins. A null style, or one that no option matches,
     * selects defaultStyle, so styleHolder is never set to null.
     */
    public final void selectStyle(ViewStyle style) {
        StyleOption option = null;
        if (style != null) {
            Object obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(style, "$this$toLocalStyle");
            Iterator it = ViewStyleList.styles.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(((StyleOption) obj).getViewStyle(), style)) {
                    break;
                }
            }
            option = (StyleOption) obj;
        }
        ((MutableField) this.styleHolder).setValue(option == null ? this.defaultStyle : option);
    }
}
