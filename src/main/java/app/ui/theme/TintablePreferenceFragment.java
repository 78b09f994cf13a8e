/*
 * A preference fragment base that keeps its preference icons tinted with the default scheme's icon
 * colour. onCreate registers a change listener on that colour and onDestroy removes it. Both the
 * listener and the first tint after creation call tintPreferences, which posts a
 * PreferenceTintTask for the whole preference screen. Keys added to skipKeys are left untinted.
 */
package app.ui.theme;

import app.util.ViewUtils;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import app.view.main.MainThread;
import app.ui.util.ColorScheme;
import app.base2.BaseApplication;

import app.dataflow.Field2;
import f.a.c.observer.ChangeListener;
import f.a.c.observer.LifecycleRegistry;


import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class TintablePreferenceFragment extends PreferenceFragment {
    public final ChangeListener tintListener;
    public final Set<String> skipKeys;

    /**
     * Tints the preference icons on the main thread; the whole preference screen is used
     * when the first bit of {@code mask} is set.
     */
    public static void tintPreferences(TintablePreferenceFragment fragment, PreferenceGroup group, int mask, Object unused) {
        // The screen is read at posting time; with a mask of 0 the task gets a null group and does
        // nothing.
        PreferenceScreen screen = (mask & 1) != 0 ? fragment.getPreferenceScreen() : null;
        MainThread.postOrRun(false, new PreferenceTintTask(fragment, screen));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on, every icon-colour change retints the screen until onDestroy removes this
        // same listener.
        ColorScheme.defaultScheme.iconColor().getListeners().add(tintListener);
        final class InitialTint extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                tintPreferences(TintablePreferenceFragment.this, null, 1, null);
                return Unit.INSTANCE;
            }

            public InitialTint() {
                super(0);
            }
        }
        // Tints the whole screen once after creation, through postOrRun with true.
        MainThread.postOrRun(true, new InitialTint());
    }

    @Override
    public void onDestroy() {
        ColorScheme.defaultScheme.iconColor().getListeners().remove(tintListener);
        super.onDestroy();
    }

    public TintablePreferenceFragment() {
        LifecycleRegistry lifecycle = new LifecycleRegistry(true);
        BaseApplication application = BaseApplication.get();
        lifecycle.start();
        // Any icon-colour change retints the whole screen; the source and value passed in are not
        // read.
        tintListener = new ChangeListener() {
            @Override
            public void onChanged(Field2 source, Object value) {
                tintPreferences(TintablePreferenceFragment.this, null, 1, null);
            }
        };
        // Starts empty; PreferenceTintTask checks each preference's key against it before tinting.
        skipKeys = new LinkedHashSet<>();
    }
}
