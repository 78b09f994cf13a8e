/*
 * Click handler for one choice row. It writes the chosen ShowProgressMode into the owner's filter
 * items field, then dismisses the owner's dialog, so one tap both stores the choice and closes it.
 */
package app.filter.ui;

import android.view.View;

import app.filter.ShowProgressFilter;

public final class DismissOnClickListener implements View.OnClickListener {

    public final ItemBinder owner;
    public final ShowProgressFilter.ShowProgressMode filter;

    public DismissOnClickListener(ItemBinder owner, ShowProgressFilter.ShowProgressMode filter) {
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        owner.filter.items.setValue(filter);
        owner.dialog.dismiss();
    }
}
