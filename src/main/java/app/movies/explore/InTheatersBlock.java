/*
 * Builds the explore block description for movies now in theaters in a given country. The result
 * pairs the in-theaters block type with a set holding only the movie entity type uid, and with a
 * parameter map whose single entry stores the country under "country". The shared INSTANCE is
 * stateless.
 */
package app.movies.explore;

import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.WorkContext;
import app.explore.ExploreBlock2;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.Map;

public final class InTheatersBlock extends Lambda<ExploreBlock2> implements Function2<WorkContext, String, ExploreBlock2> {
    public static final InTheatersBlock INSTANCE = new InTheatersBlock();

    public InTheatersBlock() {
        super(2);
    }

    @Override
    public final ExploreBlock2 invoke(WorkContext workContext, String str) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        ExploreBlockType.StaticExploreBlockType type = ExploreBlockType.StaticExploreBlockType.IN_THEATERS;
        // Only the movie entity type is included, so the block is limited to movies.
        LinkedHashSet set = ViewUtils.setOf(Movie.Companion.getEntityTypeUid());
        Intrinsics.checkNotNullExpressionValue(set, "SetUtils.set(Movie.entityTypeUid)");
        // The string is used unchecked; a null country becomes the map's value.
        Map map = kotlin.collections.MapsKt.mapOf(new Pair<>("country", str));
        return new ExploreBlock2(type, set, map);
    }
}
