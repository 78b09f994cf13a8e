/*
 * Supplies GenreSourceProvider as the genre property model, whatever entity type is requested.
 */
package app.entity.action;

import com.syvorix.android.femaentities.entities.Genre;

import app.entity.display.GenreProvider;
import app.entity.display2.PropertyModel;

public final class GenreSourceFactory extends GenreProvider {

    @Override
    public PropertyModel<Genre> createEntityList(Class<? extends Genre> entityType) {
        return new GenreSourceProvider();
    }
}
