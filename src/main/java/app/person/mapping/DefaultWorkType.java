package app.person.mapping;

import app.core.StringResources2;
import data.result.transform.FlowKt;

/**
 * Type for works without a department. As a singleton it compares equal by identity.
 */
public final class DefaultWorkType extends WorkType {
    public static final DefaultWorkType INSTANCE = new DefaultWorkType();

    public DefaultWorkType() {
        super(FlowKt.attributeOfValue(j3.a.a.a.e.v3(StringResources2.utils_common_other)), null);
    }
}
