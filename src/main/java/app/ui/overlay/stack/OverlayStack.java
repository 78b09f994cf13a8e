/*
 * Keeps a stack of items whose views share one ContentContainerLayout under a single role, and
 * animates entries as they are pushed, popped, removed, hidden or shown again. push, pop and
 * remove first end or cancel running animations, then edit the entries list and queue entries in
 * four pending lists; processEntries walks down from the top to decide which entries stay visible.
 * onPreDraw, registered on the host's view tree at construction, builds the animations later: it
 * turns the pending lists, plus any shared-element transition between currentEntry and
 * previousEntry, into one AnimatorSet. Shared elements are captured as ViewInfoHolders from the
 * previous entry's view and drawn as snapshot views in per-layer overlay groups, started in a
 * staggered order by position. The real views are restored and the snapshots removed when the set
 * ends or is canceled.
 */
package app.ui.overlay.stack;

import app.util.ViewUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvorix.android.design.SingleViewAnimator;

import f.a.a.i.animation.TransitionUtils;
import f.a.a.i.animation.ViewEnableAnimatorListener;
import app.view.main.timing.FrameScheduler;
import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;
import app.ui.drawer.ContentContainerLayout;
import app.ui.transition.animator.AnimatorTracker;
import app.ui.transition.animator.FadeAnimators;
import app.ui.transition.animator.TransitionAnimators;
import ui.transition.holder.ViewInfoHolder;
import app.ui.widget.AfterLayoutFrameLayout;
import app.ui.widget.TouchableFrameLayout;
import app.util.CommonHelpers;
import androidx.collection.SparseArrayCompat;
import androidx.legacy.widget.Space;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * As an OnPreDrawListener, the stack builds its animations after the new layout is measured and
 * just before it draws; returning false from onPreDraw cancels that draw pass.
 */
