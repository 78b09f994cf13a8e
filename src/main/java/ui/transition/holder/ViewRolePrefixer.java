package ui.transition.holder;

import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Turns a content id into "role___id", or into the role alone when the id is null. For example,
 * "card" and "42" give "card___42".
 */
public final class ViewRolePrefixer extends k implements l<String, String> {
    public final String $viewRole;

    public ViewRolePrefixer(String str) {
        super(1);
        this.$viewRole = str;
    }

    @Override
    public String invoke(String str) {
        String contentId = str;
        j.f(this.$viewRole, "viewRole");
        return contentId != null ? this.$viewRole + "___" + contentId : this.$viewRole;
    }
}
