package f.a.a.i.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import k3.b.k.m;

public abstract class DelegateAppCompatActivity extends TrackedPreferenceActivity {
    public m delegate;

    /**
     * The delegate is created lazily on first use, so overrides called before onCreate still get
     * one.
     */
    public final m getDelegate() {
        if (delegate == null) {
            delegate = m.d(this, null);
        }
        return delegate;
    }

    /**
     * Content and menu calls go through the delegate instead of the platform implementation.
     */
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().c(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().f();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().h();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().i(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate is prepared and given the saved state before super.onCreate runs.
        getDelegate().g();
        getDelegate().j(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDelegate().k();
        // super.onDestroy already unregisters the activity, and removing it again from the set
        // changes nothing.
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
        // The delegate runs after the base class, once post-create is done.
        getDelegate().l(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().m();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityRegistry.registerActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().n();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().t(title);
    }

    @Override
    public void setContentView(int layoutResId) {
        getDelegate().q(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().r(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().s(view, params);
    }
}
