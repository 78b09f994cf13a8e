/*
 * On click, opens a dialog that lists the entities' strings in a scrolling list, ordered by the
 * directionality of each string's first character. The observable becomes a flow through
 * orEmptyList and is then sorted with FirstCharDirectionSelector as the key. FieldRecyclerAdapter
 * then binds the rows, with HashCodeSelector for ids, TextViewFactory for row views and TextSetter
 * for the text. The dialog offers only an OK button.
 */
package app.ui.card;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dataflow.Field2;
import app.recycler.fields.FieldRecyclerAdapter;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.operators.SortByKey;
import fema.moviesfad.R;
import app.ui.util.ViewStyles;
import app.ui.card2.ItemView;

public final class EntitySortClickListener implements View.OnClickListener {

    public final ItemView view;
    public final Observable entities;

    @Override
    public final void onClick(View clicked) {
        Context context = this.view.getContext();
        AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
        builder.setTitle(R.string.everyfad_aliases);
        Context context1 = this.view.getContext();
        PrefetchViewFactory factory = ViewFactoryKt.fromContext(context1).newRecyclerView();
        ViewFactoryProvider provider = factory.viewCreator;
        // The creator builds the view in the provider's context, and the provider's action is run
        // on that view only once the layout manager and adapter are set, just before the view goes
        // into the dialog.
        View created = (View) factory.creator.invoke(provider.context);
        RecyclerView recycler = (RecyclerView) created;
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        Field2 field = FlowKt.orEmptyList(this.entities.toFlow());
        FirstCharDirectionSelector selector = FirstCharDirectionSelector.INSTANCE;
        // The sort key is the first character's directionality, so an empty string in the list
        // makes the selector throw NoSuchElementException.
        SortByKey sortByKey = new SortByKey((kotlin.jvm.functions.Function1) selector);
        Field2 name = field.map(sortByKey);
        // Row ids come from String.hashCode, so equal strings share an id.
        recycler.setAdapter(FieldRecyclerAdapter.Companion.create(name, HashCodeSelector.INSTANCE, new TextViewFactory(recycler), TextSetter.INSTANCE));
        provider.action.invoke(created);
        builder.setView(created);
        // With a null listener, the OK button just dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    public EntitySortClickListener(ItemView view, Observable entities) {
        this.view = view;
        this.entities = entities;
    }
}
