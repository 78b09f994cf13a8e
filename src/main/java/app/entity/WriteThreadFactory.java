/*
 * Creates minimum-priority threads named "Entity (Write heavy) #" followed by a counter that
 * starts at 1 and rises by one for each thread.
 */
package app.entity;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WriteThreadFactory implements ThreadFactory {
	public final AtomicInteger counter = new AtomicInteger(1);
	@Override public Thread newThread(Runnable r) {
		Thread t = new Thread(r, first().append(counter.getAndIncrement()).toString());
		t.setPriority(Thread.MIN_PRIORITY);
		return t;
	}
	private static StringBuilder first() {
		return new StringBuilder("Entity (Write heavy) #");
	}
	
}
