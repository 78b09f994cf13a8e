/*
 * PreferenceActivity base that tracks itself in ActivityRegistry from onResume until onPause and
 * dispatches activity and permission results to callbacks registered under their request codes.
 */
package f.a.a.i.activity;

import android.content.Intent;
import android.preference.PreferenceActivity;

@SuppressWarnings("deprecation")
public class TrackedPreferenceActivity extends PreferenceActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Falls through to the superclass only when the registry finds no live listener for this
        // code.
        if (!ActivityRegistry.dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityRegistry.unregisterActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityRegistry.detachActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass is skipped, and the registry ignores an unknown request code.
        ActivityRegistry.dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityRegistry.registerActivity(this);
    }
}
