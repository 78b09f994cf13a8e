/*
 * Chooses a state key from an optional rating: the unrated key when the rating is null and the
 * rated key otherwise, whatever its value. A zero rating therefore still counts as rated.
 */
package app.list.actions2;

import java.math.BigDecimal;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingStateKey extends Lambda<String> implements Function2<WorkContext, BigDecimal, String> {

        public final static RatingStateKey INSTANCE = new RatingStateKey();

        public RatingStateKey() {
            super(2);
        }

        public final String invoke(WorkContext $receiver, BigDecimal rating) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            return rating == null
                    ? RatingStates.UNRATED
                    : RatingStates.RATED;
        }
    }
