/*
 * ArrayAdapter that mirrors a Field2 list and lets a callback style each row's TextView. The
 * constructor starts with an empty backing list and subscribes to items through observeLatest;
 * each change goes through ListChangeHandler and ReloadAction, which refill the adapter from
 * items. ArrayAdapter builds the rows, which are then passed to bindView with a dropdown flag. The
 * listener bookkeeping required by ListenerStore lives in the listeners map and is handled by the
 * ObserverHelpers and ListenerMapUtils functions.
 */
package ui.binding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.dataflow.Field2;
import f.a.c.observer.ListenerHolder;
import f.a.c.observer.ListenerMapUtils;
import f.a.c.observer.ListenerStore;
import f.a.c.observer.ObserverHelpers;
import f.a.c.observer.ObserverRegistry;
import app.dataflow.operators.ParcelUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class BindingAdapter<T> extends ArrayAdapter<T> implements ListenerStore {
	/**
	 * Only its value at reload time is copied into the adapter.
	 */
	public final Field2<List<T>> items;
	/**
	 * Backing map for the ListenerStore methods; getListeners returns this map itself.
	 */
	public final HashMap<Object, ListenerHolder<?>> listeners;
	public final int textViewResourceId;
	/**
	 * Receives the row view, its TextView, the item and whether the row is a dropdown row.
	 */
	public final Function4<View, TextView, T, Boolean, Unit> viewBinder;

	/**
	 * The TextView is the row itself when textViewResourceId is 0, otherwise the child with that
	 * id. dropDown is true only for dropdown rows.
	 */
	public final void bindView(View view, int position, boolean dropDown) {
		TextView textView;
		try {
			if (this.textViewResourceId == 0) {
				textView = (TextView) view;
			} else {
				View findViewById = view.findViewById(this.textViewResourceId);
				Intrinsics.checkExpressionValueIsNotNull(findViewById, "ret.findViewById(textViewResourceId)");
				textView = (TextView) findViewById;
			}
		} catch (ClassCastException unused) {
			// A row, or child with that id, that is not a TextView surfaces as an
			// IllegalStateException.
			throw new IllegalStateException();
		}
		// Runs after ArrayAdapter has already set the TextView's text, so viewBinder can override
		// that default text.
		this.viewBinder.invoke(view, textView, getItem(position), Boolean.valueOf(dropDown));
	}

	@Override
	public Map<Object, ListenerHolder<?>> getListeners() {
		return this.listeners;
	}

	@Override
	public boolean isActive() {
		return ObserverHelpers.defaultIsActive(this);
	}

	@Override
	public View getDropDownView(int i, View view, ViewGroup viewGroup) {
		Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
		// super inflates or reuses the row and sets its text; bindView then runs with dropDown
		// true.
		View dropDownView = super.getDropDownView(i, view, viewGroup);
		Intrinsics.checkExpressionValueIsNotNull(dropDownView, "this");
		bindView(dropDownView, i, true);
		Intrinsics.checkExpressionValueIsNotNull(dropDownView, "super.getDropDownView(po…this, position, true)\n\t\t}");
		return dropDownView;
	}

	/**
	 * Plain delegation to ArrayAdapter.getItem; bindView takes the row's item from it.
	 */
	public T getItem(int i) {
		return super.getItem(i);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
		View view2 = super.getView(i, view, viewGroup);
		Intrinsics.checkExpressionValueIsNotNull(view2, "this");
		bindView(view2, i, false);
		Intrinsics.checkExpressionValueIsNotNull(view2, "super.getView(position, …his, position, false)\n\t\t}");
		return view2;
	}

	@Override
	public boolean isSticky() {
		return ObserverHelpers.defaultIsSticky(this);
	}

	@Override
	public <T> ListenerHolder<T> observeLatest(Field2<? extends T> field2, Function1<? super T, Unit> function1) {
		return ObserverHelpers.observeLatest(this, field2, function1);
	}

	@Override
	public ListenerHolder<?> removeListener(Object obj) {
		return ListenerMapUtils.removeFromMap(this, obj);
	}

	@Override
	public <T> ListenerHolder<T> observe(Field2<? extends T> field2, Object obj, boolean z, Function1<? super T, Unit> function1) {
		return ObserverHelpers.observe(this, field2, obj, z, function1);
	}

	@Override
	public <T> ListenerHolder<T> observeWithoutKey(Field2<? extends T> field2, boolean z, Function1<? super T, Unit> function1) {
		return ObserverHelpers.observeWithoutKey(this, field2, z, function1);
	}

	@Override
	public ListenerHolder<?> replaceListener(Object obj, ListenerHolder<?> listenerHolder) {
		return ListenerMapUtils.removeIfMatches(this, obj, listenerHolder);
	}

	@Override
	public ListenerHolder<?> putListener(Object obj, ListenerHolder<?> listenerHolder) {
		return ListenerMapUtils.putIntoMap(this, obj, listenerHolder);
	}

	@Override
	public ObserverRegistry withExecutor(Executor executor) {
		return ObserverHelpers.wrapWithExecutor(this, executor);
	}

	@Override
	public boolean removeIfPresent(Object obj, ListenerHolder<?> listenerHolder) {
		Intrinsics.checkParameterIsNotNull(obj, "key");
		Intrinsics.checkParameterIsNotNull(listenerHolder, "listenerHolder");
		return ParcelUtil.isListenerRegistered(this, obj, listenerHolder);
	}

	// bit 8 of the default mask replaces the text view id with 0 (the whole row is the TextView)
	public BindingAdapter(Field2<List<T>> items, Context context, int resource, int textViewResourceId, Function4 viewBinder, int defaultsMask) {
		// The same masked id goes to ArrayAdapter and to the field, so ArrayAdapter's own text
		// setting and bindView look at the same TextView.
		super(context, resource, (defaultsMask & 8) != 0 ? 0 : textViewResourceId, new ArrayList());
		Intrinsics.checkParameterIsNotNull(items, "items");
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(viewBinder, "viewBinder");
		this.items = items;
		this.textViewResourceId = (defaultsMask & 8) != 0 ? 0 : textViewResourceId;
		this.viewBinder = viewBinder;
		this.listeners = new HashMap<>();
		// Subscribes last, after every field is set; rows appear only once a ReloadAction fills
		// the adapter.
		observeLatest(this.items, new ListChangeHandler(this));
	}
}
