/*
 * Builds a new AppCompat seek bar from only a Context through its one-argument constructor; the
 * shared instance is the creator handed to the seek bar pool.
 */
package app.view.pool;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSeekBar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppCompatSeekBarCreator extends Lambda<AppCompatSeekBar> implements Function1<Context, AppCompatSeekBar> {
    public static final AppCompatSeekBarCreator INSTANCE = new AppCompatSeekBarCreator();

    public AppCompatSeekBarCreator() {
        super(1);
    }

    @Override
    public AppCompatSeekBar invoke(Context context) {
        return new AppCompatSeekBar(context);
    }
}
