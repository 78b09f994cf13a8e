/*
 * Expresses whether a review post exists as a number: 0L for a null post and 1L for any other. The
 * shared INSTANCE keeps no state between calls.
 */
package app.list.actions2;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ReviewPost;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewPresence extends Lambda<Long> implements Function2<WorkContext, ReviewPost, Long> {

        public final static ReviewPresence INSTANCE = new ReviewPresence();

        public ReviewPresence() {
            super(2);
        }

        public final Long invoke(WorkContext $receiver, ReviewPost rp) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            return rp == null
                    ? 0L
                    : 1L;
        }
    }
