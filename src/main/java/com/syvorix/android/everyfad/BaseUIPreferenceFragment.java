/*
 * Final, concrete settings fragment that adds nothing to BaseSettingsFragment.
 */
package com.syvorix.android.everyfad;

import app.core.BaseSettingsFragment;

public final class BaseUIPreferenceFragment extends BaseSettingsFragment {
}
