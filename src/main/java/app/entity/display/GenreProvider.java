/*
 * Display configuration for genres, which use the EntityAttributes and DefaultObjectTypeInfo
 * defaults through a member-less GenreHandler.
 */
package app.entity.display;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.Genre;

import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.ui.consumption3.DefaultObjectTypeInfo;

public class GenreProvider extends DefaultObjectTypeInfo<Genre> {
	public static class GenreHandler extends EntityAttributes<Genre> {
	}
	
	@NonNull
	@Override
	public PropertyModel<Genre> createEntityList(@NonNull final Class<? extends Genre> objectType) {
		// Returns a new handler per call regardless of the requested subtype.
		return new GenreHandler();
	}
}
