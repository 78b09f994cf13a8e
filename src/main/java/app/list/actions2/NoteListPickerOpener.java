/*
 * Click callback that opens the consumption chooser for note lists, passing the enabled flag of
 * the ChooserAction that created it.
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

public final class NoteListPickerOpener extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final ConsumptionAction chooser;
    public final ChooserAction filter;

    @Override
    public Unit invoke(Context context, View view) {
        // Matches ListPickerOpener except for the NOTE_LIST_PICKED callback, so the two flows
        // differ only in this argument.
        chooser.performAction(context, view, EmptyList.INSTANCE, filter.enabled, ChooserCallbacks.NOTE_LIST_PICKED);
        return Unit.INSTANCE;
    }

    public NoteListPickerOpener(ConsumptionAction chooser, ChooserAction filter) {
        super(2);
        this.chooser = chooser;
        this.filter = filter;
    }
}
