/*
 * Maps a Job to its uid string through the shared INSTANCE, which turns a work-role observable
 * into text.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Job;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JobUidLambda extends Lambda<String> implements Function2<WorkContext, Job, String> {

	public static final JobUidLambda INSTANCE = new JobUidLambda();

	public JobUidLambda() {
		super(2);
	}

	@Override
	public String invoke(WorkContext $receiver, Job job) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		// Only the receiver is null-checked, so a null job yields null instead of throwing.
		return job != null ? job.getUid() : null;
	}
}
