package app.entity.display2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Prefixes a name with the default transition role of the property, or returns null for a null name.
 */
public final class TransitionIdMapper extends Lambda<String> implements Function1<String, String> {

    public final PropertyKey property;

    @Override
    public String invoke(String name) {
        String transitionId = null;
        if (name != null) {
            String viewRole = this.property.defaultTransitionRoleId;
            // A non-null name on a property with no default role throws.
            if (viewRole == null) {
                throw new NullPointerException();
            }
            // For example, role "title" and name "42" give "title___42".
            transitionId = viewRole + "___" + name;
        }
        return transitionId;
    }

    public TransitionIdMapper(PropertyKey property) {
        super(1);
        this.property = property;
    }
}
