/*
 * Base AppCompat activity that registers itself in ActivityRegistry while resumed and routes
 * activity and permission results through the registry's request-code tables.
 */
package f.a.a.i.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public abstract class TrackedAppCompatActivity extends AppCompatActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without a registered listener, or whose weak listener was cleared, go to the
        // superclass.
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
        // Super is not called, so a permission result with no registered callback is handled
        // nowhere else.
        ActivityRegistry.dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityRegistry.registerActivity(this);
    }
}
