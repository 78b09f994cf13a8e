package app.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the text to the cache once the edits have settled: each edit restarts the wait, so only
 * the text left after DELAY_MILLIS without edits is loaded.
 */
public final class DebouncingWatcher implements TextWatcher {
    public static final long DELAY_MILLIS = 300L;

    private final AsyncLruCache<String, ?> cache;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pendingText;
    private final Runnable loadPending = new Runnable() {
        @Override
        public void run() {
            cache.load(pendingText);
        }
    };

    public DebouncingWatcher(AsyncLruCache<String, ?> cache) {
        this.cache = cache;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        pendingText = s.toString();
        handler.removeCallbacks(loadPending);
        handler.postDelayed(loadPending, DELAY_MILLIS);
    }
}
