package app.ui.util;

import app.util.function.Transform;

import org.jetbrains.annotations.NotNull;

/**
 * Transform that passes its input with a runnable to TaskRunner and returns null
 */
public final class DelayedRunnableConsumer implements Transform<Object, Object> {
	public final @NotNull Runnable task;
	
	public DelayedRunnableConsumer(@NotNull Runnable task) { this.task = task; }
	
	@Override
	public Object apply(Object input) {
		// Goes through runReturningNullObject instead of runReturningNullValue. This transform
		// itself always returns null.
		TaskRunner.runReturningNullObject(task, input);
		return null;
	}
}
