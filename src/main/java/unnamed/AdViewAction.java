/*
 * A Kotlin Function0 whose action is fixed at construction by an integer kind and an owner object,
 * which each branch casts to AdContainerView before use, so the owner must be one.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import app.ads.banner.AdContainerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Runs one of two actions on an ad container, selected by kind:
// 0 clears the ad and schedules a relayout, 1 fades in and attaches the ad view.
public final class AdViewAction extends Lambda<Unit> implements Function0<Unit> {
    @Override public final Unit invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                View view;
                // Nothing happens when there is no ad view; the container's visibility and shown
                // flag stay unchanged.
                if ((view = ((AdContainerView) this.owner).getAdView()) != null) {
                    view.setAlpha(0);
                    view.animate().alpha(1);
                    ((AdContainerView) this.owner).adIsShown.setValue(true);
                    // Attach only when the view has no parent, so a view already inside the inner
                    // layout is not added twice.
                    if (view.getParent() == null) {
                        ((AdContainerView) this.owner).getInner().addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    }
                    ((AdContainerView) this.owner).getInner().setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
        } else {
            ((AdContainerView) this.owner).clearAd();
            final AdContainerView view = (AdContainerView) this.owner;
            // The delay is in milliseconds, so 60_000 runs the relayout task after one minute.
            view.postDelayed(view.relayoutTask, 60_000);
            return Unit.INSTANCE;
        }
    }

    public final int kind; public final Object owner;
    public AdViewAction(int kind, Object owner) { super(0); this.kind = kind; this.owner = owner; }
}
