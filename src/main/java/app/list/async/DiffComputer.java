package app.list.async;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.view.main.MainThread;

import k3.u.d.k;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diffs the snapshot old list against the uniquified new list on a worker thread. The result is
 * posted back tagged with its submission generation.
 */
public final class DiffComputer implements Runnable {
    public final List<?> oldList;
    public final List<?> newList;
    public final int generation;
    public final AsyncDiffer differ;

    @Override
    public final void run() {
        MainThread.assertWorkerThread();
        ListDiffCallback listDiffCallback = new ListDiffCallback(this.oldList, this.newList, this.differ.diffCallback);
        int oldListSize = listDiffCallback.oldList.size();
        int newListSize = listDiffCallback.newList.size();
        ArrayList<k.g> snakes = new ArrayList<>();
        ArrayList<k.f> ranges = new ArrayList<>();
        // This is a work stack of sub-ranges still to diff. It starts with the whole of both
        // lists.
        ranges.add(new k.f(0, oldListSize, 0, newListSize));
        // Myers' diff: forward and backward furthest-reaching paths, centred on max
        int max = Math.abs(oldListSize - newListSize) + (oldListSize + newListSize);
        // Both arrays are indexed max + diagonal. For example, old 3 and new 5 give max 2 + 8 = 10
        // and arrays of 20, so diagonals -10 to 9 fit.
        int n = max * 2;
        int[] forward = new int[n];
        int[] backward = new int[n];
        // Ranges that produced no snake are kept here and reused as later left halves, to avoid
        // allocation.
        ArrayList<k.f> recycledRanges = new ArrayList<>();
        while (!ranges.isEmpty()) {
            // Last in, first out: the left half is pushed before the right, so the right half is
            // processed next.
            final k.f range = ranges.remove(ranges.size() - 1);
            final int oldStart = range.a;
            final int oldEnd = range.b;
            final int newStart = range.c;
            final int newEnd = range.d;
            final int oldSize = oldEnd - oldStart;
            final int newSize = newEnd - newStart;
            k.g snake;
            findSnake:
            {
                // A range that is empty on either side has no snake. It is recycled and
                // contributes nothing.
                if (oldSize >= 1 && newSize >= 1) {
                    final int delta = oldSize - newSize;
                    // For example, sizes 3 and 5 give dLimit (3 + 5 + 1) / 2 = 4.
                    final int dLimit = (oldSize + newSize + 1) / 2;
                    // Only the band this range can touch is reset. With max 10 and dLimit 4 that
                    // is forward[5..14]. Backward uses the same band shifted by delta (-2 gives
                    // [3..12]) and starts at oldSize, because backward paths begin at the range
                    // end.
                    final int fillStart = max - dLimit - 1;
                    final int fillEnd = max + dLimit + 1;
                    Arrays.fill(forward, fillStart, fillEnd, 0);
                    Arrays.fill(backward, fillStart + delta, fillEnd + delta, oldSize);
                    // With an odd size difference the paths can first meet only after a forward
                    // step; with an even one, only after a backward step. So overlap is tested on
                    // one side only.
                    final boolean checkInForward = delta % 2 != 0;
                    int d = 0;
                    nextD:
                    while (d <= dLimit) {
                        final int minDiagonal = -d;
                        int diagonal = minDiagonal;
                        boolean reverse;
                        while (true) {
                            if (diagonal > d) {
                                // no overlap going forward, walk the backward diagonals
                                int backDiagonal = minDiagonal;
                                while (true) {
                                    if (backDiagonal > d) {
                                        d++;
                                        continue nextD;
                                    }
                                    final int shifted = backDiagonal + delta;
                                    int x;
                                    boolean removal;
                                    // Backward diagonals are centred on delta. At the upper edge a
                                    // path can only come from below, and at the lower edge only
                                    // from above. Otherwise it comes from whichever neighbour
                                    // reached further back (smaller x).
                                    if (shifted != d + delta) {
                                        if (shifted != minDiagonal + delta) {
                                            int center = max + shifted;
                                            if (backward[center - 1] < backward[center + 1]) {
                                                x = backward[max + shifted - 1];
                                                removal = false;
                                            } else {
                                                x = backward[max + shifted + 1] - 1;
                                                removal = true;
                                            }
                                        } else {
                                            x = backward[max + shifted + 1] - 1;
                                            removal = true;
                                        }
                                    } else {
                                        x = backward[max + shifted - 1];
                                        removal = false;
                                    }
                                    int y = x - shifted;
                                    // Walks the snake backwards while items match by identity,
                                    // never past the range's top-left corner.
                                    for (; x > 0 && y > 0 && listDiffCallback.b(oldStart + x - 1, newStart + y - 1); x--, y--) {
                                    }
                                    final int index = max + shifted;
                                    backward[index] = x;
                                    // Overlap means the backward path has met or passed the
                                    // forward one on this diagonal. The snake then spans from
                                    // backward x to forward x.
                                    if (!checkInForward && shifted >= minDiagonal && shifted <= d && forward[index] >= backward[index]) {
                                        snake = new k.g();
                                        snake.b = (snake.a = backward[index]) - shifted;
                                        snake.c = forward[index] - backward[index];
                                        snake.d = removal;
                                        reverse = true;
                                        break;
                                    }
                                    backDiagonal += 2;
                                }
                                break;
                            }
                            int x;
                            boolean removal;
                            // At diagonal -d the step must be an insertion from d+1, with x
                            // unchanged. At d it must be a removal from d-1, giving x + 1. In
                            // between, the further-reaching neighbour wins.
                            if (diagonal != minDiagonal) {
                                if (diagonal != d) {
                                    int center = max + diagonal;
                                    if (forward[center - 1] < forward[center + 1]) {
                                        x = forward[max + diagonal + 1];
                                        removal = false;
                                    } else {
                                        x = forward[max + diagonal - 1] + 1;
                                        removal = true;
                                    }
                                } else {
                                    x = forward[max + diagonal - 1] + 1;
                                    removal = true;
                                }
                            } else {
                                x = forward[max + diagonal + 1];
                                removal = false;
                            }
                            int y = x - diagonal;
                            // Extends along matching items, bounded by the range size.
                            for (; x < oldSize && y < newSize && listDiffCallback.b(oldStart + x, newStart + y); x++, y++) {
                            }
                            final int index = max + diagonal;
                            forward[index] = x;
                            // Keeps scanning unless this point lies on a diagonal the backward
                            // pass covers and has reached or passed it.
                            if (!checkInForward || diagonal < delta - d + 1 || diagonal > delta + d - 1 || forward[index] < backward[index]) {
                                diagonal += 2;
                                continue;
                            }
                            snake = new k.g();
                            snake.b = (snake.a = backward[index]) - diagonal;
                            snake.c = forward[index] - backward[index];
                            snake.d = removal;
                            reverse = false;
                            break;
                        }
                        snake.e = reverse;
                        break findSnake;
                    }
                    // Reached only if no overlap is found within dLimit, which the message ties to
                    // data changing during the diff.
                    throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
                }
                snake = null;
            }
            if (snake != null) {
                // Zero-length snakes still split the range, but they are not recorded.
                if (snake.c > 0) {
                    snakes.add(snake);
                }
                // Snake coordinates are relative to the range. Shifting them makes them absolute
                // list positions.
                snake.a += range.a;
                snake.b += range.c;
                k.f left;
                if (recycledRanges.isEmpty()) {
                    left = new k.f();
                }
                else {
                    left = recycledRanges.remove(recycledRanges.size() - 1);
                }
                left.a = range.a;
                left.c = range.c;
                // The left half ends where the snake starts. After a forward step, that step's one
                // insertion or removal is excluded from it.
                if (snake.e) {
                    left.b = snake.a;
                    left.d = snake.b;
                }
                else if (!snake.d) {
                    left.b = snake.a;
                    left.d = snake.b - 1;
                }
                else {
                    left.b = snake.a - 1;
                    left.d = snake.b;
                }
                ranges.add(left);
                // The right half reuses this range object and starts after the snake. After a
                // backward step it also skips that step's one item.
                if (snake.e) {
                    if (!snake.d) {
                        range.a = snake.a + snake.c;
                        range.c = snake.b + snake.c + 1;
                    }
                    else {
                        range.a = snake.a + snake.c + 1;
                        range.c = snake.b + snake.c;
                    }
                }
                else {
                    range.a = snake.a + snake.c;
                    range.c = snake.b + snake.c;
                }
                ranges.add(range);
            }
            else {
                recycledRanges.add(range);
            }
        }
        Collections.sort(snakes, k.a);
        final k.c result = new k.c(listDiffCallback, snakes, forward, backward, true);

        Intrinsics.checkExpressionValueIsNotNull(result, "DiffUtil.calculateDiff(\n\u2026                        )");
        final AsyncDiffer asyncDiffer = this.differ;
        // The result is applied only if this generation is still current when it reaches the main
        // thread.
        asyncDiffer.mainThreadExecutor.execute(new ResultRunnable(asyncDiffer, true, result, this));
    }

    public DiffComputer(List oldList, List newList, int generation, AsyncDiffer differ, List submittedList) {
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
        this.differ = differ;
    }
}
