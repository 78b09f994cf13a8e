/*
 * Adds to LinearLayout a layout check that also reports a layout pending on the parent.
 */
package app.ui.card;

import android.content.Context;
import android.view.ViewParent;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutRequestLinearLayout extends LinearLayout {
        public LayoutRequestLinearLayout(Context outerContext, Context context) {
            super(context);
        }

        // also reports a layout pending on the parent
        @Override
        public boolean isLayoutRequested() {
            boolean requested = super.isLayoutRequested();
            if (!requested) {
                if (this.getParent() != null) {
                    ViewParent parent = this.getParent();
                    Intrinsics.checkNotNullExpressionValue(parent, "parent");
                    requested = parent.isLayoutRequested();
                }
            }

            return requested;
        }
    }
