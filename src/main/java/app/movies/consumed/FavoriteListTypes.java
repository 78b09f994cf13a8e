/*
 * Holds two fixed sets of default list types, built once when the class loads: one with only the
 * favorites list, and one with favorites plus the to-have list.
 */
package app.movies.consumed;

import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class FavoriteListTypes {
    public static final FavoriteListTypes instance = null;
    public static final Set<EveryfadServiceSupportedDefaultListType> favoritesOnly = SetsKt.setOf(EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_FAVORITES.getEntity());
    /**
     * The same favorites entity as favoritesOnly comes first, then to-have; Kotlin's vararg setOf
     * keeps this insertion order when iterated.
     */
    public static final Set<EveryfadServiceSupportedDefaultListType> favoritesAndToHave = SetsKt.setOf(new EveryfadServiceSupportedDefaultListType[]{EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_FAVORITES.getEntity(),
            EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_TO_HAVE.getEntity()});
}
