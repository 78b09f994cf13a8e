/*
 * Holds one static Object that callers can share as a monitor.
 */
package app.entity;

public final class Lock {
    public static Object lock = new Object();
}
