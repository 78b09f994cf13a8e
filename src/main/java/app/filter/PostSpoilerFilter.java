package app.filter;

import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.Entity;
import app.explore.GenericFilter;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the posts whose spoiler mark equals isSpoiler: false keeps only posts without spoilers.
 * Any entity that is not a post never matches.
 */
public final class PostSpoilerFilter extends Filter2 {

    public final boolean isSpoiler;

    public PostSpoilerFilter(boolean isSpoiler) {
        // The FilterType uid of this filter type is not known to the app; its type id stands in.
        super("post_spoiler", "post_spoiler");
        this.isSpoiler = isSpoiler;
    }

    @Override
    public GenericFilter createMetadata() {
        return new GenericFilter(femaFilterTypeId, isSpoiler);
    }

    @Override
    public Observable<Boolean> matches(User user, Entity entity) {
        if (entity instanceof Post) {
            return ((Post) entity).isSpoiler().mapSafe(new SpoilerMatch());
        }
        return FlowKt.attributeOfValue(Boolean.FALSE);
    }

    private final class SpoilerMatch extends Lambda<Boolean> implements Function2<WorkContext, Boolean, Boolean> {

        SpoilerMatch() {
            super(2);
        }

        @Override
        public Boolean invoke(WorkContext context, Boolean spoiler) {
            // A post without the mark counts as no spoiler.
            return (spoiler != null && spoiler) == isSpoiler;
        }
    }

    public static final class PostSpoilerFilterFactory implements Filter2.Factory<Filter2> {

        public static final PostSpoilerFilterFactory INSTANCE = new PostSpoilerFilterFactory();

        /**
         * The stored value is the spoiler mark kept, a Boolean.
         */
        @Override
        public Filter2 create(Object content) {
            return new PostSpoilerFilter((Boolean) content);
        }
    }
}
