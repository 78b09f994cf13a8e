/*
 * Accepts posts whose subject equals a given entity, as an observable boolean. matches maps the
 * post's subject observable through SubjectMatch, which compares it with equals, via
 * Intrinsics.areEqual, against the stored subject. Non-post entities give a constant false. The
 * subject also goes to the PersonFilter superclass, along with the type id. SubjectFilterFactory's
 * create throws UnsupportedOperationException for every input.
 */
package app.filter;

import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.entity.Entity;
import app.entity.ReadOnlyEntity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubjectFilter extends PersonFilter<ReadOnlyEntity> {
    /** The subject that matching posts have. */
    public final ReadOnlyEntity subject;

    @Override
    public Observable<Boolean> matches(User user, Entity entity) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Only Post entities have a subject; anything else is a constant non-match.
        return entity instanceof Post
                ? ((Post) entity).getSubject().mapSafe(new SubjectMatch())
                : FlowKt.attributeOfValue(Boolean.FALSE);
    }

    private final class SubjectMatch extends Lambda<Boolean> implements Function2<WorkContext, Entity, Boolean> {

        SubjectMatch() {
            super(2);
        }

        @Override
        public final Boolean invoke(WorkContext $receiver, Entity it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // A null subject value throws here instead of counting as no match.
            Intrinsics.checkNotNullParameter(it, "it");
            return Intrinsics.areEqual(it, subject);
        }
    }

    public SubjectFilter(ReadOnlyEntity subject) {
        // The subject is handed to the superclass before the null check, so a null subject reaches
        // the superclass constructor before this constructor throws.
        super(subject, "post_subject", "b0810f32-654b-11e7-9ac7-iS1WOFubArfYfS76xMkWDMyc");
        Intrinsics.checkNotNullParameter(subject, "subject");
        this.subject = subject;
    }

    public static final class SubjectFilterFactory implements Filter2.Factory<Filter2> {

        public static final SubjectFilterFactory INSTANCE = new SubjectFilterFactory();

        @Override
        public Filter2 create(Object value) {
            throw new UnsupportedOperationException();
        }
    }
}
