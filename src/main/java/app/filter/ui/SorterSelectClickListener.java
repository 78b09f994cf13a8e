/*
 * Click handler that records a filter option as selected, closes the dialog and then lets the
 * option apply itself with the binder's context.
 */
package app.filter.ui;

import android.view.View;

import data.result.transform.FlowKt;

public final class SorterSelectClickListener implements View.OnClickListener {
    public final Filter2 sorter;
    public final FilterViewBinder binder;

    public SorterSelectClickListener(FilterViewBinder filterViewBinder, Filter2 filterOption) {
        this.binder = filterViewBinder;
        this.sorter = filterOption;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // addIfAbsent keeps the selected collection free of duplicates when the same option is
        // clicked again.
        FlowKt.addIfAbsent(this.binder.viewModel.selected, this.sorter);
        this.binder.activity.dismiss();
        this.sorter.select(this.binder.context);
    }
}
