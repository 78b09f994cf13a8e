/*
 * Sets a view's transition name to the role-prefixed content id, through
 * ViewBindingsKt.setTransitionName fed with the contentId field mapped through ViewRolePrefixer.
 */
package ui.transition.holder;

import android.os.Build;
import android.view.View;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import view.binding.ViewBindingsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ViewRoleTagger {
    public static final void applyContentId(View $this$transitionViewRole, String viewRole, Field2<String> contentId) {
        Intrinsics.checkParameterIsNotNull(viewRole, "viewRole");
        Intrinsics.checkParameterIsNotNull(contentId, "contentId");
        // A null view or an API level below 21 makes the call do nothing, with no error.
        if ($this$transitionViewRole != null && Build.VERSION.SDK_INT >= 21) {
            Intrinsics.checkParameterIsNotNull(viewRole, "viewRole");
            Intrinsics.checkParameterIsNotNull(contentId, "contentId");
            ViewBindingsKt.setTransitionName($this$transitionViewRole, contentId.map(new ViewRolePrefixer(viewRole)));
        }
    }

    /** applyContentIdString under the name other callers use. */
    public static final void tag(View view, String viewRole, String contentId) {
        applyContentIdString(view, viewRole, contentId);
    }

    public static final void applyContentIdString(View $this$transitionViewRole, String viewRole, String contentId) {
        Intrinsics.checkParameterIsNotNull(viewRole, "viewRole");
        // A plain string is wrapped into a Field2 by ParcelUtil.findOrCreateField, so both entry
        // points share applyContentId.
        applyContentId($this$transitionViewRole, viewRole, ParcelUtil.findOrCreateField(contentId));
    }
}
