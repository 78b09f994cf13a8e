/*
 * List subtype with per-user attributes for its owner, for a default list type per service, and
 * for the set of EntityUserList_Aggregation records tied back to it. Each accessor takes a User
 * and tags the attribute with UserKt.getTag, so a null user and a user without a tag both map to
 * the empty tag. ENTITIES is a reverse set built from EntityUserList_Aggregation's USER_LIST
 * attribute, so UserList's static initialisation reads that metadata.
 */
package com.syvorix.android.femaentities.entities;

import app.data.async.Observable;
import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.TaggedAttribute;

import app.util.ViewUtils;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class UserList extends List {
    public static final UserList.Companion COMPANION = new UserList.Companion((DefaultConstructorMarker)null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final UserList.Companion Companion = COMPANION;
    public static final AttributeTypeMetadata<User> OWNER;
    public static final AttributeTypeMetadata<EveryfadServiceSupportedDefaultListType> DEFAULT_LIST_TYPE_FOR_SERVICE;
    public static final AttributeTypeMetadata<Set<EntityUserList_Aggregation>> ENTITIES;
    public Observable<? extends Map<Entity, EntityUserList_Aggregation>> entitiesAggregationMap;
    public Observable<? extends Set<? extends Entity>> entitiesNotAggr;
    /**
     * Written as java.util.List because the plain name List here resolves to the superclass in
     * this package.
     */
    public Observable<? extends java.util.List<EntityUserList_Aggregation>> sortedEntitiesAggregation;

    /**
     * Passing null is allowed, because UserKt.getTag turns it into the empty tag "".
     */
    public final TaggedAttribute<EveryfadServiceSupportedDefaultListType> defaultListTypeForService(User user) {
        return this.attr(DEFAULT_LIST_TYPE_FOR_SERVICE, UserKt.getTag(user));
    }

    public final TaggedAttribute<Set<EntityUserList_Aggregation>> entities(User user) {
        return this.attr(ENTITIES, UserKt.getTag(user));
    }

    public final TaggedAttribute<User> owner(User user) {
        return this.attr(OWNER, UserKt.getTag(user));
    }

    public UserList(String uid) {
        super(uid, COMPANION);
    }

    static {
        // Both attributes here pass true as the second boolean, as all four UserPreferredImage
        // attributes do; both classes read these values as per-user TaggedAttribute instances.
        OWNER = ViewUtils.referenceAttribute(COMPANION, "Owner", User.COMPANION, EntityConfig.fiveDaysMillis, "owner", false, true,
                0.0, null, false, 464);
        DEFAULT_LIST_TYPE_FOR_SERVICE = ViewUtils.basicReferenceAttribute(COMPANION, "DefaultListTypeForService",
                EveryfadServiceSupportedDefaultListType.COMPANION, EntityConfig.fiveDaysMillis, "default_list_type_for_service", false,
                true, 0.0, null, 208);
        // The reverse set is keyed on EntityUserList_Aggregation's USER_LIST metadata, which is
        // read here while UserList is being initialised.
        AttributeTypeMetadata<UserList> userList = EntityUserList_Aggregation.COMPANION.getUSER_LIST();
        ENTITIES = ViewUtils.reverseSetAttribute(COMPANION, "Entities", userList, EntityConfig.fiveDaysMillis, "entities", 0.0, null, 48);
    }

    public static final class Companion extends EntityType2<UserList> {
        public Companion() {
            // List.COMPANION goes first to match the List superclass, the same way
            // Certification.COMPANION does for TvCertification.
            super(List.COMPANION, Reflection.getOrCreateKotlinClass(UserList.class), "81c717c2-4c4e-11e8-be93-jJE5XHeG9rhhID0DthduTUri", UserListFactory.INSTANCE);
        }

        public final AttributeTypeMetadata<User> getOWNER() {
            return UserList.OWNER;
        }

        public final AttributeTypeMetadata<EveryfadServiceSupportedDefaultListType> getDEFAULT_LIST_TYPE_FOR_SERVICE() {
            return UserList.DEFAULT_LIST_TYPE_FOR_SERVICE;
        }

        public final AttributeTypeMetadata<Set<EntityUserList_Aggregation>> getENTITIES() {
            return UserList.ENTITIES;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
