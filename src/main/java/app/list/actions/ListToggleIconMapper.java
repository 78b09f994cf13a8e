/*
 * Maps a default list type to the icon for adding an item to that list or removing it, with isAdd
 * choosing between two parallel if-chains. Each chain checks the same seven static entities in the
 * same order. Watchlists share one icon and both favorites lists share another, while the archive
 * list shows an archive icon when adding and an unarchive icon when removing. A null or
 * unrecognised type yields a null drawable and falls to a fallback icon that also depends on
 * isAdd, so invoke never returns null.
 */
package app.list.actions;

import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType.StaticEveryfadServiceSupportedDefaultListType;

import app.core.DrawableIds;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * ListActionIconFactory maps a user list's default list type through this; the WorkContext
 * argument is never read.
 */
public final class ListToggleIconMapper extends Lambda<Image2> implements Function2<WorkContext, EveryfadServiceSupportedDefaultListType, Image2> {

    /**
     * true selects add-style icons and false selects remove-style icons, in both the matched
     * chains and the fallback.
     */
    public final boolean isAdd;

    public ListToggleIconMapper(boolean isAdd) {
        super(2);
        this.isAdd = isAdd;
    }

    @Override
    public final Image2 invoke(WorkContext workContext, EveryfadServiceSupportedDefaultListType defaultListType) {
        SourceImage source = null;
        if (defaultListType != null) {
            DrawableSource drawableSource;
            // Read once into a local so both chains branch on the same value.
            boolean isAdd = this.isAdd;
            if (isAdd) {
                // Matching is by reference: only the exact instance from getEntity() hits a
                // branch, and an equal but separate object lands on the fallback icon.
                if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_WATCHLIST.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_bookmark_add_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_TO_HAVE.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_tohave_add_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_FAVORITES.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_favorite_add_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_WATCHLIST.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_bookmark_add_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FAVORITES.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_favorite_add_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_ARCHIVE.getEntity()) {
                    // Unlike the other add-mode entries, the archive list reuses the plain archive
                    // icon rather than an add-variant drawable.
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_archive_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FOLLOWING.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_following_add_black_24dp);
                } else {
                    // Null here is not an error; it routes to the isAdd-dependent fallback below.
                    drawableSource = null;
                }
            } else {
                if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_WATCHLIST.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_bookmark_remove_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_TO_HAVE.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_tohave_remove_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.MOVIESFAD_FAVORITES.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_favorite_remove_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_WATCHLIST.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_bookmark_remove_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FAVORITES.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_favorite_remove_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_ARCHIVE.getEntity()) {
                    // When removing, the archive list shows an unarchive icon, the counterpart to
                    // the archive icon used when adding.
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_unarchive_black_24dp);
                } else if (defaultListType == StaticEveryfadServiceSupportedDefaultListType.SERIESFAD_FOLLOWING.getEntity()) {
                    drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_following_remove_black_24dp);
                } else {
                    drawableSource = null;
                }
            }
            // Wraps the drawable under the same "source" key used across these mappers; a null
            // drawable stays null instead of being wrapped.
            source = drawableSource != null ? CommonHelpers.wrapWithKey(drawableSource, "source", drawableSource) : null;
        }
        if (source == null) {
            // Example: a null type with isAdd false leaves source null and returns
            // ic_remove_black_24dp; with isAdd true it returns ic_list_black_24dp.
            DrawableSource drawableSource = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), this.isAdd ? DrawableIds.ic_list_black_24dp : DrawableIds.ic_remove_black_24dp);
            source = CommonHelpers.wrapWithKey(drawableSource, "source", drawableSource);
        }
        return source;
    }
}
