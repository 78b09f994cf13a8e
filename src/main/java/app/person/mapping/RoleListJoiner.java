/*
 * Joins a list of role texts into one locale-aware string, using the context of the row view it
 * belongs to. An empty list yields null rather than an empty string.
 */
package app.person.mapping;

import app.data.async.WorkContext;
import app.i18n.ListPattern;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class RoleListJoiner extends Lambda<String> implements Function2<WorkContext, List<? extends CharSequence>, String> {
    /**
     * Only its context is used, and the list pattern needs that context to format for the current
     * locale.
     */
    public final WorkRowView view;

    public RoleListJoiner(WorkRowView view) {
        super(2);
        this.view = view;
    }

    @Nullable
    @Override
    public String invoke(WorkContext $receiver, List<? extends CharSequence> list) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(list, "it");
        // For example, one role gives a one-item list formatted by the narrow pattern, while no
        // roles give null so callers can tell that nothing is there.
        String res = !list.isEmpty() ? ListPattern.STANDARD_NARROW.format(this.view.getContext(), list) : null;

        return res;
    }
}
