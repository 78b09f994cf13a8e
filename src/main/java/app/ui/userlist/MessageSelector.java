/*
 * Chooses the text that the empty-list placeholder shows. A true flag yields a new field holding
 * the filter-too-strict string resource. A false flag yields the message field given at
 * construction. PlaceholderFactory maps its hasItems observable through this.
 */
package app.ui.userlist;

import app.core.StringResources2;
import app.dataflow.Field2;
import app.data.async.WorkContext;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageSelector extends Lambda<Field2<? extends String>> implements Function2<WorkContext, Boolean, Field2<? extends String>> {
    public final Field2 message;

    public MessageSelector(Field2 field2) {
        super(2);
        this.message = field2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Field2<? extends String> invoke(WorkContext workContext, Boolean bool) {
        // bool is unboxed before anything else, so a null Boolean throws NullPointerException
        // here.
        boolean booleanValue = bool.booleanValue();
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        if (booleanValue) {
            // In UserListView the flag is true when the unfiltered entities are non-empty, so an
            // empty display then points at the filter rather than at an empty list.
            return ParcelUtil.findOrCreateField(ViewUtils.getString(StringResources2.everyfad_filter_too_strict));
        }
        return this.message;
    }
}
