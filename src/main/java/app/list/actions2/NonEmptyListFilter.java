/*
 * Reports whether a list of report reasons has any entries. The stateless INSTANCE is what turns
 * the enabled-reason list into the report performer flag for entities that are not posts.
 */
package app.list.actions2;

import java.util.List;

import app.report.ReportReason;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyListFilter  extends Lambda<Boolean> implements Function2<WorkContext, List<? extends ReportReason>, Boolean> {
        public final static NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

        public NonEmptyListFilter() {
            super(2);
        }

        public final Boolean invoke(WorkContext $receiver, List<? extends ReportReason> rr) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // A null list fails this check rather than being treated as empty.
            Intrinsics.checkNotNullParameter(rr, "rr");
            return !rr.isEmpty();
        }
    }
