/*
 * Singleton work type for worked-on entries that have no department. Its label is a constant
 * observable holding the common "other" string resource.
 */
package app.person.mapping;

import app.util.ViewUtils;
import app.core.StringResources2;
import data.result.transform.FlowKt;

public final class DefaultWorkType extends WorkType {
    public static final DefaultWorkType INSTANCE = new DefaultWorkType();

    public DefaultWorkType() {
        // The resource string is read once, when INSTANCE is created during class initialization.
        super(FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.utils_common_other)), null);
    }
}
