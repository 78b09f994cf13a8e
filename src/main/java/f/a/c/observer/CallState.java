/*
 * Delivery modes that LifecycleRegistry.refreshListeners reads from each ObserverEntry.
 */
package f.a.c.observer;

public enum CallState {
  CALL,
  DO_NOT_CALL,
  CALL_WITHOUT_COMPUTING;
}
