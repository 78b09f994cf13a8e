/*
 * Text field that validates its text asynchronously through a string-keyed cache and turns the
 * outcome into an error message, a colour and a status enum. Each user edit asks the cache to load
 * the new text. onLoaded or onMiss then stores the value and schedules updateStatus, which
 * publishes the status to statusLiveData and to the change listeners. Subclasses supply the
 * validation and the status for each state.
 */
package app.accounts;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import app.account.Colors;
import app.view.main.MainThread;
import app.ui.widget.HintEditLayout;
import app.ui.util.AsyncLruCache;
import app.ui.util.ColorUtils;
import app.dataflow.MutableField;
import app.dataflow.field.MutableState;
import app.dataflow.operators.ParcelUtil;
import app.listeners.ListenerCollection;
import app.listeners.ListenerProvider;
import app.listeners.ListenerProxy;

public abstract class ValidatedInputLayout<STATUS extends Enum<STATUS>, T> extends HintEditLayout implements AsyncLruCache.CacheCallback, TextWatcher {

    public final AsyncLruCache.StringAsyncCache<T> valueHolder;
    public CharSequence initialValue = "";
    public final ListenerProvider<OnChangeListener<STATUS>> onChangeListeners = new ListenerProxy<>(OnChangeListener.class);
    public final MutableField<STATUS> statusLiveData;
    public String forcedError = null;
    public T value = null;
    public boolean showAnyError = false;
    /**
     * True only while setInitialValue writes text, so afterTextChanged refreshes the status
     * instead of starting a lookup or marking the field as edited.
     */
    public boolean settingText = false;
    /**
     * Stays true until the first user edit; while it is true, setInitialValue also replaces the
     * displayed text.
     */
    public boolean isPristine = true;

    public ValidatedInputLayout(Context context, AsyncLruCache.StringAsyncCache<T> valueHolder) {
        super(context);
        this.valueHolder = valueHolder;
        // The cache is started and this view registered as its callback before the first load, so
        // the result for the starting text reaches onLoaded.
        valueHolder.start();
        valueHolder.callbacks.add(this);
        STATUS startingStatus = getStartingStatus();
        statusLiveData = new MutableState<>(startingStatus);

        getEditText().setSingleLine();
        setErrorEnabled(true);

        getEditText().addTextChangedListener(this);
        // The starting text is loaded at once, so a prefilled field gets its value without waiting
        // for an edit.
        valueHolder.load(getEditText().getText().toString());
    }

    /**
     * Ends the lookups of this field for good: the pending one is stopped and the cache no longer
     * calls back. Used when the field's screen goes away.
     */
    public void dispose() {
        cancelPendingLoad();
        valueHolder.callbacks.remove(this);
        valueHolder.destroyed = true;
    }

    public void cancelPendingLoad() {
        AsyncLruCache cache = valueHolder;
        cache.cancelled = true;
        Thread loaderThread = cache.loaderThread;
        // The cancelled flag is set either way; a loader thread is interrupted only if one exists.
        if (loaderThread != null) {
            loaderThread.interrupt();
        }
    }

    public final void updateStatus() {
        String inputValue = getEditText().getText().toString();
        // The checks run in a fixed order: forced error, then initial value, then loaded value.
        // For example, with no forced error, initial value "abc" and typed text "abc", the error
        // is cleared and the initial status reported even if nothing has loaded.
        if (forcedError != null) {
            setErrorTextColor(ColorUtils.resolveColor(getContext(), Colors.md_red_500));
            setError(forcedError);
            statusLiveData.setValue(getForcedErrorStatus());
        } else if (ParcelUtil.nullSafeEquals(inputValue, initialValue)) {
            setError(null);
            statusLiveData.setValue(getInitialStatus());
        } else {
            T currentValue = this.value;
            if (currentValue != null) {
                ValidationResult<STATUS> validationResult = computeStatus(currentValue, showAnyError);
                setErrorTextColor(validationResult.color);
                setError(validationResult.message);
                statusLiveData.setValue(validationResult.status);
            } else {
                setErrorTextColor(ColorUtils.resolveColor(getContext(), Colors.md_blue_grey_400));
                setError(getLoadingMessage());
                statusLiveData.setValue(getLoadingStatus());
            }
        }
        // Listeners are called on every update, even when the status is unchanged.
        onChangeListeners.call().onChanged(this, getEditText().getText(), statusLiveData.getValue());
    }

    @Override
    public void onLoaded(Object key, Object result) {
        // Results for keys other than the current text are dropped, so a slow lookup for older
        // text cannot overwrite the value. The comparison ignores case, so a result keyed "ABC" is
        // accepted while the field holds "abc".
        if (getEditText().getText().toString().equalsIgnoreCase((String) key)) {
            this.value = (T) result;
            scheduleUpdate();
        }
    }

    public abstract ValidationResult<STATUS> computeStatus(T value, boolean showAnyError);

    public abstract CharSequence getLoadingMessage();

    public abstract STATUS getLoadingStatus();

    public abstract STATUS getInitialStatus();

    public abstract STATUS getForcedErrorStatus();

    public STATUS getStartingStatus() {
        return getLoadingStatus();
    }

    public ListenerCollection<OnChangeListener<STATUS>> getOnChangeListenersManager() {
        return this.onChangeListeners;
    }

    public final void scheduleUpdate() {
        // onLoaded, onMiss and the setters all route their refresh through here, so updateStatus
        // runs via MainThread rather than in the caller's context.
        MainThread.runWhenViewReady(this, false, this::updateStatus);
    }

    public void setForcedError(String forcedError) {
        this.forcedError = forcedError;
        scheduleUpdate();
    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!settingText) {
            isPristine = false;
            // Each user edit starts a new load keyed by the full text; the outcome arrives later
            // in onLoaded or onMiss.
            valueHolder.load(editable.toString());
        } else
            scheduleUpdate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onMiss() {
        this.value = null;
        scheduleUpdate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes immediately on attach, so the error and status match whatever text was set
        // before the view was shown.
        updateStatus();
    }

    public void setInitialValue(CharSequence initialValue) {
        // A null initial value becomes the empty string, which keeps the comparison in
        // updateStatus meaningful.
        if (initialValue == null)
            initialValue = "";
        this.initialValue = initialValue;
        if (isPristine) {
            settingText = true;
            // The finally block resets settingText even if setText throws; otherwise later edits
            // would never start lookups.
            try {
                getEditText().setText(initialValue);
            } finally {
                settingText = false;
            }
        }
        // Runs synchronously, unlike the scheduled updates, so the status already reflects the new
        // initial value when this returns.
        updateStatus();
    }

    public void setShowAnyError(boolean showError) {
        this.showAnyError = showError;
        scheduleUpdate();
    }

    public CharSequence getInitialValue() {
        return initialValue;
    }

    public interface OnChangeListener<STATUS extends Enum<STATUS>> {
        void onChanged(ValidatedInputLayout<STATUS, ?> view, Editable value, STATUS status);
    }

    public static class ValidationResult<STATUS extends Enum<STATUS>> {
        public final STATUS status;
        public final String message;
        public final int color;

        public ValidationResult(STATUS status, String message, int color) {
            // Only the status is required; the message may be null.
            ParcelUtil.requireNonNull(status, "status");
            this.status = status;
            this.message = message;
            this.color = color;
        }
    }

}
