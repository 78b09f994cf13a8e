/*
 * Stacks a DateTimePickerView toolbar above a DateTimePager, both sharing one DateTimeModel.
 * Picking a unit in the toolbar moves the pager to that unit's page, and the done button runs the
 * callback set with setOnDateTimeSelected. createDialog hosts the view in a dialog whose back key
 * steps the pager back before it dismisses.
 */
package app.calendar.view;

import fema.moviesfad.R;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.LinearLayout;


import app.dataflow.operators.ParcelUtil;
import app.ui.util.CalendarUnit;
import app.ui.util.ColorUtils;
import app.ui.util.ViewStyles;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;

/**
 * Datetime picker view.
 */
public class DateTimeSelectorView extends LinearLayout {

    /**
     * Creates a dialog hosting this view.
     */
    public AlertDialog createDialog() {
        AlertDialog.Builder builder = ViewStyles.createDialogBuilder(this.getContext(), null, 2);
        builder.setView(this);
        AlertDialog dialog = builder.create();
        // The listener is attached after create() because onDialogKey needs the dialog itself to
        // dismiss it.
        dialog.setOnKeyListener((di, keyCode, event) -> onDialogKey(dialog, di, keyCode, event));
        return dialog;
    }

    /**
     * On back, returns the pager to the previous page, or dismisses the dialog when there is none.
     */
    public boolean onDialogKey(AlertDialog dialog, DialogInterface di, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP makes one press step once, and returning true for every key
        // disables the dialog's default key handling. Example: with minPositionSeen 1, back on
        // page 3 goes to 2, then to 1, and the next press dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            DateTimePager pager = this.pager;
            int currentItem = pager.getCurrentItem();
            boolean wentBack;
            if (currentItem > 0 && currentItem > pager.minPositionSeen) {
                pager.setCurrentItem(currentItem - 1);
                wentBack = true;
            } else {
                wentBack = false;
            }
            if (!wentBack) {
                dialog.dismiss();
            }
        }
        return true;
    }

    public DateTimeSelectorView(Context context, DateTimeModel model) {
        super(context);
        this.model = model;
        this.setOrientation(LinearLayout.VERTICAL);
        this.pager = new DateTimePager(context, this.model);
        // A height of 0 with weight 1 gives the pager all the vertical space the toolbar does not
        // take.
        this.addView(this.pager, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.toolbar = new DateTimePickerView(
                context,
                this.model,
                pager.getCurrentActiveSelector(),
                ParcelUtil.findOrCreateField(ColorUtils.getPrimaryDarkColor(context)),
                (CalendarUnit u) -> {
                    this.setCurrentActiveSelector(u);
                    return Unit.INSTANCE;
                }
        );
        // Index 0 places the toolbar above the pager even though it is added second.
        this.addView(
                this.toolbar,
                0
        );
        toolbar.createButton(
                R.drawable.ic_done_black_24dp,
                () -> {
                    if (dateTimeSelectedCallback != null) {
                        dateTimeSelectedCallback.run();
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * The callback goes both to the pager's adapter and to this field, which the done button reads
     * on each click; until it is set, the field is null and the click does nothing.
     */
    public void setOnDateTimeSelected(Runnable onDateTimeSelected) {
        this.pager.setOnDateTimeSelected(onDateTimeSelected);
        dateTimeSelectedCallback = onDateTimeSelected;
    }

    public void setCurrentActiveSelector(CalendarUnit unit) {
        pager.setCurrentActiveSelector(unit);
    }

    public final DateTimePager pager;
    public final DateTimeModel model;
    public final DateTimePickerView toolbar;

    public Runnable dateTimeSelectedCallback;
}
