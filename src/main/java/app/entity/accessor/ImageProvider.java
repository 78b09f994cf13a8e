package app.entity.accessor;

import app.entity.Attribute;
import com.syvorix.android.femaentities.entities.Image;

/**
 * An interface for fetching the image of a media
 *
 */
public abstract interface ImageProvider {
	/**
	 * Unlike the other providers, this takes no user and returns an Attribute.
	 */
	public abstract Attribute<Image> getImage();
}
