/*
 * Applies a finished diff on the main thread if the differ's generation still matches the one the
 * DiffComputer captured. It calls onPreElementsChange, stores the new list, dispatches the
 * DiffResult to the adapter and then calls onPostElementsChange; otherwise it does nothing.
 */
package app.list.async;

import java.util.List;

import app.view.main.MainThread;

import androidx.recyclerview.widget.DiffUtil;

public final class ResultRunnable implements Runnable {
    public final boolean synchronous;
    public final DiffUtil.DiffResult result;
    public final DiffComputer computer;
    public final AsyncDiffer differ;

    @Override
    public final void run() {
        MainThread.assertMainThread();
        // The synchronous flag decides whether the check and the update run under the differ's
        // lock. DiffComputer always passes true, which stops a concurrent submitList from changing
        // the generation between the check and the update.
        if (synchronous) {
            synchronized (this.differ) {
                if (this.computer.differ.generation == this.computer.generation) {
                    AsyncDiffer asyncDiffer = this.computer.differ;
                    List newList = this.computer.newList;
                    MainThread.assertMainThread();
                    final List previousList = asyncDiffer.currentList;
                    asyncDiffer.onPreElementsChange.invoke(previousList, newList);
                    // Assigned before dispatchUpdatesTo, so anything reading currentList during
                    // the notifications sees the new list.
                    asyncDiffer.currentList = newList;
                    this.result.dispatchUpdatesTo(this.computer.differ.updateCallback);
                    asyncDiffer.onPostElementsChange.invoke(previousList, newList);
                }
            }
        }
        else {
            DiffComputer diffComputer = this.computer;
            AsyncDiffer asyncDiffer = diffComputer.differ;
            if (asyncDiffer.generation == diffComputer.generation) {
                List newList = diffComputer.newList;
                MainThread.assertMainThread();
                final List previousList = asyncDiffer.currentList;
                asyncDiffer.onPreElementsChange.invoke(previousList, newList);
                asyncDiffer.currentList = newList;
                this.result.dispatchUpdatesTo(this.computer.differ.updateCallback);
                asyncDiffer.onPostElementsChange.invoke(previousList, newList);
            }
        }
    }

    public ResultRunnable(AsyncDiffer differ, boolean synchronous, DiffUtil.DiffResult result, DiffComputer computer) {
        this.synchronous = synchronous;
        this.result = result;
        this.computer = computer;
        this.differ = differ;
    }
}
