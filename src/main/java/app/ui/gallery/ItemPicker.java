/*
 * Horizontal picker list built on ScrollIndicatorList. The items field is mapped through
 * MapIndexed and IndexPairMapper into (item, index) pairs, which FieldRecyclerAdapter keys with
 * ItemHashKeyFunction. Subclasses supply createView for each new row and bindView to fill it.
 * Every bind also sets a new ItemClickListener that reports the item and its index to onItemClick.
 * The selected-item field goes to the superclass, which scrolls the list and draws the indicator.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dataflow.Field2;
import app.recycler.fields.FieldRecyclerAdapter;
import app.dataflow.operators.MapIndexed;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * This picker has a custom scrolling behavior which makes items scroll at 1/3 of its width rather than centering them
 */
public abstract class ItemPicker<T> extends ScrollIndicatorList {

    public ItemPicker(Context context, Field2<? extends List<? extends T>> items, Field2<Float> selectedItem) {
        super(context, selectedItem);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        MapIndexed indexed = new MapIndexed(IndexPairMapper.INSTANCE);
        setAdapter(FieldRecyclerAdapter.create((Field2) items.map(indexed), ItemHashKeyFunction.INSTANCE,
                new Function1<Context, View>() {
                    @Override
                    public View invoke(Context it) {
                        return ItemPicker.this.createView();
                    }
                },
                new Function2<View, Pair<? extends T, ? extends Integer>, Unit>() {
                    @Override
                    public Unit invoke(View v, Pair<? extends T, ? extends Integer> i) {
                        ItemPicker.this.bindView(v, i.getFirst());
                        // Set again on every bind, so a recycled view reports the item it now
                        // shows.
                        v.setOnClickListener(new ItemClickListener(ItemPicker.this, i));
                        return Unit.INSTANCE;
                    }
                }));
    }

    public abstract void bindView(@NonNull View v, @NonNull T item);

    public abstract void onItemClick(@NonNull T item, int index);

    @NonNull
    public abstract View createView();
}
