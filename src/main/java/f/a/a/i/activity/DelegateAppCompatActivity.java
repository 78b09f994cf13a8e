/*
 * Gives a PreferenceActivity AppCompat features by forwarding content-view, menu, title and
 * lifecycle calls to an AppCompatDelegate. It inherits the registry tracking and result routing of
 * TrackedPreferenceActivity. The delegate is created on first use by getDelegate, so any forwarded
 * call may be the one that creates it. onCreate prepares the delegate before the framework
 * creation runs; the other forwarded lifecycle callbacks call super first and then the delegate.
 */
package f.a.a.i.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

public abstract class DelegateAppCompatActivity extends TrackedPreferenceActivity {
    public AppCompatDelegate delegate;

    public final AppCompatDelegate getDelegate() {
        // Created lazily with no AppCompatCallback. Every forwarding method goes through here
        // rather than the field, which stays null until the first call.
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view factory is installed before the delegate and super.onCreate run, so AppCompat
        // can take over inflation of any layout set afterwards.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
        ActivityRegistry.unregisterActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityRegistry.detachActivity(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityRegistry.registerActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Only the title reaches the delegate; the color argument is not forwarded.
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Content goes through the delegate instead of the framework window, and super is not
        // called.
        getDelegate().setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }
}
