/*
 * Shows one of three children for an observable value: a large centred progress bar while it
 * loads, a big error status view when it fails, or a content view built by the caller's function
 * once it has loaded. The constructor passes the value's flow to ViewUtils.observe together with
 * AsyncContentViewUpdater, whose invoke calls applyState. applyState reads the observable's
 * current value, creates the progress bar or error view on first need and then keeps it, and
 * builds new content for every loaded value; setVisible leaves only the chosen child showing.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.jetbrains.annotations.NotNull;

import app.ui.widget2.ErrorStatusView;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.Observable;
import app.data.async.Signal;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function1;

/**
 * A view that hosts a variable, loading it's errors or loaded value. Errors and loading is handled by
 * this view by default and doesn't need to be specified. After the variable loads, the view is
 * initialized.
 */
public final class AsyncContentView<T> extends FrameLayout{

    public final Observable<T> attribute;
    /**
     * Called once for each Loaded signal that is applied, after the previous content has been
     * removed.
     */
    public final Function1<T, View> viewCreator;
    public ProgressBar progressBar;
    public ErrorStatusView errorView;
    public View content;

    public AsyncContentView(@NotNull Context context, @NotNull Observable<? extends T> attribute, @NotNull Function1<? super T, ? extends View> viewCreator) {
        super(context);

        this.attribute = (Observable<T>) attribute;
        this.viewCreator = (Function1<T, View>) viewCreator;

        ViewUtils.observe(this, attribute.asFlow(), AsyncContentViewUpdater.INSTANCE);
    }

    /**
     * Each of the three children that exists becomes VISIBLE if it is v and GONE otherwise. Null
     * children are skipped, so this works before the progress bar or error view has been created.
     */
    private void setVisible(View v) {
        if (progressBar != null)
            progressBar.setVisibility(progressBar == v ? View.VISIBLE : View.GONE);
        if (errorView != null)
            errorView.setVisibility(errorView == v ? VISIBLE : View.GONE);
        if (content != null)
            content.setVisibility(content == v ? VISIBLE : View.GONE);
    }

    /**
     * Does nothing when there is no content, so every branch of applyState can call it without
     * checking first.
     */
    public final void removeContent() {
        if (content != null) {
            removeView(content);
            content = null;
        }
    }

    /**
     * Reads the observable's current value, cast to Signal, rather than the signal the updater was
     * given.
     */
    public static final void applyState(AsyncContentView asyncView) {
        Signal signal = (Signal) asyncView.attribute.getValue();
        View view;
        if (signal instanceof Loading) {
            if (asyncView.progressBar == null) {
                asyncView.progressBar = new ProgressBar(asyncView.getContext(), null, android.R.attr.progressBarStyleLarge);
                view = (View) asyncView.progressBar;
                asyncView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }

            view = (View) asyncView.progressBar;
            asyncView.setVisible(view);
            // The content is dropped, not hidden, so the next Loaded value builds a fresh view
            // through viewCreator.
            asyncView.removeContent();
        } else if (signal instanceof app.data.async.Error) {
            if (asyncView.errorView == null) {
                asyncView.errorView = new ErrorStatusView(asyncView.getContext());
                asyncView.errorView.setBig(true);
                view = (View) asyncView.errorView;
                asyncView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }

            ErrorStatusView errorView = asyncView.errorView;
            errorView.setErrorStatus(signal);
            view = (View) asyncView.errorView;
            asyncView.setVisible(view);
            asyncView.removeContent();
        } else {
            // A signal that is not Loading, Error or Loaded leaves every child as it was.
            if (signal instanceof Loaded) {
                asyncView.removeContent();
                asyncView.content = (View) asyncView.viewCreator.invoke(((Loaded) signal).value);
                view = asyncView.content;
                asyncView.addView(view);
                asyncView.setVisible(view);
            }

        }
    }
}
