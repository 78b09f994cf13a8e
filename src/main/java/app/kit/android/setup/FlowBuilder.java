package app.kit.android.setup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class FlowBuilder extends ScreenGroup {

    public final ArrayList<ScreenNode> screens = new ArrayList<>(20);

    // Used by the setup activity as the window background color.
    public int index = -1;

    // The text colour of the setup buttons drawn on that background.
    public int textColor = android.graphics.Color.WHITE;

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public List<ScreenNode> getChildren() {
        return this.screens;
    }

    public final FlowBuilder addScreen(Screen screen) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        this.screens.add(screen);
        return this;
    }

    // Depth-first walk that records every screen together with the groups enclosing it.
    public final List<ScreenEntry> collectScreens(ScreenGroup screenGroup, ArrayList<ScreenEntry> collection, Stack<ScreenGroup> stack) {
        stack.push(screenGroup);
        // Taken once after the push, so each direct screen's parents include this group and all
        // enclosing ones. For example, flow [A, G[B]] gives A [flow] and B [flow, G].
        List parents = kotlin.collections.CollectionsKt.toList(stack);
        Iterator<ScreenNode> iterator = screenGroup.getChildren().iterator();

        while (iterator.hasNext()) {
            ScreenNode node = iterator.next();
            if (node instanceof ScreenGroup) {
                this.collectScreens((ScreenGroup) node, collection, stack);
            } else if (node instanceof Screen) {
                collection.add(new ScreenEntry((Screen) node, parents));
            }
        }

        // The pop must match the push, or groups visited later would list this group as a parent.
        stack.pop();
        return collection;
    }
}
