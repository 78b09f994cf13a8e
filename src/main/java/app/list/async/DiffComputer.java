/*
 * Background step of a diff: compares two list snapshots with DiffUtil and hands the result to the
 * differ's main-thread executor for application.
 */
package app.list.async;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.view.main.MainThread;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class DiffComputer implements Runnable {
    public final List<?> oldList;
    public final List<?> newList;
    /**
     * Generation captured at submission; ResultRunnable compares it with the differ's counter to
     * decide whether the result is stale.
     */
    public final int generation;
    public final AsyncDiffer differ;

    @Override
    public final void run() {
        MainThread.assertWorkerThread();
        ListDiffCallback listDiffCallback = new ListDiffCallback(this.oldList, this.newList, this.differ.diffCallback);
        // The true argument enables move detection, so reordered items are reported as moves
        // rather than as a removal plus an insertion.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(listDiffCallback, true);

        Intrinsics.checkExpressionValueIsNotNull(result, "DiffUtil.calculateDiff(\n\u2026                        )");
        final AsyncDiffer asyncDiffer = this.differ;
        asyncDiffer.mainThreadExecutor.execute(new ResultRunnable(asyncDiffer, true, result, this));
    }

    public DiffComputer(List oldList, List newList, int generation, AsyncDiffer differ, List submittedList) {
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
        this.differ = differ;
    }
}
