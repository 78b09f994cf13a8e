/*
 * Defines one shared WorkType whose attribute is built from the localized actor string, with no
 * second value.
 */
package app.person.mapping;

import app.core.StringResources2;
import data.result.transform.FlowKt;
import app.util.ViewUtils;

public final class ActorSection extends WorkType {

    public static final ActorSection INSTANCE = new ActorSection();

    public ActorSection() {
        super(FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_common_actor)), null);
    }

}
