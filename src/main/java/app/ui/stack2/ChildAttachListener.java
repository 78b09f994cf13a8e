/*
 * Lets an added view learn which stack screen's view holds it.
 */
package app.ui.stack2;

public interface ChildAttachListener {

	void onAttached(StackScreen<?, ?, ?> screen);
}
