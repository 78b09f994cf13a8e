/*
 * A frame layout that holds content children alongside three lazily added state views: a progress
 * bar, an error view and an optional placeholder. It fades these views in and out through
 * animateVisibility. Showing one state view hides the other two, and getContent returns every
 * child except those three. Subclasses can supply their own error or placeholder view, and can
 * save and restore extra state under R.id.stateful_view_content_state.
 */
package app.ui.gallery;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import fema.moviesfad.R;
import app.ui.widget2.ErrorStatusView;
import app.pager.parallax.PaddedFrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class StatefulLayout extends PaddedFrameLayout {
  public StatefulLayout(Context context) {
    super(context);
  }

  /**
   * Subclasses override restoreState and saveState. The state is stored under
   * R.id.stateful_view_content_state.
   */
  public void restoreState(Parcelable parcelable) {

  }

  public Parcelable saveState() {
    return null;
  }

  @Override
  public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    super.dispatchRestoreInstanceState(container);
    // The state is read after the children are restored. A null entry means nothing was saved, so
    // restoreState never receives null.
    Parcelable state = container.get(R.id.stateful_view_content_state);
    if (state != null)
      restoreState(state);
  }

  @Override
  public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    super.dispatchSaveInstanceState(container);
    // The entry is stored even when saveState returns null; the restore path above skips that
    // case.
    container.put(R.id.stateful_view_content_state, saveState());
  }

  public final List<View> getContent() {
    // The list is rebuilt on every call, so callers get a snapshot that does not reflect children
    // added later.
    ArrayList<View> content = new ArrayList<>(1);
    for (int i = 0, l = getChildCount(); i < l; i++) {
      View kid = getChildAt(i);
      // Children are compared by identity; state views not yet created are null and match no
      // child.
      if (kid != errorView && kid != placeholderView && kid != progressBar)
        content.add(kid);
    }
    return content;
  }

  public ProgressBar progressBar;
  public ErrorStatusView errorView;
  public boolean placeholderCreated;
  public View placeholderView;

  public final ProgressBar getProgressBar() {
    if (progressBar == null) {
      progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
      progressBar.setVisibility(GONE);
      // The view starts hidden at zero alpha, so its first fade-in starts from fully transparent.
      progressBar.setAlpha(0.0f);

      addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
    return progressBar;
  }

  public boolean errorVisible;

  public final ErrorStatusView getErrorView() {
    if (errorView == null) {
      // createErrorView may be overridden; its result is added once and reused on later calls.
      errorView = createErrorView();
      errorView.setVisibility(GONE);
      errorView.setAlpha(0.0f);

      addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
    return errorView;
  }

  public ErrorStatusView createErrorView() {
    ErrorStatusView errorView = new ErrorStatusView(getContext());
    errorView.setBig(true);
    return errorView;
  }

  public View createPlaceholderView() {
    return null;
  }

  public final View getPlaceholderView() {
    // placeholderCreated records that createPlaceholderView was already asked, so a null result is
    // not requested again on every call.
    if (!placeholderCreated) {
      placeholderCreated = true;
      placeholderView = createPlaceholderView();
      if (placeholderView != null) {
        placeholderView.setVisibility(GONE);
        placeholderView.setAlpha(0.0f);
        addView(placeholderView);
      }
    }

    return placeholderView;
  }

  public boolean loading;
  public boolean placeholderVisible;

  public final void animateVisibility(View view, boolean visible, Function0<Boolean> visibleGetter, Function1<? super Boolean, Unit> visibleSetter) {
    // The tracked flag, not the view's own visibility, decides whether anything changes. A request
    // that matches the flag does nothing, so repeated calls do not restart fades.
    if (visibleGetter.invoke() != visible) {
      view.animate().cancel();

      // Fades run only while the view is attached to a window; a detached view jumps straight to
      // its final alpha and visibility.
      if (view.getWindowToken() != null) {
        ViewPropertyAnimator animator = view.animate();
        if (visible) {
          // The view is made visible before the fade-in, and its hide listener is removed, so an
          // earlier fade-out cannot set it to GONE afterward.
          view.setVisibility(VISIBLE);
          animator.setListener(null);
        } else {
          animator.setListener(new HideOnEndListener(visibleGetter, view));
        }

        animator.alpha(visible ? 1 : 0);
      } else if (visible) {
        view.setAlpha(1.0f);
        view.setVisibility(VISIBLE);
      } else {
        view.setAlpha(0.0f);
        view.setVisibility(GONE);
      }

      // The flag is updated at once, before any fade ends, so HideOnEndListener checks against the
      // newest request.
      visibleSetter.invoke(visible);
    }
  }

  public final boolean isErrorVisible() {
    return errorVisible;
  }

  public final boolean isProgressVisible() {
    return loading;
  }

  public final void setErrorVisible(boolean v) {
    // Hiding a view that was never created does nothing, so a hide request never creates the view.
    if (v || errorView != null) {
      LinearLayout errorView = getErrorView();
      errorView.setEnabled(v);

      animateVisibility(errorView, v, new Function0<Boolean>() {
        @Override
        public Boolean invoke() {
          return errorVisible;
        }
      }, new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean aBoolean) {
          errorVisible = aBoolean;
          return Unit.INSTANCE;
        }
      });
      if (v) {
        // Calls with false never call back into the other setters, so this mutual hiding stops
        // after one level.
        setProgressVisible(false);
        setPlaceholderVisible(false);
      }
    }
  }

  public final void setProgressVisible(boolean v) {
    if (v || progressBar != null) {
      ProgressBar progressBar = getProgressBar();
      progressBar.setEnabled(v);

      animateVisibility(progressBar, v, new Function0<Boolean>() {
        @Override
        public Boolean invoke() {
          return loading;
        }
      }, new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean aBoolean) {
          loading = aBoolean;
          return Unit.INSTANCE;
        }
      });
      if (v) {
        setErrorVisible(false);
        setPlaceholderVisible(false);
      }
    }
  }

  public final void setPlaceholderVisible(boolean v) {
    if (v || placeholderView != null) {
      View placeholderView = getPlaceholderView();
      if (placeholderView != null) {
        placeholderView.setEnabled(v);

        animateVisibility(placeholderView, v, new Function0<Boolean>() {
          @Override
          public Boolean invoke() {
            return placeholderVisible;
          }
        }, new Function1<Boolean, Unit>() {
          @Override
          public Unit invoke(Boolean aBoolean) {
            placeholderVisible = aBoolean;
            return Unit.INSTANCE;
          }
        });
      } else if (v) {
        throw new IllegalStateException("Cannot show placeholder view, since getPlaceholderView() returned null");
      }

      if (v) {
        setErrorVisible(false);
        setProgressVisible(false);
      }
    }
  }
}
