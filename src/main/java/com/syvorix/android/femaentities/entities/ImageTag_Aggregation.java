/*
 * Tags an Image with a Person through an entity extending ReadOnlyEntity. It also implements
 * ImageProvider, so code that only needs an image can take it without knowing this type. Its
 * attributes are built once against the shared Companion and read per instance via attr, and the
 * Companion holds the class, the type identifier and the uid factory.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.accessor.ImageProvider;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.jvm.internal.Reflection;

public final class ImageTag_Aggregation extends ReadOnlyEntity
        implements ImageProvider {

	/**
	 * Must precede IMAGE and PERSON, since static initializers run in textual order and would
	 * otherwise pass null.
	 */
	public static final Companion Companion = new Companion();
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	public static final AttributeTypeMetadata<Image> IMAGE
			= ViewUtils.entityAttribute(Companion, "Image", Image.Companion, EntityConfig.fiveDaysMillis, "image", false, false, 0.0, null, false, 496);
	public static final AttributeTypeMetadata<Person> PERSON
			= ViewUtils.entityAttribute(Companion, "Entity", Person.Companion, EntityConfig.fiveDaysMillis, "person", false, false, 0.0, null, false, 496);

	public ImageTag_Aggregation(String uid) {
		super(uid, Companion);
	}

	/**
	 * Overrides the ImageProvider method, so its signature is fixed by that interface, whereas
	 * getPerson belongs to this class alone.
	 */
	@Override
	public Attribute<Image> getImage() {
		return attr(IMAGE);
	}

	public final Attribute<Person> getPerson() {
		return attr(PERSON);
	}

	public static final class Companion extends EntityType2<ImageTag_Aggregation> {
        public Companion() {
            super(
                Reflection.getOrCreateKotlinClass(ImageTag_Aggregation.class), "40878096-3856-11e6-9853-0q5jEpGfPqrcJbsRRgxbxqA9",
                (uid) -> new ImageTag_Aggregation(uid)
            );
        }

		public final AttributeTypeMetadata<Image> getIMAGE() {
			return ImageTag_Aggregation.IMAGE;
		}

		public final AttributeTypeMetadata<Person> getPERSON() {
			return ImageTag_Aggregation.PERSON;
		}

	}

}
