/*
 * Implemented by views that DrawerContainerLayout notifies, through onHostAdded, when they join
 * its hierarchy.
 */
package app.ui.drawer;

public interface AddedToHostCallback {
    void onHostAdded();
}
