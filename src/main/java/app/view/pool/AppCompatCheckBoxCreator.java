/*
 * Builds a fresh AppCompat check box for the given Context with no attribute set; its single
 * shared instance is the creator behind the check box view pool.
 */
package app.view.pool;

import android.content.Context;

import androidx.appcompat.widget.AppCompatCheckBox;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppCompatCheckBoxCreator extends Lambda<AppCompatCheckBox> implements Function1<Context, AppCompatCheckBox> {
    public static final AppCompatCheckBoxCreator INSTANCE = new AppCompatCheckBoxCreator();

    public AppCompatCheckBoxCreator() {
        super(1);
    }

    @Override
    public AppCompatCheckBox invoke(Context context) {
        return new AppCompatCheckBox(context, null);
    }
}
