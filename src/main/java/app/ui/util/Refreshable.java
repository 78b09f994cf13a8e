package app.ui.util;

/**
 * Interface for objects that can update their state
 */
public interface Refreshable {
	/**
	 * Refresh state
	 */
	void refresh();
}
