package com.syvorix.android.design.layoutManager.stackItems;

import android.view.View;

import app.ui.stack2.StackManager;
import app.ui.stack2.StackScreen;

/**
 * A [StackScreen] which doesn't have a primary view or secondary view, so it's only used
 * to display custom content in the layout manager
 */
public abstract class ContentOnlyStackItem<T extends View> extends StackScreen<View, T, View> {

    public ContentOnlyStackItem(StackManager stackManager) {
        super(stackManager);
    }

    @Override
    public boolean hasPrimaryView() {
        return false;
    }

    @Override
    public boolean hasSecondaryView() {
        return false;
    }

    @Override
    public boolean isPrimaryPersistent() {
        return false;
    }

    /**
     * None of the views is persistent here, unlike OverlayStackItem, which keeps all three.
     */
    @Override
    public boolean isContentPersistent() {
        return false;
    }

    @Override
    public boolean isSecondaryPersistent() {
        return false;
    }

    /**
     * Null is consistent with hasPrimaryView returning false; newSecondaryView does the same to
     * match hasSecondaryView.
     */
    @Override
    public View newPrimaryView() {
        return null;
    }

    @Override
    public View newSecondaryView() {
        return null;
    }

    @Override
    public void onPrimaryViewDetached(View primaryView) {

    }

    @Override
    public void onSecondaryViewDetached(View secondaryView) {

    }

}
