/*
 * Callback handed the drawer container layout when it changes.
 */
package app.ui.stack2;

import app.ui.drawer.DrawerContainerLayout;

public interface ContainerListener {
	
	void onContainerChanged(DrawerContainerLayout container);
}
