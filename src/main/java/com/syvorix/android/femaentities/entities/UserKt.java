/*
 * Null-tolerant tag lookup: a null User and a User whose tag is null both yield "".
 */
package com.syvorix.android.femaentities.entities;

public final class UserKt {
    public static final String getTag(User $this$tag) {
        String tag = $this$tag != null ? $this$tag.getTag() : null;
        return tag != null ? tag : "";
    }
}
