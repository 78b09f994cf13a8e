/*
 * Maps a default list type to the icon shown for that list, building an Image2 from a
 * DrawableSource over the application resources. The type is compared against each known static
 * default-list entity in turn. Movie and series watchlists share one icon, both favorites lists
 * share another, and the to-have, archive and following lists get their own. A null type, or any
 * type not in the chain, falls through to a generic list icon, so invoke never returns null.
 */
package app.list.actions;

import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType;

import app.core.DrawableIds;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless two-argument Kotlin function; the WorkContext argument fits the Function2 shape but is
 * never read.
 */
public final class DefaultListIconMapper extends Lambda<Image2> implements Function2<WorkContext, EveryfadServiceSupportedDefaultListType, Image2> {

    /**
     * Holds no state, so this one shared instance can serve every caller.
     */
    public static final DefaultListIconMapper INSTANCE = new DefaultListIconMapper();

    public DefaultListIconMapper() {
        // The 2 passed to Lambda is the function's arity and must match Function2.
        super(2);
    }

    @Override
    public final Image2 invoke(WorkContext workContext, EveryfadServiceSupportedDefaultListType defaultListType) {
        Image2 image;
        if (defaultListType != null) {
            // Comparison is by reference, so only the exact instance returned by getEntity()
            // matches; an equal but separate object skips every branch and ends with the generic
            // list icon.
            if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_WATCHLIST.getEntity()) {
                DrawableSource drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_turned_in_black_24dp);
                // The drawable source is passed both as the wrapped value and under the "source"
                // key, as in every branch here.
                image = CommonHelpers.wrapWithKey(drawableSource, "source", drawableSource);
            } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_TO_HAVE.getEntity()) {
                DrawableSource drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_tohave_black_24dp);

                image = CommonHelpers.wrapWithKey(drawableSource, "source", drawableSource);
            } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_FAVORITES.getEntity()) {
                DrawableSource drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_favorite_black_24dp);
                image = CommonHelpers.wrapWithKey(drawableSource, "source", drawableSource);
            } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_WATCHLIST.getEntity()) {
                DrawableSource drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_turned_in_black_24dp);
                image = CommonHelpers.wrapWithKey(drawableSource, "source", drawableSource);
            } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FAVORITES.getEntity()) {
                DrawableSource drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_favorite_black_24dp);
                image = CommonHelpers.wrapWithKey(drawableSource, "source", drawableSource);
            } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_ARCHIVE.getEntity()) {
                DrawableSource drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_archive_black_24dp);
                image = CommonHelpers.wrapWithKey(drawableSource, "source", drawableSource);
            } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FOLLOWING.getEntity()) {
                DrawableSource drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_event_available_black_24dp);
                image = CommonHelpers.wrapWithKey(drawableSource, "source", drawableSource);
            } else {
                image = null;
            }
        } else {
            image = null;
        }
        // One fallback covers both the null type and an unmatched type; for example, a null type
        // leaves image null, and ic_list_black_24dp is returned.
        if (image == null) {
            DrawableSource drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_list_black_24dp);
            image = CommonHelpers.wrapWithKey(drawableSource, "source", drawableSource);
        }
        return image;
    }
}
