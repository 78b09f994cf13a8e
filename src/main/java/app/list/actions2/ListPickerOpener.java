/*
 * Click callback that opens the consumption chooser for lists, passing the enabled flag of the
 * ListChooserAction that created it.
 */
package app.list.actions2;

import android.content.Context;
import android.view.View;

import app.consumption.creator.ConsumptionAction;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unnamed.ChooserCallbacks;

public final class ListPickerOpener extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final ConsumptionAction chooser;
    public final ListChooserAction filter;

    @Override
    public Unit invoke(Context context, View view) {
        // Passes an empty list and the LIST_PICKED callback; the flag is read from the filter's
        // final field at click time.
        chooser.performAction(context, view, EmptyList.INSTANCE, filter.enabled, ChooserCallbacks.LIST_PICKED);
        return Unit.INSTANCE;
    }

    public ListPickerOpener(ConsumptionAction chooser, ListChooserAction filter) {
        super(2);
        this.chooser = chooser;
        this.filter = filter;
    }
}
