/*
 * A no-argument task that tints the icons of one preference group with the default scheme's icon
 * colour. Each child with an icon, and a key not in the fragment's skipKeys, gets a mutated icon
 * with an SRC_ATOP colour filter. Each child that is itself a group gets a new task posted for it,
 * so the tree is covered level by level. A child group that has an icon is both tinted and
 * descended into. A null group makes the task do nothing.
 */
package app.ui.theme;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import app.view.main.MainThread;
import app.ui.util.ColorScheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferenceTintTask extends Lambda<Unit> implements Function0<Unit> {
    public final TintablePreferenceFragment fragment;
    public final PreferenceGroup group;

    @Override
    public Unit invoke() {
        PreferenceGroup group = this.group;
        if (group != null) {
            int count = group.getPreferenceCount();
            // Read once per run, so every icon in this group gets the same colour.
            int color = ((Number) ColorScheme.defaultScheme.iconColor().getValue()).intValue();
            for (int i = 0; i < count; i++) {
                Preference preference = this.group.getPreference(i);
                if (preference == null) {
                    throw new NullPointerException();
                }
                Drawable icon = preference.getIcon();
                if (!this.fragment.skipKeys.contains(preference.getKey()) && icon != null) {
                    // mutate gives this icon its own state, so the filter does not spread to other
                    // drawables loaded from the same resource.
                    Drawable mutated = icon.mutate();
                    mutated.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    preference.setIcon(mutated);
                }
                if (preference instanceof PreferenceGroup) {
                    // nested groups are tinted in their own task
                    MainThread.postOrRun(false, new PreferenceTintTask(this.fragment, (PreferenceGroup) preference));
                }
            }
        }
        return Unit.INSTANCE;
    }

    public PreferenceTintTask(TintablePreferenceFragment fragment, PreferenceGroup group) {
        super(0);
        this.fragment = fragment;
        this.group = group;
    }
}
