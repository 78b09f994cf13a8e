/*
 * Action for the today at choice. Instead of saving at once, it opens the date picker with HOUR
 * precision and the current hour as its starting value, and passes the creator, the perks and the
 * off callback on to ConsumptionDialogs.
 */
package app.consumption.creator;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.User;

import app.dataflow.field.MutableState;
import app.ui.util.CalendarUnit;

import java.util.Collection;

public final class HourAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function5 {
    public final ConsumptionDialogs.ConsumptionCreator creator;


    @Override
    public Object invoke(Object context, Object view, Object perks, Object hadSubcategories, Object off) {
        // This generic entry point casts the five arguments to their real types, unboxes
        // hadSubcategories, and forwards to the typed invoke; an argument of the wrong type throws
        // ClassCastException.
        invoke((Context) context, (View) view, (Collection) perks, ((Boolean) hadSubcategories).booleanValue(), (kotlin.jvm.functions.Function1) off);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Context ctx, View view, final
    Collection perks, boolean hadSubcategories, final kotlin.jvm.functions.Function1 off) {
        // the current hour is offered in the date picker
        org.threeten.bp.LocalDateTime date = org.threeten.bp.LocalDateTime.now().truncatedTo(org.threeten.bp.temporal.ChronoUnit.HOURS);
        ConsumptionDialogs dialogs = ConsumptionDialogs.instance;
        User user = this.creator.user;
        // With HOUR as the unit, the date truncated above is the starting value; for example,
        // 14:37 becomes 14:00.
        CalendarUnit unit = CalendarUnit.HOUR;
        MutableState unitState = new MutableState<>(unit);
        MutableState dateState = new MutableState<>(date);
        ConsumptionDialogs.ConsumptionCreator creator = this.creator;
        // Of the context and the view, only ctx is passed on to the picker.
        dialogs.showDatePicker(ctx, user, unitState, dateState, perks, creator, off);
    }

    public HourAction(ConsumptionDialogs.ConsumptionCreator creator) {
        super(5);
        this.creator = creator;
    }

}
