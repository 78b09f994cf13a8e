/*
 * Runs a setup flow. On creation it flattens the flow tree into an ordered list of entries, then
 * steps through that list, skipping any entry whose screen or enclosing group is unavailable.
 * showNext and showPrevious finish the activity once a step runs past either end, and a back press
 * is handed to the current screen. currentIndex and currentEntry hold the screen on display and
 * are where each step begins.
 */
package app.kit.android.setup;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import f.a.a.i.activity.TrackedAppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public abstract class SetupActivity2 extends TrackedAppCompatActivity {

    public List<ScreenEntry> entries = new ArrayList<>();

    public ScreenEntry currentEntry;

    /**
     * Starts at -1 before any screen is shown, so the first findNextIndex(1) begins at entry 0.
     */
    public int currentIndex = -1;

    public abstract FlowBuilder createFlow();

    @Override
    public void onBackPressed() {
        ScreenEntry entry = this.currentEntry;
        if (entry != null) {
            entry.screen.goBack(this);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(this.createFlow().index));
        FlowBuilder flow = this.createFlow();
        ArrayList<ScreenEntry> collection = new ArrayList<>();
        flow.collectScreens(flow, collection, new Stack<>());
        this.entries = collection;
        // entries must already be filled here. With an empty flow, findNextIndex returns 0, which
        // is not below the size of 0, so the activity finishes at once.
        this.showNext();
    }

    // Steps from the current screen until a screen is found whose own and parents' availability all hold.
    public final int findNextIndex(int step) {
        int nextIndex = this.currentIndex + step;

        int currentIndex;
        while ((currentIndex = nextIndex) >= 0 && currentIndex < this.entries.size()) {
            ScreenEntry entry = this.entries.get(currentIndex);
            boolean isAvailable = entry.screen.isAvailable();

            if (isAvailable) {
                Iterator<ScreenGroup> iterator = entry.parents.iterator();

                while (iterator.hasNext()) {
                    ScreenGroup parent = iterator.next();
                    if (!parent.isAvailable()) {
                        isAvailable = false;
                        break;
                    }
                }
            }

            if (isAvailable) {
                return currentIndex;
            }

            nextIndex += step;
        }

        // If no available entry is found, this returns the first out-of-range index reached: -1
        // when stepping back from 0, or entries.size() when stepping forward. showNext and
        // showPrevious treat that value as the end of the flow.
        return currentIndex;
    }

    public final void showScreen(int index) {
        this.currentIndex = index;
        this.currentEntry = this.entries.get(index);
        ScreenEntry entry = this.currentEntry;
        if (entry != null) {
            View view = entry.screen.createView(this);
            // The check fails only if createView itself moved the activity to another index, and
            // skipping the call keeps that later screen's view from being overwritten.
            if (this.currentIndex == index) {
                this.setContentView(view);
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void showNext() {
        int index = this.findNextIndex(1);
        if (index < this.entries.size()) {
            this.showScreen(index);
        } else {
            this.finish();
        }
    }

    public final void showPrevious() {
        int index = this.findNextIndex(-1);
        if (index >= 0) {
            this.showScreen(index);
        } else {
            this.finish();
        }
    }
}
