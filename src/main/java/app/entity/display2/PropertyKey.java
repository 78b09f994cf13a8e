/*
 * Names the entity properties that a PropertyModel can be asked for by key. Each constant passes
 * two strings, and the constructor stores the second in both fields. So lookupKey and
 * defaultTransitionRoleId always hold the same value, and both are null for SELECTED, COLOR,
 * ACTIONS and OPEN_ACTION.
 */
package app.entity.display2;

public enum PropertyKey {
    NAME("name", "ENTITY_NAME"),
    OVERVIEW("overview", "ENTITY_OVERVIEW"),
    POSTER("poster", "ENTITY_MAIN_POSTER"),
    BACKDROP("backdrop", "ENTITY_MAIN_BACKDROP"),
    YEAR("year", "ENTITY_YEAR"),
    RUNTIME("runtime", "ENTITY_RUNTIME"),
    SUBTITLE("subtitle", "ENTITY_SUBTITLE"),
    LOGO("logo", "ENTITY_MAIN_LOGO"),
    TAGLINE("tagline", "ENTITY_TAGLINE"),
    CERTIFICATION("certification", "ENTITY_CERTIFICATION"),
    RATING("rating", "ENTITY_RATING"),
    RELEASE_DATE("release_date", "ENTITY_RELESE_DATE"),
    CONSUMPTION_DATE("consumption_date", "CONSUMPTION_DATE"),
    ADD_TIME("add_time", "ADD_TIME"),
    STATUS("status", "STATUS"),
    SELECTED("selected", null),
    COLOR("color", null),
    ACTIONS("actions", null),
    OPEN_ACTION("open_action", null);


    /**
     * Always equal to defaultTransitionRoleId, since both come from the same constructor argument.
     */
    public final String lookupKey;

    /**
     * The transition role of the property's view (its internal key); null for properties that
     * have none.
     */
    public final String defaultTransitionRoleId;

    /**
     * Only internalKey is assigned; refKey is not kept in any field.
     */
    PropertyKey(String refKey, String internalKey) {
        this.lookupKey = internalKey;
        this.defaultTransitionRoleId = internalKey;
    }

}
