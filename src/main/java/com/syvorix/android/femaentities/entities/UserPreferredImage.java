/*
 * Entity that links an entity, a user, an image type and an image, each read per user through
 * tagged attributes. The static block builds four reference attributes, and the allowed types for
 * the entity attribute come from UserPreferredImageEntityProvider. Each accessor reads one of
 * these attributes, tagged with UserKt.getTag of the User passed in. Companion exposes the
 * metadata, and getInstance hands uid lookup to the Companion.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.TaggedAttribute;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class UserPreferredImage extends Entity {
    /**
     * Must stay above the static block, which passes it to every attribute builder when the class
     * is initialised.
     */
    public static final UserPreferredImage.Companion COMPANION = new UserPreferredImage.Companion((DefaultConstructorMarker)null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final UserPreferredImage.Companion Companion = COMPANION;
    public static final AttributeTypeMetadata<Entity> ENTITY;
    public static final AttributeTypeMetadata<User> USER;
    public static final AttributeTypeMetadata<ImageType> IMAGE_TYPE;
    public static final AttributeTypeMetadata<Image> IMAGE;

    public final TaggedAttribute<Entity> entity(User user) {
        return this.attr(ENTITY, UserKt.getTag(user));
    }

    /**
     * The User argument only chooses the tag through UserKt.getTag; the User returned is the
     * attribute's stored value, and nothing in this code ties that value to the argument.
     */
    public final TaggedAttribute<User> user(User user) {
        return this.attr(USER, UserKt.getTag(user));
    }

    public final TaggedAttribute<ImageType> imageType(User user) {
        return this.attr(IMAGE_TYPE, UserKt.getTag(user));
    }

    public final TaggedAttribute<Image> image(User user) {
        return this.attr(IMAGE, UserKt.getTag(user));
    }

    public UserPreferredImage(String uid) {
        super(uid, COMPANION);
    }

    static {
        // ENTITY, USER and IMAGE_TYPE use EntityConfig.sixtyDaysMillis while IMAGE uses
        // fiveDaysMillis; all four pass the same flags and the same trailing 464.
        ENTITY = ViewUtils.entityAttribute(COMPANION, "Entity", EntityConfig.sixtyDaysMillis, "entity",
                ViewUtils.entitiesFromConstraints(UserPreferredImageEntityProvider.INSTANCE), false, true, 0.0, null, false, 464);
        USER = ViewUtils.referenceAttribute(COMPANION, "User", User.COMPANION, EntityConfig.sixtyDaysMillis, "user", false, true, 0.0, null,
                false, 464);
        IMAGE_TYPE = ViewUtils.referenceAttribute(COMPANION, "ImageType", ImageType.COMPANION, EntityConfig.sixtyDaysMillis, "image_type",
                false, true, 0.0, null, false, 464);
        IMAGE = ViewUtils.referenceAttribute(COMPANION, "Image", Image.COMPANION, EntityConfig.fiveDaysMillis, "image", false, true,
                0.0, null, false, 464);
    }

    public static final class Companion extends EntityType2<UserPreferredImage> {
        public Companion() {
            super(Reflection.getOrCreateKotlinClass(UserPreferredImage.class), "29fa355b-42b5-11ea-8273-61ezsFSMJHJYfXVnGlu3QnZF", UserPreferredImageFactory.INSTANCE);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Getters for Kotlin-style callers; they return the same metadata that the static fields
         * hold.
         */
        public final AttributeTypeMetadata<Entity> getENTITY() {
            return UserPreferredImage.ENTITY;
        }

        public final AttributeTypeMetadata<Image> getIMAGE() {
            return UserPreferredImage.IMAGE;
        }

        public final AttributeTypeMetadata<ImageType> getIMAGE_TYPE() {
            return UserPreferredImage.IMAGE_TYPE;
        }

        public final AttributeTypeMetadata<User> getUSER() {
            return UserPreferredImage.USER;
        }
    }

    /**
     * The UserPreferredImage with the given uid, from the entity pool.
     */
    public static UserPreferredImage getInstance(String uid) {
        // Delegates to the EntityType2 lookup on COMPANION, typed as UserPreferredImage because
        // Companion is an EntityType2 of UserPreferredImage.
        return COMPANION.getInstance(uid);
    }
}
