/*
 * Builds the table of default attribute values, keyed by attribute metadata, that UserDefaults
 * reads through its lazy field. Each call to invoke first calls EntityConfig.touchEntityClasses.
 * It then reads each key from its entity's Companion and pairs it with a default: EmptySet for the
 * collection-valued User attributes, Boolean flags, the EMPTY option objects, the current Instant,
 * or null. Every call returns a newly built map, so a caller that caches it keeps the values from
 * that one call.
 */
package app.core;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.ConsumedEpisode;
import com.syvorix.android.femaentities.entities.ConsumedEpisodeOptions;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo;
import com.syvorix.android.femaentities.entities.EveryfadSettings;
import com.syvorix.android.femaentities.entities.ExploreBlock;
import com.syvorix.android.femaentities.entities.Filter;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.Sorter;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserShowOptions;
import com.syvorix.android.femaentities.entities.VideoSourceType;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Instant;

import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

public final class DefaultAttributesBuilder extends Lambda<Map<AttributeTypeMetadata<? extends Object>, ? extends Object>> implements Function0<Map<AttributeTypeMetadata<? extends Object>, ? extends Object>> {
    /**
     * Shared instance that UserDefaults wraps in kotlin lazy, so its map is built the first time
     * getDefaults is used.
     */
    public static final DefaultAttributesBuilder INSTANCE = new DefaultAttributesBuilder();

    public DefaultAttributesBuilder() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public Map<AttributeTypeMetadata<? extends Object>, ? extends Object> invoke() {
        // Runs before any Companion getter below, because Java evaluates the mapOf arguments only
        // after this statement completes.
        EntityConfig.INSTANCE.touchEntityClasses();
        // Lookups use the keys' equals and hashCode. A null value is a real default and differs
        // from an absent key: UserDefaults.load returns null for User.AVATAR but throws for an
        // attribute that is not listed here. The ADD_TIME value is the Instant read while this
        // argument list is evaluated, not the time of any later lookup.
        return MapsKt.mapOf(
                new Pair(User.Companion.getEPISODE_WATCH_SESSIONS(), EmptySet.INSTANCE),
                new Pair(User.Companion.getCONSUMED_EPISODES(), EmptySet.INSTANCE),
                new Pair(User.Companion.getSHOW_OPTIONS(), EmptySet.INSTANCE),
                new Pair(User.Companion.getCONSUMED_MOVIES(), EmptySet.INSTANCE),
                new Pair(User.Companion.getREVIEW_POSTS(), EmptySet.INSTANCE),
                new Pair(User.Companion.getLISTS(), EmptySet.INSTANCE),
                new Pair(User.Companion.getPERSONAL_NOTES(), EmptySet.INSTANCE),
                new Pair(User.Companion.getPREFERRED_IMAGES(), EmptySet.INSTANCE),
                new Pair(User.Companion.getPREFERRED_COLORS(), EmptySet.INSTANCE),
                new Pair(User.Companion.getIS_ADMIN(), Boolean.FALSE),
                new Pair(User.Companion.getAVATAR(), null),
                new Pair(User.Companion.getEVERYFAD_SETTINGS(), null),
                new Pair(ConsumedEntity.Companion.getADD_TIME(), Instant.now()),
                new Pair(ConsumedEpisode.Companion.getCONSUMED_EPISODE_OPTIONS(), ConsumedEpisodeOptions.Companion.getEMPTY()),
                new Pair(ConsumedMovie.Companion.getCONSUMED_MOVIE_OPTIONS(), ConsumedMovieOptions.Companion.getEMPTY()),
                new Pair(EveryfadSettings.Companion.getMOVIE_WATCH_HISTORY_ENTITIES_DISPLAY_OPTIONS(), null),
                new Pair(EveryfadSettings.Companion.getSHOW_NEXT_TO_WATCH_DIVIDE_AIRED(), Boolean.TRUE),
                new Pair(EveryfadSettings.Companion.getSHOW_NEXT_TO_WATCH_SORTING_TYPE(), null),
                new Pair(EveryfadSettings.Companion.getSHOW_NEXT_TO_WATCH_SUGGESTED_ENABLED(), Boolean.TRUE),
                new Pair(UserShowOptions.Companion.getLAST_SHOW_ORDERING(), null),
                new Pair(UserShowOptions.Companion.getLAST_WATCH_SESSION(), null),
                new Pair(UserShowOptions.Companion.getFORCED_NOTIFICATIONS(), null),
                new Pair(ListUser_Aggregation.Companion.getDISPLAY_OPTIONS(), null),
                new Pair(Sorter.Companion.getEXTRA(), null),
                new Pair(ExploreBlock.Companion.getEXTRA(), null),
                new Pair(Filter.Companion.getEXTRA(), null),
                new Pair(ConsumedVideoSourceInfo.Companion.getSOURCE_TYPE(), VideoSourceType.StaticVideoSourceType.PHYSICAL.getEntity()),
                new Pair(ConsumedVideoSourceInfo.Companion.getSOURCE_TYPE(), VideoSourceType.StaticVideoSourceType.STREAMING.getEntity())
        );
    }
}
