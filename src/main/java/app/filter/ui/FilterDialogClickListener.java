/*
 * On each click, opens a new themed dialog listing the DialogClickFactory's value source in a
 * vertical RecyclerView. Each row is bound by a FilterViewBinder built from the dialog, the parent
 * aggregator, the value source and the context.
 */
package app.filter.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.entities.User;

import app.dataflow.Field2;
import app.recycler.fields.FieldRecyclerAdapter;
import app.ui.util.ViewStyles;

public final class FilterDialogClickListener implements View.OnClickListener {
    public final DialogClickFactory holder;
    public final User user;

    public FilterDialogClickListener(final DialogClickFactory holder, final User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onClick(final View view) {
        // Holder fields are read at click time, so each dialog uses the factory's references as
        // they are at that moment.
        final DialogClickFactory holder = this.holder;
        final FilterAggregator parent = holder.parent;
        final Context context = holder.context;
        final Field2 valueSource = holder.valueSource;
        // The dialog is created before the binder because FilterViewBinder takes it as a
        // constructor argument. No earlier dialog is reused or dismissed, so repeated clicks open
        // separate dialogs.
        final AlertDialog dialog = ViewStyles.createThemedContext(context, null, 2).create();
        final FilterViewBinder filterViewBinder = new FilterViewBinder(dialog, parent, valueSource, context);
        final FieldRecyclerAdapter adapter = FieldRecyclerAdapter.create(valueSource, HashCodeMapper.INSTANCE, LogoViewFactory.INSTANCE, filterViewBinder);
        final RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Sets the list as the dialog's view, without layout id and without custom spacing
        dialog.setView(recyclerView);
        // The call comes after setView so the list is already in place when the dialog first
        // appears.
        dialog.show();
    }
}
