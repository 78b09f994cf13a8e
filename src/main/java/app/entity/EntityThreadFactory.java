/*
 * Takes each thread from DataFlowScheduler's factory and renames it "Entity #" plus a counter that
 * starts at 1 and rises by one per thread.
 */
package app.entity;

import app.dataflow.DataFlowScheduler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class EntityThreadFactory implements ThreadFactory {
	public final AtomicInteger counter = new AtomicInteger(1);
	@Override public Thread newThread(Runnable r) {
		Thread t = DataFlowScheduler.threadFactory.newThread(r);
		t.setName(first().append( counter.getAndIncrement()).toString());
		return t;
	}
	private static StringBuilder first() {
		return new StringBuilder( "Entity #");
	}
	
}
