/*
 * Runnable that recreates the given list activity when run; ThemedListActivity hands it to
 * runOnUiThread after a theme change.
 */
package app.ui.theme;

public final class RecreateTask implements Runnable {
    public final ThemedListActivity activity;

    public RecreateTask(ThemedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.recreate();
    }
}
