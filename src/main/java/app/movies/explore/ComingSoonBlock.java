/*
 * Builds the explore block description for upcoming movies in one country. It combines the
 * coming-soon block type, a set holding only the movie entity type uid, and a parameter map with a
 * single "country" entry. The shared INSTANCE has no fields, so one object serves every call.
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

public final class ComingSoonBlock extends Lambda<ExploreBlock2> implements Function2<WorkContext, String, ExploreBlock2> {
    public static final ComingSoonBlock INSTANCE = new ComingSoonBlock();

    public ComingSoonBlock() {
        super(2);
    }

    @Override
    public final ExploreBlock2 invoke(WorkContext workContext, String str) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        ExploreBlockType.StaticExploreBlockType type = ExploreBlockType.StaticExploreBlockType.COMING_SOON;
        // The set limits the block to movies and holds exactly one uid.
        LinkedHashSet set = ViewUtils.setOf(Movie.Companion.getEntityTypeUid());
        Intrinsics.checkNotNullExpressionValue(set, "SetUtils.set(Movie.entityTypeUid)");
        // The country string is not checked, so whatever arrives, null included, is stored under
        // the "country" key.
        Map map = kotlin.collections.MapsKt.mapOf(new Pair<>("country", str));
        return new ExploreBlock2(type, set, map);
    }
}