public class OverlayStack<T> implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Every entry view and every overlay group is added here, each tagged with RoleLayoutParams
     * carrying a role and a layer.
     */
    public final ContentContainerLayout host;
    /**
     * Passed to every RoleLayoutParams for entry views; addToOverlay maps only roles 1, 4 and 6 to
     * an overlay role, and onPreDraw compares it with other children's roles.
     */
    public final int role;
    /**
     * Ordered from bottom to top: the last element is the top entry, and every add and remove
     * below works on the end of the list.
     */
    public final ArrayList<StackEntry> entries = new ArrayList<>();
    /**
     * activeAnimators holds each started AnimatorSet; isAnimating reads it and cancelAnimations
     * ends or cancels and clears it.
     */
    public final AnimatorTracker animators = new AnimatorTracker();
    /**
     * Holds every pair built by onPreDraw that has not finished; its size sets the stagger gap,
     * finishTransitionPair removes a pair and cancelAnimations clears the list.
     */
    public final List<TransitionPair> pairs = new ArrayList<>();
    /**
     * processEntries casts this to StackManager when it recreates a view or updates the top
     * screen's state, so a listener that reaches those paths must be a StackManager.
     */
    public StateListener<T> stateListener = null;
    /**
     * Used by push whenever the caller passes no style.
     */
    public final TransitionAnimators defaultStyle;

    /**
     * Newly pushed entries, given the style's appear animator in the next onPreDraw.
     */
    public final List<StackEntry> pendingShow = new ArrayList<>(1);
    /**
     * Popped top entries, given the style's disappear animator and removed from host when it ends.
     */
    public final List<StackEntry> pendingPop = new ArrayList<>(1);
    /**
     * Visible entries sent through hideEntry, given the style's fade-out animator and removed from
     * host when it ends.
     */
    public final List<StackEntry> pendingHide = new ArrayList<>(1);
    /**
     * Entries that processEntries made visible again, given the style's fade-in animator.
     */
    public final List<StackEntry> pendingRemove = new ArrayList<>(1);

    /**
     * Set together by push or pop when a shared-element transition should run, read and cleared by
     * the next onPreDraw, and cleared by cancelAnimations; currentEntry is always the entry whose
     * strategy and ids drive the transition.
     */
    public StackEntry currentEntry, previousEntry;
    /**
     * True when the scheduled transition comes from pop; it sets reverse on each pair and passes
     * forward = false to the strategy.
     */
    public boolean popTransition = false;

    /**
     * One FrameLayout per layer, made by addToOverlay and dropped by removeFromOverlays once it is
     * empty.
     */
    public final SparseArrayCompat<ViewGroup> overlays = new SparseArrayCompat<>(2);

    /**
     * An inner class, so item has the stack's own type T.
     */
    public class StackEntry {
        public final T item;
        /**
         * Not final because dismiss sets it to null to free the view and processEntries sets a new
         * one when the entry is shown again.
         */
        public View view;
        /**
         * In processEntries, true keeps the entry right below this one visible; false hides every
         * entry further down.
         */
        public final boolean animated;
        /**
         * Views that a finished forward transition left in this entry; when the entry is on top in
         * onPreDraw they fade in from alpha 0 and the set is cleared.
         */
        public final Set<View> hiddenViews = new HashSet<>();
        public final ViewTransitionStrategy transition;
        /**
         * Ids looked up in the previous entry's view to choose shared elements; null means no
         * shared-element transition for this entry.
         */
        public final Set<Integer> viewIds;
        /**
         * Ids that took part in a forward transition out of this entry; a pop transition only
         * animates views whose id is in the set of either entry.
         */
        public final Set<Integer> visibleIds = new HashSet<>(1);
        /**
         * Z order given to RoleLayoutParams; push reuses the top entry's layer, plus one when
         * raiseLayer is set.
         */
        public final int layer;
        public final TransitionAnimators style;
        /**
         * Multiplies the length of every animation built for this entry.
         */
        public final float durationScale;
        /**
         * Cleared only when the entry's disappear or fade-out animator ends or collectAnimator
         * removes the view at once; processEntries sets it again.
         */
        public boolean visible = true;

        public StackEntry(View view, T item, boolean animated, ViewTransitionStrategy transition, Set<Integer> viewIds, int layer, TransitionAnimators style, float durationScale) {
            this.view = view;
            this.item = item;
            this.animated = animated;
            this.transition = transition;
            this.viewIds = viewIds;
            this.layer = layer;
            this.style = style;
            this.durationScale = durationScale;
        }
    }

    /**
     * Listener calls happen on the main stack operations; processEntries also expects the listener
     * to be a StackManager.
     */
    public interface StateListener<T> {
        /** The item's view became visible in the stack. */
        void onStackShown(OverlayStack<T> stack, T item, View view);

        /** The item's view got hidden in the stack. */
        void onStackHidden(OverlayStack<T> stack, T item, View view);
    }

    /**
     * One shared element moving between two entries: snapshot is drawn in group, or in this
     * stack's overlays when group is null, and secondSnapshot only exists when a view of the lower
     * layer could cover the first one.
     */
    public static class TransitionPair {
        public View fromView;
        public View toView;

        public OverlayStack.StackEntry fromEntry, toEntry;
        /**
         * True from the moment the animator runs startTransitionViews until the animator ends or
         * is canceled.
         */
        public boolean started;

        public ViewInfoHolder fromInfo = null, toInfo = null;
        public View snapshot = null;
        public View secondSnapshot = null;
        public ViewGroup group = null;
        /**
         * Copied from popTransition; picks which holder is the start state, the alphas, the
         * duration and the interpolator.
         */
        public boolean reverse = false;
    }

    /**
     * Registering as a pre-draw listener makes every draw pass of the host's tree call onPreDraw,
     * which does nothing while all queues are empty.
     */
    public OverlayStack(ContentContainerLayout host, int role, TransitionAnimators defaultStyle) {
        this.host = host;
        this.role = role;
        this.defaultStyle = defaultStyle;
        this.host.getViewTreeObserver().addOnPreDrawListener(this);
    }

    /**
     * shouldPop is the number of top entries to drop before the push: the first goes to
     * pendingPop, the rest go through hideEntry; it must not exceed the number of entries or the
     * list lookup throws.
     */
    public void push(int shouldPop, T item, View view, boolean animated, boolean raiseLayer, ViewTransitionStrategy<?, ?, ? extends T> transitionStrategy, Set<Integer> ids, TransitionAnimators style, float durationScale) {
        // Ending, not canceling, makes every running animator jump to its final state and run its
        // end callbacks, so views are settled before the new entry is added.
        cancelAnimations(true);
        if (style == null) {
            style = defaultStyle;
        }

        if(shouldPop > 0){
            StackEntry topEntry = entries.get(entries.size() - 1);
            entries.remove(entries.size() - 1);
            pendingPop.add(topEntry);

            if(stateListener != null) {
                stateListener.onStackShown(this, topEntry.item, topEntry.view);
            }

            // Remove the remaining entries from the top
            for(int i = 1; i < shouldPop; ++ i) {
                // With shouldPop 3, one entry was already taken off above, so this loop runs twice
                // and takes the next two entries off the top.
                StackEntry entry = entries.get(entries.size() - 1);
                hideEntry(entry);
                entries.remove(entries.size() - 1);
            }
        }

        // An empty stack always starts at layer 0; otherwise, for example, a top entry at layer 2
        // gives 2, or 3 when raiseLayer is set.
        int nextLayer = 0;
        if(!entries.isEmpty()){
            nextLayer = entries.get(entries.size() - 1).layer;
            if(raiseLayer) {
                nextLayer++;
            }
        }

        StackEntry newEntry = new StackEntry(view, item, animated, transitionStrategy, ids, nextLayer, style, durationScale);
        newEntry.visible = true;

        entries.add(newEntry);
        // The view joins host at once so it is laid out before onPreDraw builds its appear
        // animator.
        host.addView(view, host.new RoleLayoutParams(role, newEntry.layer));
        pendingShow.add(newEntry);
        // A shared-element transition runs only for a plain push (nothing popped) onto at least
        // one entry, with a strategy and ids, on API 21 or later; onPreDraw throws below that.
        if(shouldPop == 0 && entries.size() > 1 && transitionStrategy != null && ids != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            previousEntry = entries.get(entries.size() - 2);
            currentEntry = newEntry;
            popTransition = false;
        }

        // Decides which lower entries stay visible now that a new top exists.
        processEntries();
    }

    /**
     * Removes the n top entries, with the top one animated out through pendingPop and the rest
     * sent through hideEntry; n must not exceed the number of entries.
     */
    public void pop(int n){
        // Zero or negative counts change nothing and leave running animations alone.
        if(n <= 0){
            return;
        }
        // Unlike push, running animators are canceled after the tracker listener is removed, so
        // they stop where they are.
        cancelAnimations(false);

        StackEntry topEntry = entries.get(entries.size() - 1);
        entries.remove(entries.size() - 1);

        // The entry that becomes the top after one pop; it is the target of any reverse
        // transition.
        StackEntry openEntry = null;
        if(entries.size() > 0){
            openEntry = entries.get(entries.size() - 1);
        }

        pendingPop.add(topEntry);
        if(stateListener != null) {
            stateListener.onStackShown(this, topEntry.item, topEntry.view);
        }

        // Remove the remaining entries from the top
        for(int i = 1; i < n; ++ i) {
            StackEntry entry = entries.get(entries.size() - 1);
            hideEntry(entry);
            entries.remove(entries.size() - 1);
        }

        // Runs before the transition fields are set; processEntries does not read them.
        processEntries();

        // A reverse transition runs only for a single pop onto a remaining entry, using the popped
        // entry's strategy and ids.
        if(n == 1 && openEntry != null && topEntry.transition != null && topEntry.viewIds != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            previousEntry = openEntry;
            currentEntry = topEntry;
            popTransition = true;
        }

        // Forces a draw pass so onPreDraw runs even when removing views causes no layout change.
        host.invalidate();
    }

    /**
     * Items are matched by identity (==), not equals; when the top item matches, the call becomes
     * an animated pop(1) and nothing lower is searched.
     */
    public void remove(T item){
        if(entries.isEmpty()){
            return;
        }
        StackEntry topEntry = entries.get(entries.size() - 1);
        if(topEntry.item == item){
            pop(1);
            return;
        }
        // Unlike pop, running animators are ended first, jumping them to their final state.
        cancelAnimations(true);

        for(int i = 0; i < entries.size(); ++ i){
            StackEntry entry = entries.get(i);
            // Every matching entry below the top is hidden and dropped, duplicates included.
            if(entry.item == item){
                hideEntry(entry);
                entries.remove(i);
                // Stepping back keeps the entry that shifted into index i from being skipped.
                --i;
            }
        }

        processEntries();

        host.invalidate();
    }

    /**
     * Frees the view of the first entry holding this item (by identity) so processEntries must
     * make a new one when it is shown again; no match changes nothing.
     */
    public void dismiss(T item) {
        for(int i = 0; i < entries.size(); ++ i){
            StackEntry entry = entries.get(i);
            if(entry.item == item) {
                // A visible entry still has its view in host, so freeing it is refused.
                if(entry.visible) {
                    throw new IllegalStateException("Item is visible, cannot dismiss it");
                }
                entry.view = null;
                // The hidden views belong to the freed view and would be stale.
                entry.hiddenViews.clear();
                break;
            }
        }
    }

    /**
     * Null when the stack is empty; otherwise the top entry's view.
     */
    public View getTopView() {
        if(entries.isEmpty()) {
            return null;
        }
        return entries.get(entries.size() - 1).view;
    }
    /**
     * Counts, from the bottom up, the invisible entries that still hold a view, stopping at the
     * first visible entry: for [hidden with view, hidden without view, visible, hidden with view]
     * it returns 1.
     */
    public int getInvisibleViewCount(){
        int result = 0;
        for(int i = 0; i < entries.size(); ++ i){
            StackEntry entry = entries.get(i);
            if(entry.visible) {
                break;
            }
            if(entry.view != null) {
                result++;
            }
        }
        return result;
    }
    /**
     * Walks like getInvisibleViewCount and returns the item of the lowest such entry; when that
     * count would be 0 it throws instead.
     */
    public T getInvisibleItem() {
        for(int i = 0; i < entries.size(); ++ i){
            StackEntry entry = entries.get(i);
            if(entries.get(i).visible) {
                break;
            }
            if(entry.view != null) {
                return entry.item;
            }
        }
        throw new IllegalStateException("There are not invisible Views. Check using getInvisibleViewCount");
    }

    /**
     * True while any started AnimatorSet is still tracked.
     */
    public boolean isAnimating(){
        return !animators.activeAnimators.isEmpty();
    }

    /**
     * Only scheduled work counts: no pending transition and no queued entries; animators that are
     * still running do not make this false.
     */
    public boolean isIdle() {
        return currentEntry == null && previousEntry == null && pendingShow.isEmpty() && pendingPop.isEmpty() && pendingRemove.isEmpty() && pendingHide.isEmpty();
    }

    /**
     * Groups are made lazily, one per layer, and each fills the host; every view gets its own
     * AfterLayoutFrameLayout wrapper of the given size, which removeFromOverlays later removes.
     */
    public final void addToOverlay(View view, int width, int height, int layer) {
        ViewGroup group = overlays.get(layer, null);
        if(group == null) {
            group = new FrameLayout(host.getContext());
            overlays.put(layer, group);

            // Map the container role to its overlay role
            int overlayRole;
            // Roles 1, 4 and 6 map to 2, 5 and 7; any other role throws, but only when a new group
            // has to be made.
            switch (role) {
                case 1:
                    overlayRole = 2;
                    break;
                case 4:
                    overlayRole = 5;
                    break;
                case 6:
                    overlayRole = 7;
                    break;
                default:
                    throw new IllegalArgumentException("The role " + role + " doesn't have an overlay equivalent!");
            }
            // The group keeps the layer it was made for, so it sorts with that layer's views under
            // the overlay role.
            host.addView(group, host.new RoleLayoutParams(overlayRole, layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        FrameLayout frameLayout = new AfterLayoutFrameLayout(view.getContext());
        frameLayout.addView(view, width, height);

        group.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Removes the wrapper from every group, then detaches each group that is left empty from host
     * and drops it from the map.
     */
    public final void removeFromOverlays(AfterLayoutFrameLayout view) {
        for(int i = 0; i < overlays.size(); ++ i){
            int key = overlays.keyAt(i);
            ViewGroup group = overlays.get(key);
            group.removeView(view);
            if(group.getChildCount() <= 0) {
                host.removeView(group);
                overlays.remove(key);
            }
        }
    }

    /**
     * Consumes any scheduled transition into pairs and snapshots, turns every pending queue into
     * animators, starts them as one set, and returns false when pairs were made so this frame is
     * skipped while the snapshots get ready.
     */
    @Override
    public boolean onPreDraw() {

        // Checks if we should start a ViewTransition
        List<TransitionPair> activePairs = null;
        // Chosen by the strategy; when null, snapshots go to this stack's own overlays.
        ViewGroup destinationOverlayGroup = null;

        // List of the destination views
        HashSet<View> destinationViews = null;

        // Sum of all X and Y of the center of the views
        int averageX = 0, averageY = 0, viewCount = 0;

        // Both fields are set together by push or pop, so either being null means no transition
        // was scheduled.
        if(currentEntry != null && previousEntry != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                throw new IllegalStateException();
            }

            // Get current and previous entry and reset them
            StackEntry current = currentEntry;
            StackEntry previous = previousEntry;
            // Clearing the fields before building means the transition is built once, even if a
            // later draw pass calls this again.
            currentEntry = null;
            previousEntry = null;

            // Check we have all parameters
            if(current.viewIds != null && current.transition != null && current.view != null && previous.view != null) {

                // Get the destination overlay
                destinationOverlayGroup = current.transition.getOverlayGroup(current.item, current.view);

                // Prepare the list of destination views
                destinationViews = new HashSet<>();
                // The group goes into destinationViews, which every appear, disappear and fade
                // animator receives.
                if(destinationOverlayGroup != null) {
                    destinationViews.add(destinationOverlayGroup);
                }

                // Prepare arguments for mapTransitionValues
                T from = current.item;
                View fromView = current.view;
                // The strategy gets forward = true for a push and false for a pop.
                boolean forward = !popTransition;
                HashSet<ViewInfoHolder> infoHashSet;

                if(current.viewIds == null) {
                    infoHashSet = new HashSet<>(0);
                }else{
                    infoHashSet = new HashSet<>(current.viewIds.size());

                    // Capture all ViewInfoHolders from the previous entry
                    HashSet<View> views = new HashSet<>(current.viewIds.size());
                    // Shared elements are always looked up in the previous entry's view: the
                    // covered entry on a push, the revealed entry on a pop.
                    View previousView = previous.view;
                    for (Integer viewId : current.viewIds) {
                        View view = previousView.findViewById(viewId);
                        if (view != null) {
                            views.add(view);
                        }
                    }
                    for (View view : views) {
                        // On a pop, views whose id neither entry recorded in visibleIds are left
                        // out.
                        if(popTransition && !(current.visibleIds.contains(view.getId()) || previous.visibleIds.contains(view.getId()))){
                            continue;
                        }
                        ViewInfoHolder holder;
                        // A view inside a TouchableFrameLayout is captured through that wrapper
                        // but keeps its own id and tag, and may add data of its own through
                        // ViewInfoCallback; any other view is captured with its children.
                        if (view.getParent() instanceof TouchableFrameLayout) {
                            holder = ViewInfoHolder.capture((View) view.getParent(), true);
                            holder.id = view.getId();
                            Object tag = ViewUtils.getTag(view);
                            if (tag != null) {
                                holder.putExtra("EXTRA_PRESENTED_OBJECT_TAG", tag);
                            }
                            if (view instanceof ViewInfoHolder.ViewInfoCallback) {
                                ((ViewInfoHolder.ViewInfoCallback) view).setupViewInfoHolder(holder);
                            }
                        } else {
                            holder = ViewInfoHolder.captureWithChildren(view);
                        }
                        infoHashSet.add(holder);
                    }
                }

                // Call mapTransitionValues and get all values
                Map<ViewInfoHolder, ViewInfoHolder> infoHolderMap = current.transition.mapTransitionValues(from, fromView, infoHashSet, forward);
                // Keys are the destination holders and values the source holders; a null map
                // builds no pairs, and an entry missing either holder is skipped.
                if (infoHolderMap != null) {
                    for (Map.Entry<ViewInfoHolder, ViewInfoHolder> entry : infoHolderMap.entrySet()) {
                        // Get and check from and to InfoHolders
                        ViewInfoHolder fromInfo = entry.getValue();
                        ViewInfoHolder toInfo = entry.getKey();
                        if(toInfo == null || fromInfo == null) {
                            continue;
                        }

                        // Get the snapshot from the ViewTransitionStrategy
                        View snapshot = current.transition.createTransitionView(current.item, fromInfo, forward);
                        // When the strategy makes no snapshot, that shared element gets no pair
                        // and no animation.
                        if (snapshot != null) {

                            // Remember the id in the previous entry if it's not a popTransition
                            if(!popTransition) {
                                // Recording the id on the covered entry lets a later pop animate
                                // the same element back.
                                previous.visibleIds.add(toInfo.id);
                            }

                            // Hide the snapshot
                            snapshot.setVisibility(View.INVISIBLE);

                            // Put all data in a TransitionPair object
                            TransitionPair pair = new TransitionPair();
                            pair.fromInfo = fromInfo;

                            pair.fromEntry = previous;
                            pair.toEntry = current;
                            pair.toInfo = toInfo;

                            pair.snapshot = snapshot;
                            pair.reverse = popTransition;

                            // Add the TransitionPair to this.pairs and save a reference for later usage
                            pairs.add(pair);
                            if (activePairs == null) {
                                activePairs = new ArrayList<>();
                            }
                            // Adds the source's center; for example a scaled top of 100,
                            // translationY of 20 and scaled height of 60 add 150, and the sums are
                            // divided by viewCount later.
                            averageY += fromInfo.getScaledTop() + fromInfo.translationY + fromInfo.getScaledHeight() / 2;
                            averageX += fromInfo.getScaledLeft() + fromInfo.translationX + fromInfo.getScaledWidth() / 2;
                            viewCount++;

                            // Add it to the list of active pairs of this onPreDraw call
                            activePairs.add(pair);

                            // If there is an overlay group available use it, otherwise use the overlay
                            // of this stack
                            pair.group = destinationOverlayGroup;
                            // The snapshot is sized to the source's scaled size, rounded to whole
                            // pixels, inside its own wrapper.
                            if (destinationOverlayGroup != null) {
                                // Create a FrameLayout wrapper, add the snapshot to it and the
                                // FrameLayout to the overlay group
                                FrameLayout frameLayout = new AfterLayoutFrameLayout(snapshot.getContext());
                                frameLayout.addView(snapshot, Math.round(fromInfo.getScaledWidth()), Math.round(fromInfo.getScaledHeight()));
                                destinationOverlayGroup.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            } else {
                                addToOverlay(snapshot, Math.round(fromInfo.getScaledWidth()),  Math.round(fromInfo.getScaledHeight()), current.layer);
                            }

                            // If the layer of the previous entry is different than the layer of the current entry,
                            // a view of the previous layer may cover the snapshot. In that case a second snapshot
                            // is added to the overlay of the previous layer.
                            if(previous.layer != current.layer) {
                                // Calculate the view position and bounds
                                final float top = Math.min(toInfo.locationInWindowY, CommonHelpers.lerp(toInfo.locationInWindowY, fromInfo.locationInWindowY, 0.2f));
                                // Top takes the smaller and bottom the larger of each destination
                                // edge and its lerp toward the source edge at 0.2, so the band is
                                // never smaller than the destination's own bounds.
                                final float bottom = Math.max(toInfo.getLocationBottom(), CommonHelpers.lerp(toInfo.getLocationBottom(), fromInfo.getLocationBottom(), 0.2f));

                                // Check if a view of the previous layer can cover up the snapshot
                                boolean present = false;
                                // Searches host's children for a view that could be drawn over the
                                // snapshot.
                                for(int i = 0; i < host.getChildCount(); ++ i) {
                                    // Get the view and layout params
                                    View view = host.getChildAt(i);
                                    if(!(view.getLayoutParams() instanceof ContentContainerLayout.RoleLayoutParams)) {
                                        continue;
                                    }
                                    ContentContainerLayout.RoleLayoutParams params = (ContentContainerLayout.RoleLayoutParams) view.getLayoutParams();

                                    // Check if the view is on the previous layer and has a role above this stack's role
                                    if(params.zOrder != previous.layer || params.role <= role) {
                                        continue;
                                    }

                                    // Check the top and bottom bounds of the view
                                    if(view.getTop() < bottom && view.getBottom() > top) {
                                        // Any vertical overlap counts: a view spanning 0 to 200
                                        // meets a band from 150 to 300.
                                        present = true;
                                        break;
                                    }
                                }

                                if(!present) {
                                    // The pair is already stored, so skipping here only leaves it
                                    // without a second snapshot.
                                    continue;
                                }

                                // Create a second snapshot on the previous layer
                                final View secondSnapshot = current.transition.createTransitionView(current.item, fromInfo, forward);
                                if(secondSnapshot != null) {
                                    secondSnapshot.setVisibility(View.INVISIBLE);
                                    pair.secondSnapshot = secondSnapshot;
                                    // The copy goes to the previous entry's layer so it is drawn
                                    // above the covering view.
                                    addToOverlay(secondSnapshot, Math.round(fromInfo.getScaledWidth()), Math.round(fromInfo.getScaledHeight()), previous.layer);
                                }
                            }
                        }
                    }
                }
            }
        }

        // With no pairs and no queued entries there is nothing to animate and the frame draws
        // normally.
        if(activePairs == null && pendingShow.isEmpty() && pendingPop.isEmpty() && pendingRemove.isEmpty() && pendingHide.isEmpty()) {
            return true;
        }
        ArrayList<Animator> animatorList = new ArrayList<>();
        List<Runnable> onAnimationEnd = new ArrayList<>();

        if(activePairs != null) {

            // The four collections are keyed by each pair's start holder and drive the stagger
            // step after the loop.
            ArrayList<ViewInfoHolder> fromViews = new ArrayList<>(activePairs.size());
            Map<ViewInfoHolder, Set<Animator>> viewAnimators = new HashMap<>(activePairs.size());
            Map<ViewInfoHolder, Set<View>> destinationAnimators = new HashMap<>(activePairs.size());
            Map<ViewInfoHolder, View> fromHierarchy = new HashMap<>(activePairs.size());

            // topEntryAppear turns true if any pair runs forward; the duration scale comes from
            // the first pair's destination entry.
            boolean topEntryAppear = false;
            boolean touchUp = false;
            float activeDurationScale = -1;

            for (TransitionPair pair : activePairs) {
                final View snapshot = pair.snapshot;
                pair.fromView = snapshot;
                final View secondSnapshot = pair.secondSnapshot;
                pair.toView = secondSnapshot;

                final ViewInfoHolder fromInfo = pair.fromInfo;
                final ViewInfoHolder toInfo = pair.toInfo;

                final StackEntry from = pair.fromEntry;
                final StackEntry to = pair.toEntry;

                // Get the from and to InfoHolders
                final ViewInfoHolder startCopy = pair.reverse ? fromInfo : toInfo;
                // Forward pairs animate from toInfo to fromInfo and reverse pairs the other way,
                // so startCopy and endCopy are the same objects as the pair's holders.
                final ViewInfoHolder endCopy = pair.reverse ? toInfo : fromInfo;

                topEntryAppear = topEntryAppear || !pair.reverse;
                if (activeDurationScale == -1) {
                    activeDurationScale = to.durationScale;
                }

                // Remove toInfo view from hiddenViews
                from.hiddenViews.remove(toInfo.view);

                // Check for a touch up animation
                touchUp = pair.reverse ? fromInfo.locationInWindowY < toInfo.locationInWindowY : toInfo.locationInWindowY < fromInfo.locationInWindowY;

                // Saved because the alpha fields of startCopy and endCopy are overwritten below
                // and restored at the end of the loop.
                final float toAlpha = toInfo.alpha;
                final float fromAlpha = fromInfo.alpha;

                final float toElevation = toInfo.elevation;
                final float fromElevation = fromInfo.elevation;

                float startAlpha;
                float endAlpha;
                float secondStartAlpha;
                float secondEndAlpha;

                // With two overlapping snapshots each takes 1 - sqrt(1 - a), so the two layers
                // together reach alpha a: for fromAlpha 0.75 each gets 0.5, and 1 - 0.5 × 0.5 =
                // 0.75.
                if (secondSnapshot != null) {
                    if (pair.reverse) {
                        startAlpha = (float) (1 - Math.sqrt(1 - fromAlpha));
                        endAlpha = 0;
                        secondStartAlpha = startAlpha;
                        secondEndAlpha = toAlpha;
                    } else {
                        endAlpha = (float) (1 - Math.sqrt(1 - fromAlpha));
                        startAlpha = 0;
                        secondEndAlpha = endAlpha;
                        secondStartAlpha = toAlpha;
                    }
                } else {
                    // With a single snapshot the alpha simply moves between the two captured
                    // values.
                    if (pair.reverse) {
                        startAlpha = fromAlpha;
                        endAlpha = toAlpha;
                    } else {
                        endAlpha = fromAlpha;
                        startAlpha = toAlpha;
                    }
                    secondStartAlpha = 0;
                    secondEndAlpha = 0;
                }

                // Set alpha
                startCopy.alpha = startAlpha;
                endCopy.alpha = endAlpha;

                // Hide the to view
                View toView = endCopy.view;
                // The real end view stays hidden while the snapshot moves; finishTransitionPair
                // makes the views visible again.
                if (toView != null) {
                    toView.setVisibility(View.INVISIBLE);
                }

                // Create a SingleViewAnimator
                SingleViewAnimator vta = new SingleViewAnimator(startCopy, endCopy, snapshot, fromInfo);

                // Create an animator from the view
                Animator animator = vta.createAnimator(() -> startTransitionViews(pair, snapshot, secondSnapshot, startCopy));

                // Reset the started flag when the animation ends or is canceled
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared both when the animator ends and when it is canceled.
                        pair.started = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        pair.started = false;
                    }
                });

                // Set duration and interpolator
                float transitionScale = vta.getTransitionScale();
                // Reverse pairs run 350 ms and forward pairs 400 ms, each times the transition
                // scale and the entry's duration scale: scale 1 and durationScale 1.5 give 525 ms
                // or 600 ms.
                if (pair.reverse) {
                    animator.setDuration(Math.round(transitionScale * 350F * to.durationScale));
                    animator.setInterpolator(TransitionAnimators.STANDARD_INTERPOLATOR);
                } else {
                    animator.setDuration(Math.round(transitionScale * 400F * to.durationScale));
                    animator.setInterpolator(TransitionAnimators.DECELERATE_INTERPOLATOR);
                }

                // Restore the views once the whole animation set ends
                onAnimationEnd.add(() -> finishTransitionPair(pair.reverse, toInfo, from, fromInfo, pair, snapshot, secondSnapshot));

                // Add the animator to the main list
                animatorList.add(animator);
                // The start holder is kept for sorting, together with its animators, the two real
                // views and the view to hide first.
                fromViews.add(startCopy);
                viewAnimators.put(startCopy, ViewUtils.setOf(animator));
                destinationAnimators.put(startCopy, ViewUtils.setOf(toInfo.view, fromInfo.view));
                fromHierarchy.put(startCopy, startCopy.view);


                // Create the second animator
                if (secondSnapshot != null) {
                    // Set alpha
                    startCopy.alpha = secondStartAlpha;
                    // The same holder objects are reused with the second snapshot's alphas to
                    // build its animator.
                    endCopy.alpha = secondEndAlpha;

                    // Create a SingleViewAnimator
                    vta = new SingleViewAnimator(startCopy, endCopy, secondSnapshot, fromInfo);

                    // Create an animator from the view
                    Animator secondAnimator = vta.createAnimator(null);

                    // Set duration and interpolator
                    transitionScale = vta.getTransitionScale();
                    if (pair.reverse) {
                        secondAnimator.setDuration(Math.round(transitionScale * 350F * to.durationScale));
                        secondAnimator.setInterpolator(TransitionAnimators.STANDARD_INTERPOLATOR);
                    } else {
                        secondAnimator.setDuration(Math.round(transitionScale * 400F * to.durationScale));
                        secondAnimator.setInterpolator(TransitionAnimators.DECELERATE_INTERPOLATOR);
                    }

                    // Add the animator to the main list
                    animatorList.add(secondAnimator);
                    // Both animators of a pair share one set, so the stagger delay below moves
                    // them together.
                    viewAnimators.get(startCopy).add(secondAnimator);
                }

                // Restore elevation and alpha
                toInfo.alpha = toAlpha;
                fromInfo.alpha = fromAlpha;

                toInfo.elevation = toElevation;
                fromInfo.elevation = fromElevation;
            }

            // touchUp holds only the last pair's value, and it chooses the direction of the
            // position sort.
            Collections.sort(fromViews, new ViewInfoHolder.ViewPositionComparator(!touchUp));

            // The base matches the per-pair duration: 400 if any pair runs forward, otherwise 350.
            final int baseDuration = topEntryAppear ? 400 : 350;
            if (activeDurationScale < 0) {
                throw new IllegalStateException();
            }
            // The gap counts every unfinished pair in this stack, not only the ones made in this
            // call.
            int gap = FadeAnimators.computeStagger(baseDuration * activeDurationScale, pairs.size());

            // Add a delay to the animators depending on their placement
            for (int i = 0; i < fromViews.size(); ++i) {
                // After sorting, the first holder starts at once with its view hidden; holder i
                // waits i × gap, so with a gap of 30 ms the third starts at 60 ms.
                if (i > 0) {
                    // Add a delay for all animators except the top most one
                    for (Animator animator : viewAnimators.get(fromViews.get(i))) {
                        animator.setStartDelay(i * gap);
                    }
                    // Collect the destination views of all but the topmost one
                    for (View view : destinationAnimators.get(fromViews.get(i))) {
                        if (view != null) {
                            // Only non-first pairs add their real views to destinationViews for
                            // the style animators.
                            destinationViews.add(view);
                        }
                    }
                } else {
                    View top = fromHierarchy.get(fromViews.get(i));
                    if (top != null) {
                        top.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // Null when no pair was made; otherwise the mean center, so centers at x 100 and 300 give
        // 200.
        final Float averageXFinal = (viewCount == 0 ? null : (((float) averageX) / ((float) (viewCount))));
        final Float averageYFinal = (viewCount == 0 ? null : (((float) averageY) / ((float) (viewCount))));
        // Appear and fade-in animators are added directly; disappear and fade-out animators go
        // through collectAnimator below, which removes the view when they finish.
        for(int i = 0; i < pendingShow.size(); ++ i) {
            StackEntry entry = pendingShow.get(i);
            Animator animator = pendingShow.get(i).style.createAppear(this, pendingShow.get(i).view, destinationViews, averageXFinal, averageYFinal, pendingShow.get(i).durationScale);
            if(animator != null) {
                animatorList.add(animator);
            }

        }
        // Each queue is cleared after use so the next draw pass does not animate the same entries
        // again.
        pendingShow.clear();
        for(int i = 0; i < pendingRemove.size(); ++ i) {
            StackEntry entry = pendingRemove.get(i);
            Animator animator = pendingRemove.get(i).style.createFadeIn(this, pendingRemove.get(i).view, destinationViews, averageXFinal, averageYFinal, pendingRemove.get(i).durationScale);
            if(animator != null) {
                animatorList.add(animator);
            }

        }
        pendingRemove.clear();
        for(int i = 0; i < pendingPop.size(); ++ i) {
            // autoHide true means a style returning no animator still gets an alpha fade to 0
            // before its view leaves host.
            collectAnimator(animatorList, pendingPop.get(i), pendingPop.get(i).style.createDisappear(this, pendingPop.get(i).view, destinationViews, averageXFinal, averageYFinal, pendingPop.get(i).durationScale), true);
        }
        pendingPop.clear();
        for(int i = 0; i < pendingHide.size(); ++ i) {
            collectAnimator(animatorList, pendingHide.get(i), pendingHide.get(i).style.createFadeOut(this, pendingHide.get(i).view, destinationViews, averageXFinal, averageYFinal, pendingHide.get(i).durationScale), true);
        }
        pendingHide.clear();

        if(entries.size() > 0) {
            StackEntry topEntry = entries.get(entries.size() - 1);
            // Views hidden by earlier forward transitions out of the top entry fade back in from
            // alpha 0.
            for(View view : topEntry.hiddenViews) {
                view.setAlpha(0);
                view.setVisibility(View.VISIBLE);

                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
                FadeAnimators.applyTiming(animator, true, topEntry.durationScale);
                animatorList.add(animator);
            }
            topEntry.hiddenViews.clear();
        }

        // With nothing to animate no set is started or tracked.
        if (!animatorList.isEmpty()) {
            AnimatorSet animatorSet = new AnimatorSet();

            if(activePairs != null) {
                // During a shared-element transition the scheduler is set to low priority only,
                // and the host stops clipping children so snapshots can draw outside their
                // parents; the listener undoes both.
                FrameScheduler.instance.setLowPriorityOnly(true);
                host.setClipChildren(false);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        host.setClipChildren(true);
                        // Runs each pair's finishTransitionPair, which restores the real views and
                        // removes the snapshots.
                        for(Runnable runnable : onAnimationEnd) {
                            runnable.run();
                        }
                        FrameScheduler.instance.setLowPriorityOnly(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Canceling takes the same cleanup path as ending.
                        onAnimationEnd(animation);
                    }
                });
            }

            animatorSet.playTogether(animatorList);
            animatorSet.start();
            // The tracker stays registered as a listener, so it can keep track of the set as it
            // ends.
            animators.activeAnimators.add(animatorSet);
            animatorSet.addListener(animators);
        }
        // False cancels this draw pass whenever pairs were made in this call.
        return activePairs == null;
    }
    /**
     * Called once the animator starts through the callback given to createAnimator: it marks the
     * pair started, shows both snapshots and hides the real view at the start position.
     */
    public static void startTransitionViews(TransitionPair pair, View snapshot, View secondSnapshot, ViewInfoHolder startCopy) {
        pair.started = true;

        snapshot.setVisibility(View.VISIBLE);

        if(secondSnapshot != null) {
            secondSnapshot.setVisibility(View.VISIBLE);
        }

        View hideAtStart = startCopy.view;
        if (hideAtStart != null) {
            hideAtStart.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks from the top down: the top entry is always visible, and each visible entry's animated
     * flag decides whether the next one down stays visible; once it is false, every lower entry
     * goes through hideEntry. With entries A, B, C where C is animated and B is not, C and B stay
     * visible and A is hidden.
     */
    public final void processEntries(){
        boolean shouldBeVisible = true;
        StackEntry top = null;
        ListIterator<StackEntry> iterator = entries.listIterator(entries.size());
        while(iterator.hasPrevious()){
            StackEntry entry = iterator.previous();
            if(top == null) {
                top = entry;
            }

            if(shouldBeVisible) {
                // Showing an entry again means a new view if dismiss freed it, then putting it
                // back into host.
                if(!entry.visible) {
                    entry.visible = true;
                    if(entry.view == null) {
                        if(stateListener == null) {
                            throw new IllegalStateException("A View has been recycled, but I don't have a stateListener set");
                        }
                        // Recreate the view of the screen for this stack
                        StackManager manager = (StackManager) stateListener;
                        StackScreen screen = (StackScreen) entry.item;
                        View view;
                        if(this == manager.contentStack) {
                            view = screen.createContentView();
                        } else if(this == manager.primaryStack) {
                            view = screen.hasPrimaryView() ? screen.createPrimaryView() : new Space(manager.getContext());
                        } else {
                            if(this != manager.secondaryStack) {
                                throw new IllegalStateException("Which StackHandler it is?");
                            }
                            view = screen.hasSecondaryView() ? screen.createSecondaryView() : new Space(manager.getContext());
                        }
                        entry.view = view;
                    }

                    // addViewOrdered puts it back among host's children with this stack's role and
                    // the entry's layer; pendingRemove gives it a fade-in in the next onPreDraw.
                    host.addViewOrdered(entry.view, true, host.new RoleLayoutParams(role, entry.layer));
                    pendingRemove.add(entry);
                }
                if(stateListener != null) {
                    // The top entry's screen gets state 2 on the setter for this stack, while each
                    // other visible entry is passed to onStackShown.
                    if(entry == top) {
                        StackManager manager = (StackManager) stateListener;
                        StackScreen screen = (StackScreen) entry.item;
                        if(this == manager.contentStack) {
                            screen.setContentStackState(2);
                        } else if(this == manager.secondaryStack) {
                            screen.setSecondaryStackState(2);
                        } else {
                            if(this != manager.primaryStack) {
                                throw new IllegalStateException("Which StackHandler?");
                            }
                            screen.setPrimaryStackState(2);
                        }
                    }else{
                        stateListener.onStackShown(this, entry.item, entry.view);
                    }
                }
                // Decides whether the next entry down must also be visible.
                shouldBeVisible = entry.animated;
            } else {
                hideEntry(entry);
            }
        }

    }

    /**
     * Only visible entries are queued to fade out, since invisible ones are already out of host;
     * the listener is told for every entry passed in.
     */
    public final void hideEntry(StackEntry entry) {
        if(entry.visible) {
            pendingHide.add(entry);
        }
        if(stateListener != null) {
            stateListener.onStackShown(this, entry.item, entry.view);
        }
    }

    /**
     * Drops scheduled work: the pending transition and pairs go, entries waiting to pop or hide
     * leave host at once, and queued shows and re-shows lose their animation, though their views
     * stay attached.
     */
    public final void cancelAnimations(boolean finish){
        currentEntry = null;
        previousEntry = null;

        pairs.clear();
        // Entries still waiting to disappear or fade out leave host at once instead.
        for (StackEntry entry : pendingHide) {
            collectAnimator(null, entry, null, false);
        }
        pendingHide.clear();
        pendingShow.clear();
        for (StackEntry entry : pendingPop) {
            collectAnimator(null, entry, null, false);
        }
        pendingPop.clear();
        pendingRemove.clear();

        // finish = true ends each set, jumping its animators to their final values and running
        // their own end callbacks, which clean up any shared-element pairs; otherwise each set is
        // canceled after its listeners are detached.
        if(finish){
            for (Animator animator : animators.activeAnimators) {
                animator.removeListener(animators);
                animator.end();
            }
            animators.activeAnimators.clear();
        }else{
            for (Animator animator : animators.activeAnimators) {
                animator.removeListener(animators);
                animators.removeListenersRecursively(animator);
                animator.cancel();
            }
            animators.activeAnimators.clear();
        }
    }

    // Restores the views of a finished transition pair and removes its snapshots from the overlays
    public void finishTransitionPair(boolean reverse, ViewInfoHolder fromInfo, StackEntry fromEntry, ViewInfoHolder toInfo, TransitionPair pair, View snapshot, View secondSnapshot) {
        // onPreDraw passes its toInfo as fromInfo and its fromInfo as toInfo, so here fromInfo is
        // the pair's destination holder from the strategy's map.
        if (!reverse) {
            // Track the view in the hidden views of the entry
            View fromView = fromInfo.view;
            if (fromView != null) {
                // Added to the covered entry's hiddenViews, so the view fades back in when that
                // entry is on top again.
                fromEntry.hiddenViews.add(fromView);
            }

            // Force the destination view to be visible
            View toView = toInfo.view;
            if (toView != null) {
                toView.setVisibility(View.VISIBLE);
            }
        } else {
            // We are on a pop transition. Force the source view to be visible
            View fromView = fromInfo.view;
            if (fromView != null) {
                fromView.setVisibility(View.VISIBLE);
            }
        }

        // Remove the snapshot from the parent
        if(pair.group != null) {
            // The snapshot's parent is always the AfterLayoutFrameLayout wrapper made in onPreDraw
            // or addToOverlay.
            pair.group.removeView((AfterLayoutFrameLayout) snapshot.getParent());
        }else {
            removeFromOverlays((AfterLayoutFrameLayout) snapshot.getParent());
        }
        if(secondSnapshot != null) {
            // The second snapshot always lives in this stack's overlays, never in the destination
            // group.
            removeFromOverlays((AfterLayoutFrameLayout) secondSnapshot.getParent());
        }
        // Removing the pair shrinks the count that later stagger gaps use.
        pairs.remove(pair);
    }

    /**
     * With an animator, it is added to the list, and when it ends or is canceled the entry is
     * marked invisible, its view leaves host and the listener is told; the list must be non-null
     * on that path.
     */
    public final void collectAnimator(Collection<Animator> animators, StackEntry entry, Animator animator, boolean autoHide) {
        if (animator != null) {
            animators.add(animator);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    entry.visible = false;
                    host.removeView(entry.view);
                    if(stateListener != null) {
                        stateListener.onStackHidden(OverlayStack.this, entry.item, entry.view);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }
            });
        }else{
            // With no animator and autoHide set, an alpha fade from the view's current alpha to 0
            // is built and passed back through this method with the same end handling.
            if(autoHide) {
                animator = ObjectAnimator.ofFloat(entry.view, View.ALPHA, entry.view.getAlpha(), 0);
                FadeAnimators.applyTiming(animator, false, entry.durationScale);
                animator.addListener(new ViewEnableAnimatorListener(entry.view));
                animator.setInterpolator(TransitionUtils.ACCELERATE_DECELERATE_INTERPOLATOR);
                collectAnimator(animators, entry, animator, false);
            }else {
                // With no animator and no autoHide, the entry is removed at once; cancelAnimations
                // uses this path, so its null list is never touched.
                entry.visible = false;
                host.removeView(entry.view);
                if (stateListener != null) {
                    stateListener.onStackHidden(OverlayStack.this, entry.item, entry.view);
                }
            }
        }
    }

}
