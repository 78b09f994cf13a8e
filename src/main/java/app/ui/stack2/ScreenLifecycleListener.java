/*
 * Receives a stack screen's create, start, resume, pause, stop and destroy notifications.
 */
package app.ui.stack2;

public interface ScreenLifecycleListener {
	
	void onStop(StackScreen s);
	
	void onPause(StackScreen s);
	
	void onCreate(StackScreen s);
	
	void onStart(StackScreen s);
	
	void onResume(StackScreen s);
	
	void onDestroy(StackScreen s);
	
}
