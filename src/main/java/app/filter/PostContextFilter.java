package app.filter;

import com.syvorix.android.femaentities.entities.ReviewPost;
import com.syvorix.android.femaentities.entities.TraktComment;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import app.explore.GenericFilter;
import data.result.transform.FlowKt;

/**
 * Keeps the posts of one kind: "review" keeps the users' reviews (ReviewPost), "trakt_comment"
 * the Trakt comments. The reviews list asks the server for the "review" kind.
 */
public final class PostContextFilter extends Filter2 {

    public static final String REVIEW = "review";
    public static final String TRAKT_COMMENT = "trakt_comment";

    /**
     * The kind of post kept, e.g. "review".
     */
    public final String context;

    public PostContextFilter(String context) {
        // The FilterType uid of this filter type is not known to the app; its type id stands in.
        super("post_context", "post_context");
        this.context = context;
    }

    @Override
    public GenericFilter createMetadata() {
        return new GenericFilter(femaFilterTypeId, context);
    }

    @Override
    public Observable<Boolean> matches(User user, Entity entity) {
        boolean matches = REVIEW.equals(context) ? entity instanceof ReviewPost
                : TRAKT_COMMENT.equals(context) && entity instanceof TraktComment;
        return FlowKt.attributeOfValue(matches);
    }

    public static final class PostContextFilterFactory implements Filter2.Factory<Filter2> {

        public static final PostContextFilterFactory INSTANCE = new PostContextFilterFactory();

        /**
         * The stored value is the kind of post, a String.
         */
        @Override
        public Filter2 create(Object content) {
            return new PostContextFilter((String) content);
        }
    }
}
