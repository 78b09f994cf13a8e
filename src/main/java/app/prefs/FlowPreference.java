/*
 * Shows a settings Preference whose title and summary live in observable fields rather than
 * directly on the Preference. The setTitle and setSummary overrides only write to titleFlow or
 * summaryFlow. The constructor subscribes to both fields through a registry that runs callbacks on
 * the main-thread executor. Each callback is a FlowBinder, which pushes the field's current value
 * into the base Preference through the static access methods. The class also acts as its own
 * ListenerStore: the listeners map holds keyed subscriptions, and every store method hands this
 * object to shared helper functions.
 */
package app.prefs;

import android.content.Context;
import android.preference.Preference;

import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import f.a.c.observer.ListenerStore;
import f.a.c.observer.ListenerHolder;
import f.a.c.observer.ListenerMapUtils;
import f.a.c.observer.ObserverHelpers;
import f.a.c.observer.ObserverRegistry;
import app.dataflow.operators.ParcelUtil;
import app.view.main.MainThread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A Preference where the title and summary are backed by observable fields, so they can be changed
 * dynamically and the Preference will update accordingly.
 */
public final class FlowPreference extends Preference implements ListenerStore {

    /**
     * Both fields start as null.
     */
    public final WritableField<CharSequence> titleFlow = new ObservableField<>(null);
    public final WritableField<CharSequence> summaryFlow = new ObservableField<>(null);

    public FlowPreference(Context context) {
        super(context);

        // Changes of the fields are applied to the Preference through the main thread executor
        ObserverRegistry observer = ObserverHelpers.wrapWithExecutor(this, MainThread.MainThreadExecutor.instance);
        // Binder 0 copies titleFlow into the base title, and binder 1 copies summaryFlow into the
        // base summary, each time its field changes.
        observer.observeLatest(titleFlow, new FlowBinder(0, this));
        observer.observeLatest(summaryFlow, new FlowBinder(1, this));
    }

    @Override
    public void setTitle(int titleResId) {
        // The resource is resolved to a string at call time, so the field stores text rather than
        // the resource id.
        titleFlow.setValue(getContext().getString(titleResId));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleFlow.setValue(title);
    }

    /**
     * Static bridge that lets FlowBinder reach the private applyTitle.
     */
    public static final void accessApplyTitle(FlowPreference preference, CharSequence title) {
        preference.applyTitle(title);
    }

    /**
     * Applies the title directly on the underlying Preference, without going through {@linkplain #titleFlow}
     */
    private void applyTitle(CharSequence title) {
        // Calling super skips the overridden setTitle, which would feed the value back into
        // titleFlow and start another round of notifications.
        super.setTitle(title);
    }

    public static final void accessApplySummary(FlowPreference preference, CharSequence summary) {
        preference.applySummary(summary);
    }

    /**
     * Applies the summary directly on the underlying Preference, without going through {@linkplain #summaryFlow}
     */
    private void applySummary(CharSequence summary) {
        // Calling super for the same reason as applyTitle, so the value does not flow back into
        // summaryFlow.
        super.setSummary(summary);
    }

    @Override
    public void setSummary(int summaryResId) {
        summaryFlow.setValue(getContext().getString(summaryResId));
    }

    @Override
    public void setSummary(CharSequence summary) {
        summaryFlow.setValue(summary);
    }

    /**
     * getListeners hands out this same map object rather than a copy.
     */
    public final Map<Object, ListenerHolder<?>> listeners = new HashMap<>();

    @Override
    public boolean isActive() {
        // Each store method forwards to a helper with this object as the store, so the behaviour
        // lives in those helpers.
        return ObserverHelpers.defaultIsActive(this);
    }

    @Override
    public boolean isSticky() {
        return ObserverHelpers.defaultIsSticky(this);
    }

    @Override
    public <T> ListenerHolder<T> observeLatest(Field2<? extends T> field, Function1<? super T, Unit> listener) {
        return ObserverHelpers.observeLatest(this, field, listener);
    }

    @Override
    public ListenerHolder<?> removeListener(Object k) {
        return ListenerMapUtils.removeFromMap(this, k);
    }

    @Override
    public <T> ListenerHolder<T> observe(Field2<? extends T> field, Object k, boolean lowPriority, Function1<? super T, Unit> listener) {
        return ObserverHelpers.observe(this, field, k, lowPriority, listener);
    }

    @Override
    public Map<Object, ListenerHolder<?>> getListeners() {
        return listeners;
    }

    @Override
    public <T> ListenerHolder<T> observeWithoutKey(Field2<? extends T> field, boolean lowPriority, Function1<? super T, Unit> listener) {
        return ObserverHelpers.observeWithoutKey(this, field, lowPriority, listener);
    }

    @Override
    public ListenerHolder<?> replaceListener(Object k, ListenerHolder<?> listenerHolder) {
        return ListenerMapUtils.removeIfMatches(this, k, listenerHolder);
    }

    @Override
    public ListenerHolder<?> putListener(Object k, ListenerHolder<?> listenerHolder) {
        return ListenerMapUtils.putIntoMap(this, k, listenerHolder);
    }

    @Override
    public boolean removeIfPresent(Object key, ListenerHolder<?> listenerHolder) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(listenerHolder, "listenerHolder");

        return ParcelUtil.isListenerRegistered(this, key, listenerHolder);
    }

    @Override
    public ObserverRegistry withExecutor(Executor executor) {
        // The constructor builds its main-thread registry with this same wrapping call.
        return ObserverHelpers.wrapWithExecutor(this, executor);
    }

}
