/*
 * Supplies the stored on/off value of one privacy setting, read from the private "lib::privacy"
 * preferences file under that setting's key.
 */
package app.info;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import app.base2.BaseApplication;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.prefs.FlowProvider;

// Supplies the stored boolean preference of a privacy setting.
public final class SettingPreferenceSupplier extends Lambda<FlowProvider<Boolean>> implements Function0<FlowProvider<Boolean>> {
	public final PreferenceItem setting;
	
	public SettingPreferenceSupplier(PreferenceItem setting) {
		super(0);
		this.setting = setting;
	}
	
	@NonNull
	@Override
	public FlowProvider<Boolean> invoke() {
		SharedPreferences prefs = BaseApplication.get().getSharedPreferences("lib::privacy", Context.MODE_PRIVATE);
		// A key that was never written reads as false.
		return ViewUtils.booleanPreference(prefs, setting.key, false);
	}
}
