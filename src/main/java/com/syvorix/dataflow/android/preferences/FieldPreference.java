/*
 * A preference whose title and summary follow two writable fields. The constructor registers
 * listeners for both through an executor-bound view of itself, and each change reapplies the
 * field's current value through the main-thread executor. The listener bookkeeping that
 * ListenerStore requires is kept in the listeners map and delegated to static helpers.
 */
package com.syvorix.dataflow.android.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import app.view.main.MainThread;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import f.a.c.observer.ListenerHolder;
import f.a.c.observer.ListenerMapUtils;
import f.a.c.observer.ListenerStore;
import f.a.c.observer.ObserverHelpers;
import f.a.c.observer.ObserverRegistry;
import app.dataflow.operators.ParcelUtil;

import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Extension of {@link Preference} whose text is set through {@link Field}s
 */
public final class FieldPreference extends Preference implements ListenerStore {

    /**
     * Keyed listener holders for this store; this is the map exposed through getListeners.
     */
    public final java.util.Map<Object, ListenerHolder<?>> listeners = new HashMap<>();

    /**
     * Both sources start null; writing a value into one updates the shown title or summary.
     */
    public final WritableField<CharSequence> titleSource = new ObservableField<>(null);
    public final WritableField<CharSequence> summarySource = new ObservableField<>(null);

    public FieldPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Listeners registered through this wrapper run on the main-thread executor, so the title
        // and summary setters are called on the UI thread.
        ObserverRegistry myRegistry = withExecutor(MainThread.MainThreadExecutor.instance);
        // Index 0 tells SourceChangeListener to update the title, and index 1 tells it to update
        // the summary.
        myRegistry.observeLatest(titleSource, new SourceChangeListener(0, this));
        myRegistry.observeLatest(summarySource, new SourceChangeListener(1, this));
    }

    /**
     * Sets the text if it is different than the previous one
     */
    public static void setTextIfChanged(FieldPreference preference, CharSequence text) {
        // Null-safe comparison against the current title. Null against null, or "A" against an
        // equal "A", leaves the title untouched and avoids a redundant setTitle.
        if (text == null ? preference.getTitle() != null : !text.equals(preference.getTitle())) {
            preference.setTitle(text);
        }
    }

    @Override
    public boolean isSticky() {
        return ObserverHelpers.defaultIsSticky(this);
    }

    @Override
    public boolean isActive() {
        return ObserverHelpers.defaultIsActive(this);
    }

    /**
     * Each ListenerStore method from here on forwards to a static helper with this preference as
     * the store, so the registration rules live in those helpers.
     */
    @Override
    public <T> ListenerHolder<T> observeLatest(Field2<? extends T> field, Function1<? super T, Unit> listener) {
        return ObserverHelpers.observeLatest(this, field, listener);
    }

    @Override
    public ListenerHolder<?> removeListener(Object key) {
        return ListenerMapUtils.removeFromMap(this, key);
    }

    @Override
    public <T> ListenerHolder<T> observe(Field2<? extends T> field, Object key, boolean flag, Function1<? super T, Unit> listener) {
        return ObserverHelpers.observe(this, field, key, flag, listener);
    }

    @Override
    public java.util.Map<Object, ListenerHolder<?>> getListeners() {
        return listeners;
    }

    @Override
    public <T> ListenerHolder<T> observeWithoutKey(Field2<? extends T> field, boolean flag, Function1<? super T, Unit> listener) {
        return ObserverHelpers.observeWithoutKey(this, field, flag, listener);
    }

    @Override
    public ListenerHolder<?> putListener(Object key, ListenerHolder<?> holder) {
        return ListenerMapUtils.putIntoMap(this, key, holder);
    }

    @Override
    public ListenerHolder<?> replaceListener(Object key, ListenerHolder<?> holder) {
        return ListenerMapUtils.removeIfMatches(this, key, holder);
    }

    @Override
    public ObserverRegistry withExecutor(Executor executor) {
        return ObserverHelpers.wrapWithExecutor(this, executor);
    }

    @Override
    public boolean removeIfPresent(Object key, ListenerHolder<?> listenerHolder) {
        return ParcelUtil.isListenerRegistered(this, key, listenerHolder);
    }
}
