/*
 * Function that builds a transition name from viewRole and a content id joined by "___", e.g.
 * "avatar" and "42" give "avatar___42"; a null id yields viewRole alone.
 */
package ui.transition.holder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewRolePrefixer extends Lambda<String> implements Function1<String, String> {
    public final String viewRole;

    public ViewRolePrefixer(String str) {
        super(1);
        this.viewRole = str;
    }

    @Override
    public String invoke(String str) {
        String contentId = str;
        Intrinsics.checkParameterIsNotNull(this.viewRole, "viewRole");
        return contentId != null ? this.viewRole + "___" + contentId : this.viewRole;
    }
}
