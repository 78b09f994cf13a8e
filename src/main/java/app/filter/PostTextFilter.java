package app.filter;

import com.syvorix.android.femaentities.entities.ReviewPost;
import com.syvorix.android.femaentities.entities.TraktComment;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.Entity;
import app.explore.GenericFilter;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the posts that have a written text (hasText true), or those with none (false), e.g. the
 * reviews that are more than a rating. Any other entity never matches.
 */
public final class PostTextFilter extends Filter2 {

    public final boolean hasText;

    public PostTextFilter(boolean hasText) {
        // The FilterType uid of this filter type is not known to the app; its type id stands in.
        super("post_text", "post_text");
        this.hasText = hasText;
    }

    @Override
    public GenericFilter createMetadata() {
        return new GenericFilter(femaFilterTypeId, hasText);
    }

    @Override
    public Observable<Boolean> matches(User user, Entity entity) {
        Observable<String> text;
        if (entity instanceof ReviewPost) {
            text = ((ReviewPost) entity).getText();
        } else if (entity instanceof TraktComment) {
            text = ((TraktComment) entity).getPlainComment();
        } else {
            return FlowKt.attributeOfValue(Boolean.FALSE);
        }
        return text.mapSafe(new TextMatch());
    }

    private final class TextMatch extends Lambda<Boolean> implements Function2<WorkContext, String, Boolean> {

        TextMatch() {
            super(2);
        }

        @Override
        public Boolean invoke(WorkContext context, String text) {
            return (text != null && !text.trim().isEmpty()) == hasText;
        }
    }

    public static final class PostTextFilterFactory implements Filter2.Factory<Filter2> {

        public static final PostTextFilterFactory INSTANCE = new PostTextFilterFactory();

        /**
         * The stored value is whether a text is required, a Boolean.
         */
        @Override
        public Filter2 create(Object content) {
            return new PostTextFilter((Boolean) content);
        }
    }
}
